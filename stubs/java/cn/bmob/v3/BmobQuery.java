/*
 * Stand-in for the Bmob backend client's query: it answers findObjects from a local table file,
 * one JSON array per class named <class>.json, in the folder that the system property
 * "bmob.tables" names (stubs/tables by default). See the README.
 */
package cn.bmob.v3;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

public class BmobQuery<T> {
    public static final String TABLES_PROPERTY = "bmob.tables";

    private String order;
    private int skip;
    private int limit = -1;

    /** A key to sort by; a leading '-' sorts it descending. */
    public void order(String order) {
        this.order = order;
    }

    public void setSkip(int skip) {
        this.skip = skip;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /** Answers on the main thread once this call has returned, as a network reply would. */
    public void findObjects(final FindListener<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<T> rows;
                try {
                    rows = find(listener);
                } catch (Exception e) {
                    listener.done(null, new BmobException(e.toString()));
                    return;
                }
                listener.done(rows, null);
            }
        });
    }

    private List<T> find(FindListener<T> listener) throws Exception {
        Type rowType = ((ParameterizedType) listener.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        String table = ((Class<?>) rowType).getSimpleName();
        File file = new File(System.getProperty(TABLES_PROPERTY, "stubs/tables"), table + ".json");
        List<JsonElement> rows = new ArrayList<>();
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            for (JsonElement row : JsonParser.parseReader(reader).getAsJsonArray()) {
                rows.add(row);
            }
        }
        if (order != null && !order.isEmpty()) {
            final String key = order.startsWith("-") ? order.substring(1) : order;
            Comparator<JsonElement> byKey = new Comparator<JsonElement>() {
                @Override
                public int compare(JsonElement a, JsonElement b) {
                    // Values compare as strings, so numbers sort by their text ("10" before "9"),
                    // unlike a server sort on a numeric column; a missing or null key counts as
                    // the empty string.
                    return value(a, key).compareTo(value(b, key));
                }
            };
            rows.sort(order.startsWith("-") ? byKey.reversed() : byKey);
        }
        Gson gson = new Gson();
        List<T> result = new ArrayList<>();
        for (int i = skip; i < rows.size() && (limit < 0 || result.size() < limit); i++) {
            result.add(gson.<T>fromJson(rows.get(i), rowType));
        }
        return result;
    }

    private static String value(JsonElement row, String key) {
        JsonElement value = row.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
