/*
 * Loads and shows Google Mobile Ads app-open ads, and tracks the current activity through
 * application lifecycle callbacks. fetchAd loads one ad into a static field unless one under four
 * hours old is already held. showAdIfAvailable shows that ad over the current activity, or only
 * fetches when none is ready or one is already showing. Dismissing an ad clears it and fetches the
 * next one. Both entry points do nothing unless all three flags are true. Each construction
 * registers another set of callbacks, so getInstance keeps the app to one instance when callers
 * use it.
 */
package com.lorsaria.nfcreader.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lorsaria.nfcreader.activities.BaseActivity;
import com.lorsaria.nfcreader.application.BaseApplication;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

public class AppOpenManager
        implements Application.ActivityLifecycleCallbacks {

    private static AppOpenManager appOpenManager;
    private final BaseApplication myApplication;
    /**
     * The ad and isShowingAd are static and shared by all instances, but loadTime is per instance:
     * the freshness check uses the time recorded by the instance whose callback stored the ad.
     */
    private static AppOpenAd appOpenAd;
    private static boolean isShowingAd;
    private Activity currentActivity;
    /**
     * Stays 0 until the first load; while appOpenAd is null the ad counts as unavailable anyway.
     */
    private long loadTime = 0;
    public AppOpenManager(BaseApplication myApplication) {
        this.myApplication = myApplication;
        this.myApplication.registerActivityLifecycleCallbacks(this);
    }

    public static AppOpenManager getInstance(BaseApplication myApplication) {
        if (appOpenManager == null) {
            appOpenManager = new AppOpenManager(myApplication);
        }
        return appOpenManager;
    }

    /** Request an ad. */
    public void fetchAd(boolean isFromPlayStore, boolean isShowOpenAppNetworkLoad, boolean isConsentKey) {

        if (isFromPlayStore && isShowOpenAppNetworkLoad && isConsentKey) {
            // Have unused ad, no need to fetch another.
            if (isAdAvailable()) {
                return;
            }

            // Only success is handled. A failed load leaves appOpenAd unchanged, and the next
            // fetchAd call tries again.
            AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    super.onAdLoaded(ad);
                    appOpenAd = ad;
                    // Load time in epoch milliseconds, compared later by
                    // wasLoadTimeLessThanNHoursAgo.
                    loadTime = (new Date()).getTime();
                }
            };

            AdRequest request = new AdRequest.Builder().build();

            // The load runs asynchronously, and the ad arrives later in onAdLoaded. The ad unit id
            // comes from BaseActivity.adCodesConfig.
            AppOpenAd.load(
                    myApplication,
                    BaseActivity.adCodesConfig.getAppOpen(),
                    request, loadCallback);
        }
    }

    public void showAdIfAvailable(boolean isFromPlayStore, boolean isShowOpenAppNetworkLoad, boolean isConsentKey) {

        if (isFromPlayStore && isShowOpenAppNetworkLoad && isConsentKey) {
            // Only show ad if there is not already an app open ad currently showing
            if (isShowingAd || !isAdAvailable()) {
                fetchAd(isFromPlayStore, isShowOpenAppNetworkLoad, isConsentKey);
                return;
            }

            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The field must be cleared before fetchAd; otherwise isAdAvailable would
                    // still see the used ad, and fetchAd would return without loading.
                    appOpenAd = null;
                    isShowingAd = false;
                    fetchAd(isFromPlayStore, isShowOpenAppNetworkLoad, isConsentKey);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                }
            };

            if (appOpenAd != null) {
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                // The ad is shown over the activity that was last started or resumed.
                appOpenAd.show(currentActivity);
            }
        }

    }

    /** Check if ad exists and can be shown. */
    private boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    /**
     * Example: an ad loaded 3 hours ago gives 10,800,000 ms, below 3,600,000 × 4 = 14,400,000, so
     * the result is true; at exactly 4 hours it is false.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        long dateDifference = (new Date()).getTime() - this.loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, even one that is not the current activity.
        currentActivity = null;
    }

}
