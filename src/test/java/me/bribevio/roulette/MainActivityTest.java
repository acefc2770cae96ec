/*
 * Checks the main screen as it first starts: two tabs, three drawer entries, a visible floating
 * button, and a first page filled from the backend with ten rows stored in "rcmd_table". The
 * activity is then recreated through the same controller, and the first page's adapter must be the
 * same object. Finally a local "add_roulette_completed" broadcast must make the screen show
 * "Roulette added".
 */
package me.bribevio.roulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import me.bribevio.analytics.DatabaseManager;
import me.bribevio.roulette.view.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void tearDown() throws Exception {
        TestSupport.resetDatabase();
    }

    @Test
    public void startShowsTabsDrawerAndBackendPage() {
        // setup drives the activity through create, start and resume, so the tabs and pager are in
        // place before the checks.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Lets the first page's load finish on the main looper before the list and the table are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.tablayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Recommend", tabs.getTabAt(0).getText().toString());
        assertEquals("Mine", tabs.getTabAt(1).getText().toString());
        NavigationView navigation = activity.findViewById(R.id.navigation_view);
        assertEquals(3, navigation.getMenu().size());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.main_fab).getVisibility());

        // Index 0 is the first RecyclerView under the pager in layout order, the Recommend page's
        // list.
        RecyclerView list = TestSupport.findRecycler(activity.findViewById(R.id.viewpager), 0);
        assertTrue(TestSupport.texts(list).contains("Lunch"));
        // The first load stores its ten rows in the process-wide database.
        assertEquals(10, TestSupport.count(DatabaseManager.getInstance().getDatabase(), "rcmd_table"));

        // recreated, the tabs keep the same view model and its list
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        // recreate destroys the activity and builds a new one, as after a configuration change;
        // assertSame then proves the adapter outlives it.
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(adapter, TestSupport.findRecycler(activity.findViewById(R.id.viewpager), 0).getAdapter());

        // Sent through LocalBroadcastManager, so it is delivered in-process; the idle call lets
        // the receiver run before the window's texts are read.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("add_roulette_completed"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(TestSupport.texts(activity.getWindow().getDecorView()).contains("Roulette added"));
    }
}
