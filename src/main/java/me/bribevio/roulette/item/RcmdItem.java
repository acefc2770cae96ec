/*
 * Recommended-list row for a remote or template roulette. A tap passes its model to the
 * ModelListener's onModelClick while that listener is still reachable.
 */
package me.bribevio.roulette.item;

import android.content.Context;

import java.lang.ref.WeakReference;

import me.bribevio.roulette.R;
import me.bribevio.roulette.model.RouletteModel;
import me.bribevio.roulette.view.adapter.AnimationState;
import me.bribevio.roulette.view.listener.ModelListener;

public class RcmdItem implements AnimationState.AdapterItem {

    private Context context;
    public RouletteModel item;
    private WeakReference<ModelListener> viewRef;

    public RcmdItem(Context context, RouletteModel item, ModelListener view) {
        this.context = context.getApplicationContext();
        this.item = item;
        viewRef = new WeakReference<>(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.roulette_rcmd_item;
    }

    /**
     * The position is ignored; only the model is passed on.
     */
    public void openItem(int position) {
        if (viewRef != null && viewRef.get() != null) {
            viewRef.get().onModelClick(item);
        }
    }
}
