/*
 * Fetches one page of roulette models from the Bmob backend and merges it into an AnimationState
 * adapter. Page 0 clears the list, adds the rows and then adds a LoadMoreFooterItem; later pages
 * insert their rows above that footer. The optional ControlListener learns whether the page had
 * rows, was empty or failed. A non-empty page 0 also replaces the RcmdTable cache that
 * RouletteViewModel.loadRcmd reads.
 */
package me.bribevio.roulette.remote;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

import com.google.gson.Gson;

import java.util.List;

import me.bribevio.roulette.cache.RcmdTable;
import me.bribevio.roulette.item.LoadMoreFooterItem;
import me.bribevio.roulette.item.RcmdAdItem;
import me.bribevio.roulette.item.RcmdItem;
import me.bribevio.roulette.model.RouletteModel;
import me.bribevio.roulette.view.adapter.AnimationState;
import me.bribevio.roulette.view.listener.ControlListener;
import me.bribevio.roulette.view.listener.ModelListener;

public class RouletteRemoteLoader {

    public static void loadPage(final int page, final Context context, final AnimationState adapter, final ModelListener view, final ControlListener controlListener) {
        BmobQuery<RouletteModel> query = new BmobQuery<>();

        // Newest updatedAt comes first. The minus sign means descending order.
        query.order("-updatedAt");

        query.setLimit(10);

        // Pages hold 10 models each. Example: page 2 skips 20 and returns models 21 to 30.
        query.setSkip(10 * page);

        query.findObjects(new FindListener<RouletteModel>() {
            @Override
            public void done(List<RouletteModel> list, BmobException e) {

                if (e == null) {

                    // Page 0 replaces the list, so the cached or template rows are removed only
                    // when the request succeeds.
                    if (page == 0) {
                        adapter.clear();
                    }

                    for (RouletteModel model : list) {

                        // Only the types "roulette" and "ad" become rows. Models of any other type
                        // are dropped from the list but are still cached below.
                        if (TextUtils.equals(model.type, "roulette")) {
                            // When the list ends in a LoadMoreFooterItem, each new row goes just
                            // above it so the footer stays last.
                            if (adapter.getItem(adapter.getItemCount() - 1) instanceof LoadMoreFooterItem) adapter.insertItem(adapter.getItemCount() - 1, new RcmdItem(context, model, view));
                            else adapter.addItem(new RcmdItem(context, model, view));
                        } else if (TextUtils.equals(model.type, "ad")) {
                            if (adapter.getItem(adapter.getItemCount() - 1) instanceof LoadMoreFooterItem) adapter.insertItem(adapter.getItemCount() - 1, new RcmdAdItem(context, model));
                            else adapter.addItem(new RcmdAdItem(context, model));
                        }
                    }

                    // The footer is added after page 0's rows, so later pages find it as the last
                    // item.
                    if (page == 0) {
                        adapter.addItem(new LoadMoreFooterItem(context));
                    }

                    // An empty page means nothing is left to load, so onAllLoaded runs. A non-empty
                    // page runs onLoaded.
                    if (list.size() == 0) {

                        if (controlListener != null)
                            controlListener.onAllLoaded();
                    } else {
                        if (controlListener != null) {
                            controlListener.onLoaded();
                        }

                        // The cache is cleared and refilled with every model of page 0, and this
                        // happens after onLoaded has already run. An empty page 0 leaves the old
                        // cache as it was.
                        if (page == 0) {
                            // 本地保存
                            RcmdTable.getInstance().deleteAll();

                            for (RouletteModel model : list) {

                                ContentValues values = new ContentValues();

                                values.put("content", new Gson().toJson(model));

                                RcmdTable.getInstance().insert(values);
                            }
                        }
                    }

                } else {

                    // A failure reports onLoadFailed and leaves the adapter unchanged.
                    Log.i("BmobService", e.getMessage());

                    if (controlListener != null)
                        controlListener.onLoadFailed();
                }
            }
        });
    }
}
