/*
 * Loads the changelog from a bundled JSON asset and turns it into list rows on the public adapter.
 * loadVersions reads the Chinese asset when the locale's language contains "zh" and the English
 * one otherwise. It parses the text into VersionModel entries, wraps each one in a VersionItem and
 * appends a footer. If the asset text is null, the adapter is given an empty list with no footer.
 * The constructor keeps the application context rather than the caller's.
 */
package me.bribevio.roulette.item;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.bribevio.common.AssetUtils;
import me.bribevio.roulette.model.VersionModel;
import me.bribevio.roulette.view.adapter.AnimationState;
import me.bribevio.roulette.view.base.LocaleUtils;

public class VersionLoader {
    private Context context;
    public AnimationState adapter = new AnimationState();
    public VersionLoader(Context context) {
        this.context = context.getApplicationContext();
    }
    public void loadVersions() {
        List<AnimationState.AdapterItem> items = new ArrayList<>();
        Locale locale = LocaleUtils.getLocale(context);
        Type type = new TypeToken<List<VersionModel>>() {}.getType();
        String content;
        if (locale.getLanguage().contains("zh")) {
            content = AssetUtils.readAssetText(context, "version_log.json");

        } else {
            content = AssetUtils.readAssetText(context, "version_log_en.json");
        }
        if (content != null) {
            List<VersionModel> models = new Gson().fromJson(content, type);
            for (VersionModel model : models) {
                items.add(new VersionItem(model));
            }
            items.add(new NormalFooterItem());
        }


        adapter.setItems(items);
    }
}
