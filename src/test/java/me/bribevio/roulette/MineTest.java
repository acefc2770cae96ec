/*
 * Exercises the Mine page, the pager's second page, which lists roulettes saved in MineTable. Rows
 * are inserted through save before the activity starts. startOnMine then brings the second page
 * forward and drains the main looper so its load runs. The tests cover the empty view, loading
 * only once the page is shown, opening a card in DetailActivity, editing it in AddEditActivity
 * with its position, and deleting a row by swiping it left.
 */
package me.bribevio.roulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import me.bribevio.analytics.DatabaseManager;
import me.bribevio.roulette.cache.MineTable;
import me.bribevio.roulette.model.RouletteModel;
import me.bribevio.roulette.view.AddEditActivity;
import me.bribevio.roulette.view.DetailActivity;
import me.bribevio.roulette.view.MainActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MineTest {
    /**
     * These JSON texts become the saved rows' content column; their titles, Lunch and Trip, are
     * what the list and the started intents are checked against.
     */
    static final String LUNCH = "{\"type\":\"roulette\",\"title\":\"Lunch\",\"options\":[{\"name\":\"Noodles\",\"weight\":2},{\"name\":\"Rice\",\"weight\":1}]}";
    static final String TRIP = "{\"type\":\"roulette\",\"title\":\"Trip\",\"options\":[{\"name\":\"Beach\",\"weight\":1},{\"name\":\"City\",\"weight\":1}]}";

    @After
    public void tearDown() throws Exception {
        TestSupport.resetDatabase();
    }

    /**
     * Only the content column is set; other columns take whatever the table gives them.
     */
    static void save(String json) {
        ContentValues values = new ContentValues();
        values.put("content", json);
        MineTable.getInstance().insert(values);
    }

    static MainActivity startOnMine() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles before switching so the first page's load has finished.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // A second idle lets the load started by showing the second page complete.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static RecyclerView mineList(MainActivity activity) {
        // Index 1 is the second RecyclerView under the pager in layout order, so both pages must
        // already be laid out.
        return TestSupport.findRecycler(activity.findViewById(R.id.viewpager), 1);
    }

    @Test
    public void mineShowsTheEmptyViewWithoutRows() {
        MainActivity activity = startOnMine();
        RecyclerView list = mineList(activity);
        // Without saved rows the list is hidden, and the parent of the empty message is shown in
        // its place.
        assertEquals(View.GONE, list.getVisibility());
        View emptyView = (View) TestSupport.viewWithText(activity.findViewById(R.id.viewpager), "No roulette yet, tap + to add one").getParent();
        assertEquals(View.VISIBLE, emptyView.getVisibility());
    }

    @Test
    public void mineLoadsWhenFirstShownAndOpensOrEditsARoulette() {
        save(LUNCH);
        save(TRIP);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Two rows are saved but the list is still empty because the second page has not been
        // shown, so loading waits for the first showing.
        assertEquals(0, mineList(activity).getAdapter().getItemCount());
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = mineList(activity);
        // The two saved rows give three items: one item in addition to the rows.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(TestSupport.texts(list).contains("Trip"));

        // Rows keep their insertion order, so position 1 holds Trip and position 0 holds Lunch.
        View card = TestSupport.firstClickable(list.findViewHolderForAdapterPosition(1).itemView);
        card.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        // The card's roulette travels as JSON in the "template_bean" extra and must decode back to
        // the tapped row.
        assertEquals("Trip", new Gson().fromJson(open.getStringExtra("template_bean"), RouletteModel.class).title);

        card.performLongClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("Trip", new Gson().fromJson(edit.getStringExtra("template_bean"), RouletteModel.class).title);
        // The -1 default makes the check fail if the position extra is absent rather than passing
        // on a zero.
        assertEquals(1, edit.getIntExtra("roulette_template_position", -1));
    }

    @Test
    public void swipingACardLeftDeletesItsRow() throws Exception {
        save(LUNCH);
        save(TRIP);
        MainActivity activity = startOnMine();
        RecyclerView list = mineList(activity);
        // Invokes the list's swipe callback for position 0, the Lunch row, as a left swipe would.
        TestSupport.swipeLeft(list, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // One row is left in the table and one fewer item in the list, while the deletion message
        // quotes the removed title.
        assertEquals(1, TestSupport.count(DatabaseManager.getInstance().getDatabase(), "mine_table"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(TestSupport.texts(activity.getWindow().getDecorView()).contains("\"Lunch\" deleted"));
    }
}
