/*
 * Sets up process-wide state at launch: a static instance, window dimensions, the stored locale
 * and Firebase. It then registers as a process lifecycle observer. When the whole process stops,
 * it flags BaseActivity.isHomeClick unless StaticData.isAdOpen is set. It also offers helpers for
 * checking connectivity and making notification ids.
 */
package com.lorsaria.nfcreader.application;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.common.module.storage.AppPref;
import com.common.module.utils.CommonUtils;
import com.lorsaria.nfcreader.activities.BaseActivity;
import com.lorsaria.nfcreader.utils.LocaleHelper;
import com.lorsaria.nfcreader.utils.StaticData;
import com.lorsaria.nfcreader.utils.StaticUtils;
import com.lorsaria.nfcreader.utils.analytic.FireBaseEventUtils;

import java.util.Date;
import java.util.Random;

/**
 * Base Application class for app, created when the app is launched.
 */

public class BaseApplication extends MultiDexApplication implements LifecycleEventObserver {

    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    public static BaseApplication baseApplication;
    public static boolean isAppWentToBg = true;

    public static BaseApplication getInstance() {
        return baseApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so the calls below can use the static instance.
        baseApplication = this;
        MultiDex.install(this);
        StaticUtils.setWindowDimensions(baseApplication);
        CommonUtils.setWindowDimensions(baseApplication);
        changeAppLanguage();
        FireBaseEventUtils.initializeFirebase(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private void changeAppLanguage() {
        AppPref refs = AppPref.getInstance(getApplicationContext());
        // The saved language is applied to the context and then written again under the
        // "currentLanguage" key.
        LocaleHelper.setLocale(getApplicationContext(), LocaleHelper.getLanguage(getApplicationContext()));
        refs.setValue("currentLanguage", LocaleHelper.getLanguage(getApplicationContext()));
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null)
            return false;

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is neither connected nor connecting, gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public int getUniqueNotificationId() {
        int ranNotificationId;
        try {
            // Uses seconds since the epoch taken modulo Integer.MAX_VALUE, so the value fits in an
            // int. Two calls within the same second return the same id.
            ranNotificationId = (int) ((new Date().getTime() / 1000L) % Integer.MAX_VALUE);
        } catch (Exception ex) {
            ex.printStackTrace();
            // The fallback gives a random value from 10 to 9008 inclusive.
            ranNotificationId = new Random().nextInt(8999) + 10;
        }
        return ranNotificationId;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_STOP:
                // ON_STOP comes from the process lifecycle, so it fires when no activity is
                // visible. A stop caused while an ad is open does not set isHomeClick.
                if (!StaticData.isAdOpen) {
                    BaseActivity.isHomeClick = true;
                }
                break;
        }
    }
}
