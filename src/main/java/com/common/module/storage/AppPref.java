package com.common.module.storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed key/value settings of the app, kept in one private SharedPreferences file. Every getter
 * returns the given default while its key is unset.
 */
public class AppPref {

    /**
     * Name of the preferences file. LocaleHelper reads "currentLanguage" from the same file.
     */
    private static final String PREF_NAME = "AppPref";

    private static AppPref appPref;
    private final Context context;
    private final SharedPreferences sharedPreferences;

    private AppPref(Context context) {
        this.context = context;
        this.sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The instance is bound to the application context, so an Activity or Service passed here is
     * not held. A new application context (a new process or test application) gets a new instance.
     */
    public static AppPref getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (appPref == null || appPref.context != appContext) {
            appPref = new AppPref(appContext);
        }
        return appPref;
    }

    public boolean getValue(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public String getValue(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public void setValue(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void setValue(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void setValue(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }
}
