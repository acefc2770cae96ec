/*
 * Footer row for the paged recommended list. It turns its state number into footer text and
 * visibility through a callback on state.
 */
package me.bribevio.roulette.item;

import android.content.Context;
import android.view.View;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import me.bribevio.roulette.R;
import me.bribevio.roulette.view.adapter.AnimationState;

public class LoadMoreFooterItem implements AnimationState.AdapterItem {

    private Context context;

    // 1: loading, 2: all loaded, 3: idle, 4: load failed
    public ObservableInt state = new ObservableInt();

    public ObservableField<String> footerText = new ObservableField<>();
    public ObservableInt footerVisibility = new ObservableInt();

    public LoadMoreFooterItem(Context context) {
        this.context = context;

        state.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {

                // Only state 1 (loading) shows the footer. States 2 and 4 set their message but
                // hide it. A state outside 1 to 4 leaves both values unchanged.
                if (state.get() == 1) {
                    footerText.set(LoadMoreFooterItem.this.context.getString(R.string.roulette_loading));
                    footerVisibility.set(View.VISIBLE);
                } else if (state.get() == 2) {
                    footerText.set(LoadMoreFooterItem.this.context.getString(R.string.roulette_load_finished));
                    footerVisibility.set(View.GONE);
                } else if (state.get() == 4) {
                    footerText.set(LoadMoreFooterItem.this.context.getString(R.string.roulette_load_failed));
                    footerVisibility.set(View.GONE);
                } else if (state.get() == 3) {
                    footerText.set("");
                    footerVisibility.set(View.GONE);
                }
            }
        });

        // The callback is registered first, so moving from the initial 0 to 3 already runs it. The
        // two lines after it set the same idle values again.
        state.set(3);
        footerText.set("");
        footerVisibility.set(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.roulette_load_more_footer;
    }
}
