/*
 * Row for one of the user's saved roulettes. A tap passes the model to the ModelListener's
 * onModelClick, and a long press passes the position and model to onModelLongClick.
 */
package me.bribevio.roulette.item;

import android.content.Context;

import java.lang.ref.WeakReference;

import me.bribevio.roulette.R;
import me.bribevio.roulette.model.RouletteModel;
import me.bribevio.roulette.view.adapter.AnimationState;
import me.bribevio.roulette.view.listener.ModelListener;

public class MineItem implements AnimationState.AdapterItem {

    private Context context;
    public RouletteModel item;
    private WeakReference<ModelListener> viewRef;

    public MineItem(Context context, RouletteModel item, ModelListener view) {
        this.context = context.getApplicationContext();
        this.item = item;
        viewRef = new WeakReference<>(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.roulette_mine_item;
    }

    /**
     * The position is not used here; only the model is passed on.
     */
    public void openItem(int position) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().onModelClick(item);
        }
    }

    /**
     * This always returns true, even when the listener has been collected, so the long press
     * counts as consumed.
     */
    public boolean longPressItem(int position) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().onModelLongClick(position, item);
        }
        return true;
    }
}
