package me.bribevio.roulette;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.bribevio.analytics.DatabaseManager;

/** Shared steps of the tests: the process-wide database is made anew for each test. */
public class TestSupport {
    /** The backend replacement's tables of this repository. */
    public static final String TABLES = System.getProperty("bmob.tables", "stubs/tables");

    /**
     * BmobQuery reads this property on every find, so a change applies to later queries; TABLES
     * above was read once at class load and does not follow it.
     */
    public static void useTables(String folder) {
        System.setProperty("bmob.tables", folder);
    }

    /** A tables folder whose RouletteModel table holds the given JSON. */
    public static String tablesWith(String json) throws java.io.IOException {
        // Each call makes a new temporary folder, so one test's table does not reach another.
        java.nio.file.Path folder = java.nio.file.Files.createTempDirectory("tables");
        java.nio.file.Files.write(folder.resolve("RouletteModel.json"), json.getBytes("UTF-8"));
        return folder.toString();
    }

    /** The view and every view under it, in layout order. */
    public static List<View> views(View view) {
        // Depth first, each parent before its children, which gives the layout order that texts
        // and findRecycler rely on.
        List<View> all = new ArrayList<>();
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all;
    }

    /** The TextView under the view that shows the text, or null. */
    public static TextView viewWithText(View view, String text) {
        for (View each : views(view)) {
            // Matches the whole text exactly; a null text throws NullPointerException.
            if (each instanceof TextView && text.equals(((TextView) each).getText().toString())) {
                return (TextView) each;
            }
        }
        return null;
    }

    /** The first clickable view under the view, itself included. */
    public static View firstClickable(View view) {
        for (View each : views(view)) {
            if (each.isClickable()) {
                return each;
            }
        }
        return null;
    }

    /** Swipes the row at the position left, as the list's ItemTouchHelper reports a swipe. */
    public static void swipeLeft(RecyclerView list, int position) throws ReflectiveOperationException {
        // attachToRecyclerView adds the helper as an item decoration, so this assumes it was the
        // last one added; any decoration added after it makes this cast fail.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(list.getItemDecorationCount() - 1);
        // mCallback is private, so if the library renames it this throws NoSuchFieldException; a
        // row not laid out gives a null holder to onSwiped.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
    }

    public static void resetDatabase() throws Exception {
        // The old connection is closed before the reference is dropped; the next getInstance then
        // builds a new manager.
        DatabaseManager.getInstance().close();
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    public static int count(SQLiteDatabase database, String table) {
        // The table name is pasted into the SQL, so pass only a plain table name.
        try (Cursor cursor = database.rawQuery("select count(*) from " + table, null)) {
            // count(*) always returns one row, so an empty table gives 0.
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** The texts of every TextView under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> result = new ArrayList<>();
        for (View each : views(view)) {
            if (each instanceof TextView) {
                result.add(((TextView) each).getText().toString());
            }
        }
        return result;
    }

    /** The n-th RecyclerView under the view, in layout order. */
    public static RecyclerView findRecycler(View view, int n) {
        List<RecyclerView> found = new ArrayList<>();
        for (View each : views(view)) {
            if (each instanceof RecyclerView) {
                found.add((RecyclerView) each);
            }
        }
        // n counts from zero; fewer than n + 1 lists throw IndexOutOfBoundsException.
        return found.get(n);
    }
}
