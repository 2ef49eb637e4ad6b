/*
 * Stores the language code in preferences and builds contexts whose resources use it. setLocale
 * saves a code and then applies it, while applyLocale re-applies the saved code, defaulting to
 * "en" when none is stored.
 */
package com.ixlevio.core.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.ixlevio.core.preferences.PreferenceHelper;

import java.util.Locale;

/**
 * Keeps the chosen language code and applies it to contexts.
 */
public class LocaleUtils {
    /** Not "language_selected": LoginFragment keeps a boolean flag under that key. */
    private static final String LANGUAGE_KEY = "language_code";

    public static String getLanguage(Context context) {
        return PreferenceHelper.getInstance().getString(LANGUAGE_KEY, "en");
    }

    public static Context setLocale(Context context, String language) {
        PreferenceHelper.getInstance().putString(LANGUAGE_KEY, language);
        return updateResources(context, language);
    }

    public static Context applyLocale(Context context) {
        return updateResources(context, getLanguage(context));
    }

    private static Context updateResources(Context context, String language) {
        // Locale.setDefault changes the process-wide default, and updateConfiguration also changes
        // the passed context's own resources, so the switch reaches more than the returned
        // context.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        // Callers should use this returned context to get resources in the new language.
        return context.createConfigurationContext(config);
    }
}
