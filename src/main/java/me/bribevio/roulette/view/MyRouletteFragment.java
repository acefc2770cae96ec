/*
 * Shows the user's own roulettes in a list bound to the shared RouletteViewModel. It loads them
 * the first time the tab turns visible and loads again only after the view has been destroyed. A
 * left swipe deletes the row from MineTable, puts a notice in the view model's title and removes
 * the entry from its list. A tap opens DetailActivity and a long press opens AddEditActivity, each
 * passing the model as Gson JSON under "template_bean". setPresenter must run before the view is
 * created, because createContentView, the scroll callback and onDestroyView all use the presenter
 * without a null check.
 */
package me.bribevio.roulette.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Observable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import me.bribevio.roulette.R;
import me.bribevio.roulette.binding.MineFragmentBindingBase;
import me.bribevio.roulette.cache.MineTable;
import me.bribevio.roulette.item.MineItem;
import me.bribevio.roulette.item.RouletteViewModel;
import me.bribevio.roulette.model.RouletteModel;
import me.bribevio.roulette.view.adapter.AnimationState;
import me.bribevio.roulette.view.base.RouletteBaseFragment;
import me.bribevio.roulette.view.listener.ModelListener;

public class MyRouletteFragment extends RouletteBaseFragment implements ModelListener {

    /**
     * Set from outside by RoulettePagerAdapter, which hands the same instance to the recommend
     * tab.
     */
    private RouletteViewModel presenter;
    private MineFragmentBindingBase binding;
    /**
     * Kept so onDestroyView can unregister the exact callback added in setupScrollCallback;
     * otherwise each state change would still scroll a destroyed view's binding.
     */
    private Observable.OnPropertyChangedCallback listCallback;
    /**
     * Keeps loadMine from running again on every visibility change. onDestroyView() resets it so a later view
     * loads again.
     */
    private boolean dataLoaded;

    public MyRouletteFragment() {
        // Requires empty public constructor
    }

    public static MyRouletteFragment newInstance(Bundle arg) {
        MyRouletteFragment fragment = new MyRouletteFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    private void setupRecyclerView() {
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        ItemTouchHelper touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder vh) {
                //只允许向左滑动
                return makeMovementFlags(0, ItemTouchHelper.LEFT);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder vh, RecyclerView.ViewHolder target) {
                //不允许拖拽
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder vh, int direction) {
                // Looks up the swiped row in the AnimationState adapter and takes the
                // RouletteModel from the MineItem's item field. It hands that model to removeItem
                // with the same adapter position.
                removeItem(vh.getAdapterPosition(), ((MineItem) ((AnimationState) binding.recyclerView.getAdapter()).getItem(vh.getAdapterPosition())).item);
            }
        });
        touchHelper.attachToRecyclerView(binding.recyclerView);
    }

    private void setupScrollCallback() {
        listCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Runs on every property change of state, whatever propertyId is, so each list
                // update jumps back to the first row.
                binding.recyclerView.getLayoutManager().scrollToPosition(0);
            }
        };
        presenter.state.addOnPropertyChangedCallback(listCallback);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Guards the case where onViewCreated never ran, so no callback was added.
        if (listCallback != null) presenter.state.removeOnPropertyChangedCallback(listCallback);
        dataLoaded = false;
    }

    @Override
    public String getClassName() {
        return this.getClass().getName();
    }

    @Override
    public void onModelLongClick(int position, RouletteModel pageModel) {
        // Unlike a tap, a long press also passes the list position, under
        // "roulette_template_position".
        String template = new Gson().toJson(pageModel);
        Intent intent = new Intent(getContext(), AddEditActivity.class);
        intent.putExtra("template_bean", template);
        intent.putExtra("roulette_template_position", position);
        startActivity(intent);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding is already filled by now, because the base class's onCreateView calls
        // createContentView before this callback; both setup steps read binding.recyclerView.
        setupRecyclerView();
        setupScrollCallback();
    }

    public void setPresenter(RouletteViewModel presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onModelClick(RouletteModel model) {
        String template = new Gson().toJson(model);
        Intent intent = new Intent(getContext(), DetailActivity.class);
        intent.putExtra("template_bean", template);
        startActivity(intent);
    }

    @Override
    public void setVisibleToUser(boolean visibleToUser) {
        super.setVisibleToUser(visibleToUser);
        // Calls super first so the base class records the state. The load runs on the first
        // visible call after each view, so visible, hidden, visible runs loadMine once.
        if (visibleToUser && !dataLoaded) {
            presenter.loadMine();
            dataLoaded = true;
        }
    }

    public void removeItem(int position, RouletteModel model) {
        Gson gson = new Gson();
        // Passes the model's Gson JSON as the value to match under "content".
        MineTable.getInstance().deleteBy("content", gson.toJson(model));
        StringBuffer title = new StringBuffer();
        // Builds the notice as the quoted title plus the delete string. For example, the title
        // Lunch gives "Lunch" followed by the roulette_complete_delete text.
        title.append("\"")
                .append(model.title)
                .append("\"")
                .append(getString(R.string.roulette_complete_delete));
        presenter.title.set(title.toString());
        // The view model's list loses the entry only after the stored row is deleted; position is
        // the adapter position read at swipe time.
        presenter.removeItem(position);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Binds the layout to presenter and registers this fragment as its view, which is why
        // setPresenter has to come first.
        binding = MineFragmentBindingBase.inflate(inflater, container, false);
        binding.setMineViewModel(presenter);
        presenter.setView(this);
        return binding.getRoot();
    }
}
