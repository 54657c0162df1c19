package com.lorsaria.nfcreader.utils;

import android.content.Context;
import android.content.res.Configuration;

import com.common.module.storage.AppPref;

import java.util.Locale;

/**
 * Applies the app language. The code is kept under "currentLanguage" in AppPref, the same key the
 * language screens read, and is "en" until one is chosen.
 */
public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "currentLanguage";

    /**
     * Returns newBase wrapped in the stored language, for attachBaseContext.
     */
    public static Context onAttach(Context context) {
        return updateResources(context, getLanguage(context));
    }

    public static String getLanguage(Context context) {
        return AppPref.getInstance(context).getValue(SELECTED_LANGUAGE, "en");
    }

    /**
     * Stores the language and returns a context whose configuration uses it. It also becomes the
     * default Locale of the process; screens created afterwards pick it up in onAttach.
     */
    public static Context setLocale(Context context, String language) {
        AppPref.getInstance(context).setValue(SELECTED_LANGUAGE, language);
        return updateResources(context, language);
    }

    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        return context.createConfigurationContext(configuration);
    }
}
