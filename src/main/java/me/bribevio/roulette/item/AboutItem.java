/*
 * Wraps one AboutModel as a list row that the AnimationState adapter draws with the
 * roulette_about_item layout.
 */
package me.bribevio.roulette.item;

import me.bribevio.roulette.R;
import me.bribevio.roulette.model.AboutModel;
import me.bribevio.roulette.view.adapter.AnimationState;

public class AboutItem implements AnimationState.AdapterItem {

    public AboutModel model;

    public AboutItem(AboutModel model) {
        this.model = model;
    }

    @Override
    public int getLayoutId() {
        return R.layout.roulette_about_item;
    }
}
