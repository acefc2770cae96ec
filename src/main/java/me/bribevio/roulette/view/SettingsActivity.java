/*
 * Hosts a framework PreferenceFragment below a data-bound toolbar. The fragment loads the
 * preference XML and fills the theme list's values from an int array resource, so the stored int
 * colour and the list's string values line up. Picking a colour writes it as an int and recreates
 * the activity so the screen is rebuilt with it.
 */
package me.bribevio.roulette.view;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import me.bribevio.roulette.R;
import me.bribevio.roulette.binding.ToolbarBinding;
import me.bribevio.roulette.view.base.BaseActivity;

/**
 * The app's preferences: the theme colour, stored as its int colour under "roulette_theme", sound
 * effects and keeping the screen on.
 */
public class SettingsActivity extends BaseActivity {
    private ToolbarBinding binding;

    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.roulette_preferences);
            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            // Each colour becomes its decimal string, since a ListPreference works with string
            // values.
            int[] colors = getResources().getIntArray(R.array.roulette_pref_color_values);
            String[] values = new String[colors.length];
            for (int i = 0; i < colors.length; i++) {
                values[i] = String.valueOf(colors[i]);
            }
            ListPreference theme = (ListPreference) findPreference("roulette_theme");
            theme.setEntryValues(values);
            // When nothing is stored yet, the first colour of the array is selected.
            theme.setValue(String.valueOf(preferences.getInt("roulette_theme", colors[0])));
            theme.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // Parses the chosen string back to the int form read above, then recreates the
                    // activity. Returning true accepts the change.
                    preferences.edit().putInt("roulette_theme", Integer.parseInt((String) newValue)).apply();
                    getActivity().recreate();
                    return true;
                }
            });
        }
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        getSupportActionBar().setTitle(R.string.roulette_menu_settings);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_roulette_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.roulette_settings_act);
        setupToolbar(binding.toolbar);
        // After a recreation the fragment manager restores the fragment by itself, so it is added
        // only on first creation.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.content, new SettingsFragment())
                    .commit();
        }
    }
}
