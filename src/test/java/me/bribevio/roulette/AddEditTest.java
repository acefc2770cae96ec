/*
 * Robolectric tests that drive the roulette editor through its real views: the add button, the
 * option dialog, swipes, the save text and back. Each helper clicks and then runs the main
 * looper's queued work, since dialog shows and other posted steps only land then. Results are
 * checked in the views' texts, in the single mine-table row decoded from JSON and on the main
 * screen. The database is reset after each test, so each test starts with no stored roulette.
 */
package me.bribevio.roulette;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import me.bribevio.analytics.DatabaseManager;
import me.bribevio.roulette.binding.AbandonDialogBinding;
import me.bribevio.roulette.cache.MineTable;
import me.bribevio.roulette.model.RouletteModel;
import me.bribevio.roulette.view.AbandonDialog;
import me.bribevio.roulette.view.AddEditActivity;
import me.bribevio.roulette.view.AddItemDialog;
import me.bribevio.roulette.view.MainActivity;

/**
 * A 2000dp-tall screen gives the recycler room to lay out the rows the tests fetch by position,
 * since findViewHolderForAdapterPosition returns null for rows not laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class AddEditTest {
    @After
    public void tearDown() throws Exception {
        TestSupport.resetDatabase();
    }

    /**
     * Robolectric leaves posted main-thread work queued until the looper is idled, and this runs
     * all of it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setup takes the activity through create, start and resume before the queued work is run.
     */
    private static AddEditActivity open(Intent intent) {
        AddEditActivity editor = Robolectric.buildActivity(AddEditActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    private static RecyclerView options(AddEditActivity editor) {
        return editor.findViewById(R.id.recyclerview);
    }

    /**
     * Returns null when the dialog is absent or no longer added, which lets a test check that a
     * button closed it.
     */
    private static View dialogView(AddEditActivity editor, String tag) {
        DialogFragment dialog = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog != null && dialog.isAdded() ? dialog.requireDialog().getWindow().getDecorView() : null;
    }

    /** Fills the open option dialog and confirms it. */
    private static View confirmOption(AddEditActivity editor, String name, String weight) {
        View dialog = dialogView(editor, AddItemDialog.class.getName());
        ((EditText) dialog.findViewById(R.id.option_input_tv)).setText(name);
        ((EditText) dialog.findViewById(R.id.weight_input_tv)).setText(weight);
        dialog.findViewById(R.id.confirm_btn).performClick();
        idle();
        // The view is returned even when the dialog stays open, so a refused confirm's field
        // errors can still be read.
        return dialog;
    }

    private static void addOption(AddEditActivity editor, String name, String weight) {
        // The add button only queues the dialog's show, so the looper must run before the dialog's
        // inputs exist.
        editor.findViewById(R.id.add_fab).performClick();
        idle();
        confirmOption(editor, name, weight);
    }

    private static void setTitle(AddEditActivity editor, String title) {
        ((EditText) editor.findViewById(R.id.title_input_tv)).setText(title);
    }

    /**
     * Collects every text in the window after tapping save, so a snackbar message shows up in the
     * result.
     */
    private static String snackbar(AddEditActivity editor) {
        editor.findViewById(R.id.save_tv).performClick();
        idle();
        return TestSupport.texts(editor.getWindow().getDecorView()).toString();
    }

    private static String storedRow() {
        // Asserts exactly one stored roulette, so a save that added a row instead of updating one
        // fails here.
        try (Cursor cursor = MineTable.getInstance().query()) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            return cursor.getString(cursor.getColumnIndex("content"));
        }
    }

    private static Intent editIntent(String json, int position) {
        return new Intent().putExtra("template_bean", json).putExtra("roulette_template_position", position);
    }

    @Test
    public void addingOptionsAndSavingInsertsTheRouletteAndTheMainScreenShowsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.main_fab).performClick();
        AddEditActivity editor = open(shadowOf(main).getNextStartedActivity());
        assertEquals("Add roulette", editor.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.empty_tips_tv).getVisibility());

        TextInputLayout titleLayout = editor.findViewById(R.id.title_input_layout);
        // Sixteen characters is one past the counter's maximum of 15, so the layout shows an error
        // while typing, before any save.
        assertEquals(15, titleLayout.getCounterMaxLength());
        setTitle(editor, "1234567890123456");
        assertNotNull(titleLayout.getError());
        setTitle(editor, "Lunch");
        assertNull(titleLayout.getError());

        addOption(editor, "Noodles", "2");
        assertEquals(View.GONE, editor.findViewById(R.id.empty_tips_tv).getVisibility());
        addOption(editor, "Rice", "0");
        addOption(editor, "Salad", "5");
        // The adapter count runs one above the options: three options give 4 rows, and removing
        // one below gives 3.
        assertEquals(4, options(editor).getAdapter().getItemCount());
        // a weight of 0 becomes 1
        assertEquals("[Rice, 1]", TestSupport.texts(options(editor).findViewHolderForAdapterPosition(1).itemView).toString());

        // tapping a row reopens the dialog for it, and its edit replaces the row
        TestSupport.firstClickable(options(editor).findViewHolderForAdapterPosition(0).itemView).performClick();
        idle();
        // The row keeps its place at position 0 and the count stays 4, so an edit replaces the row
        // rather than adding one.
        confirmOption(editor, "Noodles", "3");
        assertEquals("[Noodles, 3]", TestSupport.texts(options(editor).findViewHolderForAdapterPosition(0).itemView).toString());
        assertEquals(4, options(editor).getAdapter().getItemCount());

        // a left swipe removes an option
        TestSupport.swipeLeft(options(editor), 2);
        idle();
        assertEquals(3, options(editor).getAdapter().getItemCount());

        // Save finishes the editor and stores the row before any looper work runs. Of Noodles 3,
        // Rice 1 and Salad 5, the row swiped at position 2 is gone, leaving weights 3 and 1.
        editor.findViewById(R.id.save_tv).performClick();
        assertTrue(editor.isFinishing());
        RouletteModel saved = new Gson().fromJson(storedRow(), RouletteModel.class);
        assertEquals("Lunch", saved.title);
        assertEquals(2, saved.options.size());
        assertEquals(3, saved.options.get(0).weight);
        assertEquals(1, saved.options.get(1).weight);

        // The main screen shows the added message only after idling, and the Mine page at index 1
        // then lists the new title.
        idle();
        assertTrue(TestSupport.texts(main.getWindow().getDecorView()).contains("Roulette added"));
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        idle();
        assertTrue(TestSupport.texts(TestSupport.findRecycler(main.findViewById(R.id.viewpager), 1)).contains("Lunch"));
    }

    @Test
    public void saveRefusesEachInvalidRouletteWithItsMessage() {
        // Each message is checked in the order the fields are fixed: empty title, then a title
        // over 15 characters, then a single option.
        AddEditActivity editor = open(new Intent());
        assertTrue(snackbar(editor).contains("The title is empty"));
        setTitle(editor, "1234567890123456");
        assertTrue(snackbar(editor).contains("15 characters at most in the title"));
        setTitle(editor, "Lunch");
        addOption(editor, "Noodles", "1");
        assertTrue(snackbar(editor).contains("2 options at least"));
        assertFalse(editor.isFinishing());

        // Seventeen options are loaded through the edit extras rather than added one by one, which
        // is one over the limit of 16.
        StringBuilder many = new StringBuilder("{\"type\":\"roulette\",\"title\":\"Many\",\"options\":[");
        for (int i = 0; i < 17; i++) {
            many.append(i == 0 ? "" : ",").append("{\"name\":\"o").append(i).append("\",\"weight\":1}");
        }
        AddEditActivity tooMany = open(editIntent(many.append("]}").toString(), 0));
        assertTrue(snackbar(tooMany).contains("16 options at most"));
        assertFalse(tooMany.isFinishing());
        // None of the refused saves, from either editor, left a row in the mine table.
        assertEquals(0, TestSupport.count(DatabaseManager.getInstance().getDatabase(), "mine_table"));
    }

    @Test
    public void optionDialogRefusesAnEmptyNameOrWeight() {
        AddEditActivity editor = open(new Intent());
        editor.findViewById(R.id.add_fab).performClick();
        idle();
        // With both fields empty, both errors are set, and the dialog stays open and is returned
        // for the next attempt.
        View dialog = confirmOption(editor, "", "");
        assertNotNull(((TextInputLayout) dialog.findViewById(R.id.option_input_layout)).getError());
        assertNotNull(((TextInputLayout) dialog.findViewById(R.id.weight_input_layout)).getError());
        confirmOption(editor, "Noodles", "");
        assertNull(((TextInputLayout) dialog.findViewById(R.id.option_input_layout)).getError());
        assertNotNull(((TextInputLayout) dialog.findViewById(R.id.weight_input_layout)).getError());
        assertEquals(1, options(editor).getAdapter().getItemCount());
    }

    @Test
    public void editingUpdatesTheSameRowAndTheMainScreenShowsIt() {
        MineTest.save(MineTest.LUNCH);
        MainActivity main = MineTest.startOnMine();
        RecyclerView mine = MineTest.mineList(main);
        // A long click on the first Mine row opens the editor for that roulette.
        TestSupport.firstClickable(mine.findViewHolderForAdapterPosition(0).itemView).performLongClick();
        AddEditActivity editor = open(shadowOf(main).getNextStartedActivity());
        assertEquals("Edit roulette", editor.getSupportActionBar().getTitle().toString());
        assertEquals("Lunch", ((EditText) editor.findViewById(R.id.title_input_tv)).getText().toString());
        assertEquals(3, options(editor).getAdapter().getItemCount());

        setTitle(editor, "Supper");
        editor.findViewById(R.id.save_tv).performClick();
        // storedRow still finds a single row, so the edit updated the stored roulette in place.
        assertTrue(editor.isFinishing());
        assertEquals("Supper", new Gson().fromJson(storedRow(), RouletteModel.class).title);
        idle();
        assertTrue(TestSupport.texts(main.getWindow().getDecorView()).contains("Roulette edited"));
        assertTrue(TestSupport.texts(mine).contains("Supper"));
    }

    @Test
    public void backAsksBeforeDroppingChangesAndLeavesAtOnceWithout() throws Exception {
        AddEditActivity unchanged = open(editIntent(MineTest.LUNCH, 0));
        unchanged.onBackPressed();
        assertTrue(unchanged.isFinishing());

        AddEditActivity editor = open(editIntent(MineTest.LUNCH, 0));
        // Removing one option counts as a change, so back now shows the abandon dialog.
        TestSupport.swipeLeft(options(editor), 0);
        idle();
        editor.onBackPressed();
        idle();
        View dialog = dialogView(editor, AbandonDialog.class.getName());
        // Finds the dialog's binding through a view it holds and checks which ids its title and
        // message fields map to.
        AbandonDialogBinding binding = DataBindingUtil.findBinding(dialog.findViewById(R.id.title_tv));
        assertEquals(R.id.title_tv, binding.titleText.getId());
        assertEquals(R.id.tips_tv, binding.messageText.getId());
        // Answering no closes the dialog and keeps both the editor and the edit: two rows remain
        // after the swipe.
        dialog.findViewById(R.id.abandon_no_btn).performClick();
        idle();
        assertNull(dialogView(editor, AbandonDialog.class.getName()));
        assertFalse(editor.isFinishing());
        assertEquals(2, options(editor).getAdapter().getItemCount());

        editor.onBackPressed();
        idle();
        dialogView(editor, AbandonDialog.class.getName()).findViewById(R.id.abandon_yes_btn).performClick();
        idle();
        assertTrue(editor.isFinishing());
        // Leaving through yes stores nothing, because the roulette from the extras was never in
        // the table.
        assertEquals(0, TestSupport.count(DatabaseManager.getInstance().getDatabase(), "mine_table"));
    }
}
