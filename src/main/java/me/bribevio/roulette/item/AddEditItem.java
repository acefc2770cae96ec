/*
 * Row for one roulette option being added or edited. The constructor gives a null name the value
 * "" and a zero weight the value 1. A tap passes the row's position to the IndexListener.
 */
package me.bribevio.roulette.item;

import android.content.Context;

import java.lang.ref.WeakReference;

import me.bribevio.roulette.R;
import me.bribevio.roulette.model.RouletteModel;
import me.bribevio.roulette.view.adapter.AnimationState;
import me.bribevio.roulette.view.listener.IndexListener;

public class AddEditItem implements AnimationState.AdapterItem {

    private Context context;
    public RouletteModel.Item item;
    private WeakReference<IndexListener> viewRef;

    public AddEditItem(Context context, RouletteModel.Item item, IndexListener view) {
        this.context = context.getApplicationContext();
        this.item = item;

        if (this.item.name == null) this.item.name = "";
        if (this.item.weight == 0) this.item.weight = 1;

        // The listener is held weakly, so once it has been collected openItem does nothing.
        viewRef = new WeakReference<>(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.roulette_add_edit_item;
    }

    public void openItem(int position) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().onIndexChanged(position);
        }
    }
}
