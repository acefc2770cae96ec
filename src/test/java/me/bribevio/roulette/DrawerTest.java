/*
 * Exercises the screens reached from the main screen's navigation drawer under Robolectric: about,
 * version log and settings. Each is opened by running a drawer menu action on a freshly set-up
 * main screen, then starting the intent it records. The screens are checked through the texts in
 * their windows. Locale checks switch the qualifiers to "zh" and build a second instance directly.
 * The settings checks change "roulette_theme" and "roulette_bright" in the default shared
 * preferences and read the effect back from newly built activities and a RouletteSurfaceView.
 */
package me.bribevio.roulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.SwitchPreference;

import androidx.core.content.ContextCompat;

import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import me.bribevio.roulette.view.AboutActivity;
import me.bribevio.roulette.view.MainActivity;
import me.bribevio.roulette.view.SettingsActivity;
import me.bribevio.roulette.view.VersionActivity;
import me.bribevio.roulette.view.base.BaseActivity;
import me.bribevio.roulette.view.widget.RouletteSurfaceView;

/**
 * The tall "h2000dp" window lets screens with long content lay out more of their views, so the
 * text checks can reach them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DrawerTest {
    @After
    public void tearDown() throws Exception {
        // The database singleton lives for the whole process, so it is closed and cleared after
        // each test to keep one test's rows out of the next.
        TestSupport.resetDatabase();
    }

    private static SharedPreferences preferences() {
        // This is the store that the settings screen writes and that the theme lookup and
        // keep-screen-on checks read.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** Picks the drawer entry on the main screen and starts the screen it opens. */
    private static <T extends Activity> T fromDrawer(int item, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.navigation_view);
        // Runs the menu item's handler as a tap would; under Robolectric the resulting
        // startActivity is only recorded.
        navigation.getMenu().performIdentifierAction(item, 0);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails unless the drawer entry asked for exactly the requested screen class.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The target is built with the recorded intent so any extras the drawer added reach it as
        // in a real start.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Runs tasks posted to the main looper during setup, so content filled in after creation
        // is in the window before its texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static List<String> texts(Activity activity) {
        return TestSupport.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void aboutListsTheEntriesOfTheLocale() {
        AboutActivity about = fromDrawer(R.id.roulette_menu_about, AboutActivity.class);
        // The action bar title shows the English default locale before the qualifiers change.
        assertEquals("About", about.getSupportActionBar().getTitle().toString());
        assertTrue(texts(about).contains("Feedback"));

        // The new qualifiers apply only to activities built afterwards; the English instance above
        // keeps its texts.
        RuntimeEnvironment.setQualifiers("zh");
        AboutActivity chinese = Robolectric.buildActivity(AboutActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(chinese).contains("反馈"));
        // Checks that the Chinese entry replaces the English one instead of appearing beside it.
        assertFalse(texts(chinese).contains("Feedback"));
    }

    @Test
    public void versionLogShowsEachVersionCardOfTheLocale() {
        VersionActivity versions = fromDrawer(R.id.roulette_menu_version, VersionActivity.class);
        List<String> shown = texts(versions);
        assertTrue(shown.contains("2018-06-01"));
        assertTrue(shown.contains("The first version."));
        // The update notes are one TextView whose text holds newline-separated lines, so the whole
        // string is matched as one entry.
        assertTrue(shown.contains("Updates:\nRecommended wheels\nYour own wheels\nSpin a wheel and count the results"));

        RuntimeEnvironment.setQualifiers("zh");
        VersionActivity chinese = Robolectric.buildActivity(VersionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(chinese).contains("第一个版本。"));
    }

    @Test
    public void settingsStoreTheThemeColourAndTheSwitches() {
        SettingsActivity settings = fromDrawer(R.id.roulette_menu_settings, SettingsActivity.class);
        List<String> shown = texts(settings);
        assertTrue(shown.contains("Theme colour"));
        assertTrue(shown.contains("Sound effects"));
        assertTrue(shown.contains("Keep screen on"));
        // With the switch still in its starting state, a surface view built on a bare activity
        // carrying the lunch template keeps the screen on.
        assertTrue(new RouletteSurfaceView(Robolectric.buildActivity(Activity.class,
                new Intent().putExtra("template_bean", DetailTest.LUNCH)).get()).getKeepScreenOn());

        // The settings screen hosts a framework PreferenceFragment in R.id.content, so it is found
        // through getFragmentManager and not the support manager.
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(R.id.content);
        ListPreference theme = (ListPreference) fragment.findPreference("roulette_theme");
        // The theme list's values are colour ints written as strings; for example, the blue
        // colour's int is passed as its decimal text.
        String blue = String.valueOf(ContextCompat.getColor(settings, R.color.roulette_blue));
        // Calls the change listener directly, as a pick from the list would; the following check
        // shows the listener stores the value as an int under the same key.
        theme.getOnPreferenceChangeListener().onPreferenceChange(theme, blue);
        assertEquals(ContextCompat.getColor(settings, R.color.roulette_blue), preferences().getInt("roulette_theme", 0));
        // A main screen built after the change resolves its theme from the stored colour.
        assertEquals(R.style.RouletteBlueTheme, Robolectric.buildActivity(MainActivity.class).setup().get().getThemeResId());

        ((SwitchPreference) fragment.findPreference("roulette_bright")).setChecked(false);
        // Unchecking the switch turns keep-screen-on off for a surface view built afterwards, so
        // the view reads the setting when it is constructed.
        assertFalse(new RouletteSurfaceView(Robolectric.buildActivity(Activity.class,
                new Intent().putExtra("template_bean", DetailTest.LUNCH)).get()).getKeepScreenOn());
    }

    private static int themeFor(Integer colour) {
        // A null colour removes the key, testing the case where nothing has been stored.
        if (colour == null) {
            preferences().edit().remove("roulette_theme").commit();
        } else {
            preferences().edit().putInt("roulette_theme", colour).commit();
        }
        // commit writes synchronously, so the BaseActivity created here, with create only, already
        // sees the new value when it picks its theme.
        return Robolectric.buildActivity(BaseActivity.class).create().get().getThemeResId();
    }

    @Test
    public void everyScreenTakesTheThemeOfTheStoredColour() {
        // Parallel arrays: colours[i] must map to themes[i], so their order has to match.
        int[] colours = {R.color.roulette_red, R.color.roulette_purple, R.color.roulette_teal,
                R.color.roulette_blue, R.color.roulette_grean, R.color.roulette_orange};
        int[] themes = {R.style.RouletteRedTheme, R.style.RoulettePurpleTheme, R.style.RouletteTealTheme,
                R.style.RouletteBlueTheme, R.style.RouletteGreenTheme, R.style.RouletteOrangeTheme};
        for (int i = 0; i < colours.length; i++) {
            assertEquals(themes[i], themeFor(ContextCompat.getColor(RuntimeEnvironment.getApplication(), colours[i])));
        }
        // A colour outside the six known ones falls back to the red theme.
        assertEquals(R.style.RouletteRedTheme, themeFor(0xFF123456));
        assertEquals(R.style.RouletteRedTheme, themeFor(null));
    }
}
