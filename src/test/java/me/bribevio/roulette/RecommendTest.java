/*
 * Exercises the Recommend page and its view model. The backend's answers are read from a tables
 * folder named by a system property that TestSupport.useTables sets. Pointing it at a folder that
 * does not exist makes requests fail, and tablesWith builds a folder whose RouletteModel table
 * holds given JSON. The page first shows the cached rows from "rcmd_table", or a template when
 * there are none. The first backend page then replaces them: ten rows with an ad at position 4 and
 * a load-more footer. Pull-to-refresh reloads page zero, scrolling to the end fetches later pages,
 * and tapping a card opens its roulette.
 */
package me.bribevio.roulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import me.bribevio.analytics.DatabaseManager;
import me.bribevio.roulette.item.LoadMoreFooterItem;
import me.bribevio.roulette.item.NormalFooterItem;
import me.bribevio.roulette.item.RcmdAdItem;
import me.bribevio.roulette.item.RcmdItem;
import me.bribevio.roulette.item.RouletteViewModel;
import me.bribevio.roulette.model.RouletteModel;
import me.bribevio.roulette.retain.ViewModelFragment;
import me.bribevio.roulette.view.DetailActivity;
import me.bribevio.roulette.view.MainActivity;
import me.bribevio.roulette.view.adapter.AnimationState;

