package me.bribevio.roulette;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.bribevio.analytics.DatabaseManager;

/** Shared steps of the tests: the process-wide database is made anew for each test. */
public class TestSupport {
    /** The backend replacement's tables of this repository. */
    public static final String TABLES = System.getProperty("bmob.tables", "stubs/tables");

    public static void useTables(String folder) {
        System.setProperty("bmob.tables", folder);
    }

    /** A tables folder whose RouletteModel table holds the given JSON. */
    public static String tablesWith(String json) throws java.io.IOException {
        java.nio.file.Path folder = java.nio.file.Files.createTempDirectory("tables");
        java.nio.file.Files.write(folder.resolve("RouletteModel.json"), json.getBytes("UTF-8"));
        return folder.toString();
    }

    /** The TextView under the view that shows the text, or null. */
    public static TextView viewWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first clickable view under the view, itself included. */
    public static View firstClickable(View view) {
        if (view.isClickable()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = firstClickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void resetDatabase() throws Exception {
        DatabaseManager.getInstance().close();
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    public static int count(SQLiteDatabase database, String table) {
        try (Cursor cursor = database.rawQuery("select count(*) from " + table, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** The texts of every TextView under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> result = new ArrayList<>();
        if (view instanceof TextView) {
            result.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                result.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return result;
    }

    /** The n-th RecyclerView under the view, in layout order. */
    public static RecyclerView findRecycler(View view, int n) {
        List<RecyclerView> found = new ArrayList<>();
        collect(view, found);
        return found.get(n);
    }

    private static void collect(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }
}
