/*
 * Shows the recommended roulettes from the shared RouletteViewModel in a plain vertical list with
 * no swipe handling. Data loads each time the view is created, not when the tab turns visible. A
 * tap opens DetailActivity with the model as Gson JSON under "template_bean", and a long press
 * does nothing. setPresenter must be called before the view is built, since createContentView uses
 * the presenter directly.
 */
package me.bribevio.roulette.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;

import me.bribevio.roulette.binding.RecommendFragmentBinding;
import me.bribevio.roulette.item.RouletteViewModel;
import me.bribevio.roulette.model.RouletteModel;
import me.bribevio.roulette.view.base.RouletteBaseFragment;
import me.bribevio.roulette.view.listener.ModelListener;

public class RecommendFragment extends RouletteBaseFragment implements ModelListener {

    private RouletteViewModel presenter;
    private RecommendFragmentBinding binding;

    public RecommendFragment() {
        // Requires empty public constructor
    }

    /**
     * RoulettePagerAdapter passes null here, so the fragment then has no arguments.
     */
    public static RecommendFragment newInstance(Bundle arg) {
        RecommendFragment fragment = new RecommendFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public String getClassName() {
        return this.getClass().getName();
    }

    /**
     * Long presses cause no action on this tab.
     */
    @Override
    public void onModelLongClick(int position, RouletteModel pageModel) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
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
    protected void setVisibleToUser(boolean visibleToUser) {
        // Only defers to the base class; visibility changes trigger no load on this tab.
        super.setVisibleToUser(visibleToUser);
    }

    private void setupRecyclerView() {
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = RecommendFragmentBinding.inflate(inflater, container, false);
        binding.setViewModel(presenter);
        presenter.setView(this);
        // Because the load sits here, every recreation of the view requests the recommendations
        // again.
        presenter.loadRcmd();
        return binding.getRoot();
    }

}
