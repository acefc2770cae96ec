/*
 * Recommended-list row for a model whose type is "ad". It keeps the model along with an observable
 * loaded flag that starts false and a title that starts empty.
 */
package me.bribevio.roulette.item;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import me.bribevio.roulette.R;
import me.bribevio.roulette.model.RouletteModel;
import me.bribevio.roulette.view.adapter.AnimationState;

public class RcmdAdItem implements AnimationState.AdapterItem {

    public ObservableBoolean loaded = new ObservableBoolean(false);
    public ObservableField<String> title = new ObservableField<>("");

    public RouletteModel model;

    public RcmdAdItem(Context context, RouletteModel model) {
        this.model = model;
    }

    @Override
    public int getLayoutId() {
        return R.layout.roulette_rcmd_ad_item;
    }
}
