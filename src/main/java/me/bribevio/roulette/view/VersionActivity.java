/*
 * Sets up a data-bound list screen with a titled toolbar, a linear recycler view and a
 * VersionLoader obtained under this class's name. The loader is bound as the layout's view model
 * and asked to load on every onCreate.
 */
package me.bribevio.roulette.view;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import me.bribevio.roulette.R;
import me.bribevio.roulette.binding.ListWithDividerBindingBase;
import me.bribevio.roulette.item.VersionLoader;
import me.bribevio.roulette.retain.ViewModelFragment;
import me.bribevio.roulette.view.base.BaseActivity;

/**
 * Shows the version log through a VersionLoader kept across recreation, as AboutActivity keeps
 * its loader.
 */
public class VersionActivity extends BaseActivity {
    private static final String TAG = VersionActivity.class.getName();
    private ListWithDividerBindingBase binding;

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        getSupportActionBar().setTitle(R.string.roulette_menu_version);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_roulette_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.roulette_version_act);
        setupToolbar(binding.toolbar);
        // The recycler lays out nothing until it has a layout manager, which the next line sets.
        binding.recyclerView.setItemAnimator(new DefaultItemAnimator());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Given the application context rather than the activity, since the loader can outlive
        // this instance.
        VersionLoader presenter = ViewModelFragment.retain(getSupportFragmentManager(), TAG,
                new VersionLoader(getApplicationContext()));
        binding.setViewModel(presenter);
        // Called on every creation, including after a recreation that hands back the kept loader.
        presenter.loadVersions();
    }
}
