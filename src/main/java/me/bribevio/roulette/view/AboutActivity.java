/*
 * Shows the about screen as a list whose rows come from an AboutLoader bound into the layout as
 * its view model. onCreate inflates the binding first, because the toolbar, list and presenter
 * steps all read it. The loader lives in a retained ViewModelFragment tagged with this class name,
 * so after a recreation the existing loader is found and reused instead of a new one being built.
 * load() is still called on every creation, whether the loader is new or reused.
 */
package me.bribevio.roulette.view;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import me.bribevio.common.FragmentUtils;
import me.bribevio.roulette.R;
import me.bribevio.roulette.binding.ItemListBindingBase;
import me.bribevio.roulette.item.AboutLoader;
import me.bribevio.roulette.retain.ViewModelFragment;
import me.bribevio.roulette.view.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    private static final String TAG = AboutActivity.class.getName();
    private ItemListBindingBase binding;
    private AboutLoader presenter;
    private void bindPresenter() {
        presenter = createPresenter();
        binding.setViewModel(presenter);
        presenter.load();
    }
    private void setupList() {
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Reuses the loader held by a fragment found under TAG. Otherwise it builds one on the
     * application context and registers a new retained fragment for it, so later lookups find it.
     */
    private AboutLoader createPresenter() {
        ViewModelFragment fragment = (ViewModelFragment) getSupportFragmentManager()
                .findFragmentByTag(TAG);
        if (fragment != null && fragment.getViewModel() != null) {
            return (AboutLoader) fragment.getViewModel();
        }
        AboutLoader retained = new AboutLoader(getApplicationContext());
        FragmentUtils.addFragment(getSupportFragmentManager(),
                ViewModelFragment.newInstance(retained),
                TAG);
        return retained;
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getString(R.string.roulette_menu_about));
        actionBar.setHomeAsUpIndicator(R.drawable.ic_roulette_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.roulette_about_act);
        setupToolbar(binding.toolbar);
        setupList();
        bindPresenter();
    }
}
