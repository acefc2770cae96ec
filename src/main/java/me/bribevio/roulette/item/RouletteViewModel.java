/*
 * View model behind the roulette screens. adapter holds the recommended list, filled first from
 * the RcmdTable cache or a bundled template and then replaced by remote page 0. mineAdapter holds
 * the user's saved roulettes from MineTable. scrollListener loads further pages into adapter, and
 * pageNumber, loading and the LoadMoreFooterItem state together keep one request at a time in
 * flight. title and state carry the completion messages for add and edit.
 */
package me.bribevio.roulette.item;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.bribevio.common.AssetUtils;
import me.bribevio.roulette.R;
import me.bribevio.roulette.cache.MineTable;
import me.bribevio.roulette.cache.RcmdTable;
import me.bribevio.roulette.model.RouletteModel;
import me.bribevio.roulette.remote.RouletteRemoteLoader;
import me.bribevio.roulette.view.adapter.AnimationState;
import me.bribevio.roulette.view.listener.ControlListener;
import me.bribevio.roulette.view.listener.ModelListener;

public class RouletteViewModel extends BaseObservable {

    public final ObservableField<String> title = new ObservableField<>();
    public final ObservableInt state = new ObservableInt();
    public final ObservableBoolean loading = new ObservableBoolean(false);
    public AnimationState adapter = new AnimationState();
    public AnimationState mineAdapter = new AnimationState();
    private Context context;
    private ModelListener view;
    /**
     * Index of the last remote page added. Scrolling requests pageNumber + 1, and loadRcmd and
     * refresh reset it to 0.
     */
    private int pageNumber = 0;

    // loads the next page once the list is scrolled to the bottom
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // When the list cannot scroll further down, the bottom has been reached.
            if (recyclerView.canScrollVertically(1)) return;
            // Only remote page 0 adds a LoadMoreFooterItem. Cached and template lists end in a
            // NormalFooterItem, so paging starts only after page 0 has loaded.
            if (!(adapter.getItem(adapter.getItemCount() - 1) instanceof LoadMoreFooterItem)) return;
            // No page is requested while a pull-to-refresh is running.
            if (loading.get()) return;

            LoadMoreFooterItem footerItem = (LoadMoreFooterItem) adapter.getItem(adapter.getItemCount() - 1);
            // State 2 means everything is loaded and state 1 means a request is in flight. Only
            // idle (3) or failed (4) continues, so a failed page is retried on the next scroll.
            if (footerItem.state.get() == 2) return;
            if (footerItem.state.get() == 1) return;

