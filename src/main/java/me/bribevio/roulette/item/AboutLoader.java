/*
 * Builds the about list. It reads a JSON array of AboutModel from a bundled asset chosen by
 * locale, wraps each entry in an AboutItem, adds a NormalFooterItem at the end, and replaces the
 * adapter's items.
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
import me.bribevio.roulette.model.AboutModel;
import me.bribevio.roulette.view.adapter.AnimationState;
import me.bribevio.roulette.view.base.LocaleUtils;

public class AboutLoader {

    private Context appContext;
    public AnimationState adapter = new AnimationState();

    public AboutLoader(Context context) {
        appContext = context.getApplicationContext();
    }

    public void load() {
        List<AnimationState.AdapterItem> items = new ArrayList<>();

        Locale locale = LocaleUtils.getLocale(appContext);

        Type type = new TypeToken<List<AboutModel>>(){}.getType();

        String jsonText;

        // Any language code containing "zh" selects about.json; every other locale gets
        // about_en.json.
        if (locale.getLanguage().contains("zh")) {
            jsonText = AssetUtils.readAssetText(appContext, "about.json");
        } else {
            jsonText = AssetUtils.readAssetText(appContext, "about_en.json");
        }

        // When the asset text is null, the adapter is given an empty list with no footer.
        if (jsonText != null) {
            for (AboutModel model : (ArrayList<AboutModel>) new Gson().fromJson(jsonText, type)) {
                items.add(new AboutItem(model));
            }

            items.add(new NormalFooterItem());
        }

        adapter.setItems(items);
    }
}