/**
 * The tall window lets the list lay out its cards at once, so view holders by position and the
 * text checks can reach them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RecommendTest {
    @After
    public void tearDown() throws Exception {
        // The property is process-wide, so the default folder is restored before the next test.
        TestSupport.useTables(TestSupport.TABLES);
        TestSupport.resetDatabase();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static RecyclerView list(MainActivity activity) {
        return TestSupport.findRecycler(activity.findViewById(R.id.viewpager), 0);
    }

    private static AnimationState adapter(MainActivity activity) {
        return (AnimationState) list(activity).getAdapter();
    }

    private static LoadMoreFooterItem footer(AnimationState adapter) {
        // The footer is always the adapter's last item.
        return (LoadMoreFooterItem) adapter.getItem(adapter.getItemCount() - 1);
    }

    @Test
    public void backendPageReplacesTheListAndIsShownFromTheCacheOnTheNextStart() {
        MainActivity activity = start();
        AnimationState adapter = adapter(activity);
        // page 0: the ten newest rows, the ad among them, then the load-more footer
        assertEquals(11, adapter.getItemCount());
        assertEquals("Lunch", ((RcmdItem) adapter.getItem(0)).item.title);
        assertTrue(adapter.getItem(4) instanceof RcmdAdItem);
        assertTrue(adapter.getItem(10) instanceof LoadMoreFooterItem);
        List<String> shown = TestSupport.texts(list(activity));
        assertTrue(shown.containsAll(Arrays.asList("Lunch", "Weekend plan", "Ad failed to load", "Movie night")));
        // Page 0 is also written to the cache table, which the next start reads.
        assertEquals(10, TestSupport.count(DatabaseManager.getInstance().getDatabase(), "rcmd_table"));

        // started again with the backend down: the cached rows stay, the ad row as an ad card
        TestSupport.useTables("no-such-folder");
        MainActivity again = start();
        AnimationState cached = adapter(again);
        // Served from the cache after a failed request, the list still has eleven items, but its
        // footer is a NormalFooterItem instead of the load-more one.
        assertEquals(11, cached.getItemCount());
        assertTrue(cached.getItem(4) instanceof RcmdAdItem);
        assertTrue(cached.getItem(10) instanceof NormalFooterItem);
        assertTrue(TestSupport.texts(list(again)).containsAll(Arrays.asList("Lunch", "Movie night")));
    }

    @Test
    public void loadShowsTheCacheElseTheTemplateUntilTheBackendAnswers() {
        // Built directly on the application, without an activity, to observe what loadRcmd shows
        // before and after the backend answers.
        RouletteViewModel viewModel = new RouletteViewModel(RuntimeEnvironment.getApplication());
        viewModel.loadRcmd();
        // The cache is empty after the reset, so until the looper runs the adapter holds three
        // items starting with the template titled "What to eat".
        assertEquals("What to eat", ((RcmdItem) viewModel.adapter.getItem(0)).item.title);
        assertEquals(3, viewModel.adapter.getItemCount());
        idle();
        // Idling delivers the backend page, which replaces the template.
        assertEquals("Lunch", ((RcmdItem) viewModel.adapter.getItem(0)).item.title);

        RouletteViewModel next = new RouletteViewModel(RuntimeEnvironment.getApplication());
        next.loadRcmd();
        // The first view model's load filled the cache, so a new one shows the full cached page at
        // once, before any idling.
        assertEquals("Lunch", ((RcmdItem) next.adapter.getItem(0)).item.title);
        assertEquals(11, next.adapter.getItemCount());
    }

    @Test
    public void pullToRefreshReloadsPageZeroAndStopsTheSpinnerOnEveryOutcome() throws Exception {
        MainActivity activity = start();
        // The view model is kept in a ViewModelFragment tagged with MainActivity's class name,
        // which is how it survives recreation.
        RouletteViewModel viewModel = (RouletteViewModel) ((ViewModelFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MainActivity.class.getName())).getViewModel();
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) list(activity).getParent();
        // Reads SwipeRefreshLayout's private listener field so a refresh can be triggered without
        // a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener onRefresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(refresh);

        // failure: the rows stay
        TestSupport.useTables("no-such-folder");
        onRefresh.onRefresh();
        // loading is set while the request is pending and cleared after it completes, whichever
        // outcome it has.
        assertTrue(viewModel.loading.get());
        idle();
        assertFalse(viewModel.loading.get());
        assertEquals(11, adapter(activity).getItemCount());

        // an empty page leaves only the footer
        TestSupport.useTables(TestSupport.tablesWith("[]"));
        onRefresh.onRefresh();
        assertTrue(viewModel.loading.get());
        idle();
        assertFalse(viewModel.loading.get());
        // An empty page leaves only the footer, one item.
        assertEquals(1, adapter(activity).getItemCount());

        // success brings page 0 back
        TestSupport.useTables(TestSupport.TABLES);
        onRefresh.onRefresh();
        assertTrue(viewModel.loading.get());
        idle();
        assertFalse(viewModel.loading.get());
        assertEquals(11, adapter(activity).getItemCount());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPagesUntilAllAreLoaded() {
        MainActivity activity = start();
        RecyclerView list = list(activity);
        AnimationState adapter = adapter(activity);

        TestSupport.useTables("no-such-folder");
        // Scrolling far past the end reaches the footer and starts the next-page request against
        // the failing folder.
        list.scrollBy(0, 100000);
        // Footer states as observed here: 1 while the request is pending, 4 after it failed.
        assertEquals(1, footer(adapter).state.get());
        idle();
        assertEquals(4, footer(adapter).state.get());

        // retried on the next scroll: page 1 holds the four oldest rows, above the footer
        TestSupport.useTables(TestSupport.TABLES);
        // Scrolling back up first gives the list a fresh scroll to the end, which is what triggers
        // the retry.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        assertEquals(1, footer(adapter).state.get());
        idle();
        // 11 + 4 = 15: page 1's four rows go at positions 10 to 13, and the footer moves to 14.
        assertEquals(15, adapter.getItemCount());
        assertEquals("Game", ((RcmdItem) adapter.getItem(10)).item.title);
        assertEquals("Music", ((RcmdItem) adapter.getItem(13)).item.title);
        assertEquals(3, footer(adapter).state.get());

        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        idle();
        // The next page request ends with footer state 2.
        assertEquals(2, footer(adapter).state.get());
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        // With state 2, a further scroll to the end leaves the state at 2 without idling and adds
        // no items.
        assertEquals(2, footer(adapter).state.get());
        assertEquals(15, adapter.getItemCount());
    }

    @Test
    public void tappingACardOpensItsRoulette() {
        MainActivity activity = start();
        RecyclerView list = list(activity);
        // Taps the first clickable view in the card at position 0, the Lunch row.
        TestSupport.firstClickable(list.findViewHolderForAdapterPosition(0).itemView).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        RouletteModel model = new Gson().fromJson(intent.getStringExtra("template_bean"), RouletteModel.class);
        assertEquals("Lunch", model.title);
        // The tapped card's full roulette, all four options, travels in the intent and not just
        // its title.
        assertEquals(4, model.options.size());
    }
}