            if (footerItem.state.get() == 3 || footerItem.state.get() == 4) {

                // The state is set to loading before the request, so later scroll events stop at
                // the check for state 1.
                footerItem.state.set(1);

                RouletteRemoteLoader.loadPage(pageNumber + 1, RouletteViewModel.this.context, adapter, view, new ControlListener() {
                    @Override
                    public void onLoaded() {

                        if (adapter.getItem(adapter.getItemCount() - 1) instanceof LoadMoreFooterItem) {
                            ((LoadMoreFooterItem) adapter.getItem(adapter.getItemCount() - 1)).state.set(3);

                            // pageNumber moves only on success, so a failed page is requested
                            // again. Example: with pageNumber 0, page 1 is requested; on success
                            // pageNumber becomes 1 and the next request is for page 2.
                            pageNumber++;
                        }
                    }

                    @Override
                    public void onLoadFailed() {
                        if (adapter.getItem(adapter.getItemCount() - 1) instanceof LoadMoreFooterItem) {
                            ((LoadMoreFooterItem) adapter.getItem(adapter.getItemCount() - 1)).state.set(4);
                        }
                    }

                    @Override
                    public void onAllLoaded() {
                        if (adapter.getItem(adapter.getItemCount() - 1) instanceof LoadMoreFooterItem) {
                            ((LoadMoreFooterItem) adapter.getItem(adapter.getItemCount() - 1)).state.set(2);

                            pageNumber++;
                        }
                    }
                });
            }
        }
    };

    public RouletteViewModel(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * This listener is given to every item built afterwards. clearView makes later items hold
     * null, while items already built keep their weak reference.
     */
    public void setView(ModelListener view) {
        this.view = view;
    }

    public void clearView() {
        this.view = null;
    }

    public void removeItem(int position) {
        // Nothing is removed when the mine list holds only its footer. Property 4 is notified
        // either way.
        if (!hasFooter()) mineAdapter.removeItem(position);
        notifyPropertyChanged(4);
    }

    public boolean isEmpty() {
        // The footer counts as an item, so after a successful loadMine this is never true. Use
        // hasFooter to detect that no roulettes are saved.
        return mineAdapter.getItemCount() == 0;
    }

    public boolean hasFooter() {
        return (mineAdapter.getItemCount() == 1 && mineAdapter.getItem(0) instanceof NormalFooterItem);
    }

    public void loadMine() {
        List<AnimationState.AdapterItem> items = new ArrayList<>();

        Cursor cursor = MineTable.getInstance().query();
        if (cursor != null) {

            // The loop reads getCount rows in order, moving the cursor forward once after each
            // row.
            cursor.moveToFirst();

            Gson gson = new Gson();

            for (int i = 0; i < cursor.getCount(); ++i) {
                RouletteModel item = gson.fromJson(cursor.getString(cursor.getColumnIndex("content")), new TypeToken<RouletteModel>(){}.getType());

                items.add(new MineItem(context, item, view));

                cursor.moveToNext();
            }

            cursor.close();

            // The footer is added even when there are no rows, which is the case hasFooter
            // detects.
            items.add(new NormalFooterItem());

            // When the cursor is null, mineAdapter is left unchanged and no properties are
            // notified.
            mineAdapter.setItems(items);

            notifyPropertyChanged(4);
            notifyPropertyChanged(5);
        }
    }

    public void loadRcmd() {
        List<AnimationState.AdapterItem> items = new ArrayList<>();

        Cursor cursor = RcmdTable.getInstance().query();
        if (cursor != null) {

            cursor.moveToFirst();

            Gson gson = new Gson();

            for (int i = 0; i < cursor.getCount(); ++i) {
                RouletteModel item = gson.fromJson(cursor.getString(cursor.getColumnIndex("content")), new TypeToken<RouletteModel>(){}.getType());

                // The cache keeps page 0's "ad" rows too, and they come back as ad cards.
                items.add(TextUtils.equals(item.type, "ad") ? new RcmdAdItem(context, item) : new RcmdItem(context, item, view));
                cursor.moveToNext();
            }
            cursor.close();

            // A list from the cache is shown at once, before the remote request below.
            if (items.size() > 0) {
                items.add(new NormalFooterItem());
                adapter.setItems(items);
            }
        }

        // The bundled template is used only when the cache gave no rows.
        if (items.size() == 0) {
            Type type = new TypeToken<List<RouletteModel>>(){}.getType();

            String jsonText = AssetUtils.readAssetText(context, "roulette_template.json");

            if (jsonText != null) {
                for (RouletteModel model : (ArrayList<RouletteModel>) new Gson().fromJson(jsonText, type)) {
                    items.add(new RcmdItem(context, model, view));
                }

                if (items.size() > 0) {
                    items.add(new NormalFooterItem());
                    adapter.setItems(items);
                }
            }
        }

        // Page 0 is always requested without a control listener, so neither loading nor any footer
        // state changes. If it succeeds, it replaces whatever list is shown.
        pageNumber = 0;
        RouletteRemoteLoader.loadPage(pageNumber, context, adapter, view, null);
    }

    public String getTitle() { return title.get(); }
    public int getState() { return state.get(); }

    public void onCompleteAdd() {
        // set does not notify when the value is equal, so notifyChange fires the observers again
        // when the same message is already shown.
        if (title.get() != null) {
            if (title.get().equals(context.getString(R.string.roulette_complete_add))) title.notifyChange();
            else title.set(context.getString(R.string.roulette_complete_add));
        } else {
            title.set(context.getString(R.string.roulette_complete_add));
        }

        // The same rule applies here: if state is already 1, observers are notified directly so
        // the add result is reported again.
        if (state.get() == 1) state.notifyChange();
        else state.set(1);

        loadMine();
    }

    /**
     * Unlike onCompleteAdd, this updates only the title and leaves state unchanged.
     */
    public void onCompleteEdit() {
        if (title.get() != null) {
            if (title.get().equals(context.getString(R.string.roulette_complete_edit))) title.notifyChange();
            else title.set(context.getString(R.string.roulette_complete_edit));
        } else {
            title.set(context.getString(R.string.roulette_complete_edit));
        }

        loadMine();
    }

    public void refresh() {
        // loading stays true until any outcome arrives, and while it is true scroll paging does
        // not start.
        loading.set(true);
        pageNumber = 0;
        RouletteRemoteLoader.loadPage(pageNumber, context, adapter, view, new ControlListener() {
            @Override
            public void onLoaded() {
                loading.set(false);
            }

            @Override
            public void onLoadFailed() {
                loading.set(false);
            }

            @Override
            public void onAllLoaded() {
                loading.set(false);
            }
        });
    }
}
