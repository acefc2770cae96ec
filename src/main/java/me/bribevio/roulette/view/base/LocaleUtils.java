package me.bribevio.roulette.view.base;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class LocaleUtils {
    /**
     * The first locale of the context's configuration.
     */
    public static Locale getLocale(Context context) {
        // Index 0 is the most preferred locale in the list.
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /**
     * A context whose configuration carries that locale.
     */
    public static Context wrapContext(Context context) {
        // A copy, so the context's own configuration is left unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(getLocale(context));
        return context.createConfigurationContext(configuration);
    }
}
