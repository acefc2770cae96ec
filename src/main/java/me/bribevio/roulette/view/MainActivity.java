/*
 * Builds the main screen from its data-bound layout, takes the roulette view model kept under this
 * class's name and gives it to the tab pager. Results come back to it two ways. A local broadcast
 * after an add or edit completes is forwarded to the view model, and any change to its title is
 * shown as a short snackbar. Both the broadcast receiver and the title callback are registered in
 * onCreate and released in onDestroy.
 */
package me.bribevio.roulette.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.navigation.NavigationView;

import me.bribevio.common.SnackbarUtils;
import me.bribevio.roulette.R;
import me.bribevio.roulette.binding.MainActivityBindingBase;
import me.bribevio.roulette.item.RouletteViewModel;
import me.bribevio.roulette.retain.ViewModelFragment;
import me.bribevio.roulette.view.adapter.RoulettePagerAdapter;
import me.bribevio.roulette.view.base.BaseActivity;

/**
 * The launcher: the Recommend and Mine tabs over one RouletteViewModel kept across recreation,
 * the drawer with the other screens, and the button that adds a roulette.
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = MainActivity.class.getName();
    private MainActivityBindingBase binding;
    /**
     * Outlives the activity across recreation, which is why whatever this activity hangs on it is
     * removed again in onDestroy.
     */
    private RouletteViewModel presenter;
    private Observable.OnPropertyChangedCallback titleCallback;

    /**
     * Only the two actions in the filter built in onCreate reach here, and each goes to its
     * matching completion method on the view model.
     */
    private final BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("add_roulette_completed".equals(intent.getAction())) {
                presenter.onCompleteAdd();
            } else if ("edit_roulette_completed".equals(intent.getAction())) {
                presenter.onCompleteEdit();
            }
        }
    };

    private void setupDrawer() {
        binding.navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The drawer closes on any tap, and every item reports true, including ids not
                // matched below.
                binding.drawerLayout.closeDrawers();
                if (item.getItemId() == R.id.roulette_menu_about) {
                    startActivity(new Intent(MainActivity.this, AboutActivity.class));
                } else if (item.getItemId() == R.id.roulette_menu_version) {
                    startActivity(new Intent(MainActivity.this, VersionActivity.class));
                } else if (item.getItemId() == R.id.roulette_menu_settings) {
                    startActivity(new Intent(MainActivity.this, SettingsActivity.class));
                }
                return true;
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up button opens the drawer from the start edge instead of leaving the
        // screen.
        binding.drawerLayout.openDrawer(GravityCompat.START);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.roulette_main_act);
        setupToolbar(binding.toolbar);
        // Built with the application context rather than the activity, so keeping it past a
        // recreation holds no reference to a destroyed activity.
        presenter = ViewModelFragment.retain(getSupportFragmentManager(), TAG,
                new RouletteViewModel(getApplicationContext()));
        binding.viewPager.setAdapter(new RoulettePagerAdapter(this, getSupportFragmentManager(), presenter));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.mainFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, AddEditActivity.class));
            }
        });
        setupDrawer();
        titleCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Reads the current title when notified and ignores the property id, so every
                // change to the title is announced.
                SnackbarUtils.showShort(binding.mainFab, presenter.title.get());
            }
        };
        presenter.title.addOnPropertyChangedCallback(titleCallback);
        IntentFilter filter = new IntentFilter("add_roulette_completed");
        filter.addAction("edit_roulette_completed");
        LocalBroadcastManager.getInstance(this).registerReceiver(completeReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the retained view model would keep calling a callback that points at this
        // destroyed activity's views.
        presenter.title.removeOnPropertyChangedCallback(titleCallback);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(completeReceiver);
    }
}
