package me.bribevio.roulette;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.bribevio.roulette.view.MainActivity;

/**
 * The app's start, not a test: runs the launcher activity under Robolectric, its host, and prints
 * what the main screen shows. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * It only prints and asserts nothing, so it passes whatever the screen shows.
     */
    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The recommend list fills from posted work, so the looper is drained before anything is
        // printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("== " + activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("tab: " + tabs.getTabAt(i).getText());
        }
        System.out.println("Recommend: " + TestSupport.texts(TestSupport.findRecycler(activity.findViewById(R.id.viewpager), 0)));
    }
}
