/*
 * Static helpers that the bindings use to push values into widgets: update text, the RecyclerView
 * adapter and scroll listener, option lists and banner ads. bindAd is the one that sets up state:
 * it writes a placeholder title, attaches a listener that writes load results into the item's
 * observable fields, and starts the load at most once per AdView.
 */
package me.bribevio.roulette.retain;

import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

import me.bribevio.roulette.R;
import me.bribevio.roulette.item.RcmdAdItem;
import me.bribevio.roulette.model.RouletteModel;
import me.bribevio.roulette.view.adapter.AnimationState;
import me.bribevio.roulette.view.widget.OptionsTextView;

@SuppressWarnings("unused")
public class ViewUtils {

    public static void setUpdateText(AppCompatTextView view, String[] changes) {
        // Starts with the roulette_update string, then adds one change per line with no newline
        // after the last; for example, changes {a, b} give the header, a and b on three lines.
        StringBuffer builder = new StringBuffer(view.getContext().getString(R.string.roulette_update));
        builder.append("\n");
        for (int i = 0; i < changes.length; i++) {
            builder.append(changes[i]);
            if (i < changes.length - 1) {
                builder.append("\n");
            }
        }

        view.setText(builder.toString());
    }


    public static void addScrollListener(RecyclerView view, RecyclerView.OnScrollListener listener) {
        // Adds without removing, so each call registers the listener once more.
        view.addOnScrollListener(listener);
    }


    public static void setAdapterIfChanged(RecyclerView view, AnimationState adapter) {
        // Sets the adapter when none is set or when the current one is not equal to it; a null
        // argument still replaces an existing adapter, because equals(null) is false.
        if (view.getAdapter() == null || !view.getAdapter().equals(adapter)) {
            view.setAdapter(adapter);
        }
    }


    @SuppressWarnings("all")
    public static void bindAd(AdView view, RcmdAdItem item) {
        // Returns at once if the view already has a listener, so a rebind does not start a second
        // load on the same view.
        if (view.getAdListener() != null) {
            return;
        }
        // The failure text is set before the load starts, so the title shows it while loaded is
        // still false.
        item.title.set(view.getContext().getString(R.string.roulette_ad_failed));
        @SuppressWarnings("deprecation")
        AdListener listener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                item.loaded.set(false);
                // On failure the model's title replaces the failure text only when that title is
                // non-null and non-empty.
                if (item.model != null && item.model.title != null
                        && item.model.title.length() != 0) {
                    item.title.set(item.model.title);
                }

                Log.e("loadAd", String.valueOf(errorCode));
            }

            @Override
            public void onAdLoaded() {
                // Setting loaded to true lets the observing binding show the AdView and hide the
                // title.
                item.loaded.set(true);
            }
        };

        view.setAdListener(listener);
        // load ad
        AdRequest request = new AdRequest.Builder().build();
        view.loadAd(request);
    }

    public static void setOptions(OptionsTextView view, List<RouletteModel.Item> options) {
        view.setItems(options);
    }
}
