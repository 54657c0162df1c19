package com.lorsaria.nfcreader.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.module.storage.AppPref;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lorsaria.nfcreader.BuildConfig;

/**
 * AdMob banners and interstitials. Nothing is loaded or shown when ads were removed by purchase
 * (REMOVE_ADS_KEY), when consent does not allow ads (canDisplayAd false), or when the app was not
 * installed from the Play Store (IS_FROM_PLAY_STORE false).
 */
public class AdUtils {

    /**
     * The consent result (ConsentInformation.canRequestAds()). It stays false until consent is
     * checked, so no ad is requested before that.
     */
    public static boolean canDisplayAd = false;

    /**
     * One interstitial is shared by all screens: a screen loads it when it opens and the next
     * navigation shows it. It is null until an ad loads and again after it is shown.
     */
    private static InterstitialAd mInterstitialAd;
    private static boolean isInterstitialLoading = false;

    private static boolean isAdAllowed(Context context) {
        AppPref appPref = AppPref.getInstance(context);
        return !appPref.getValue("REMOVE_ADS_KEY", false)
                && canDisplayAd
                && appPref.getValue("IS_FROM_PLAY_STORE", false);
    }

    /**
     * Requests an interstitial unless one is already loaded or loading.
     */
    public static void loadInterstitial(Activity activity, String adUnitId) {
        if (!isAdAllowed(activity) || mInterstitialAd != null || isInterstitialLoading) {
            return;
        }
        isInterstitialLoading = true;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(activity, adUnitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                isInterstitialLoading = false;
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                isInterstitialLoading = false;
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Shows the loaded interstitial, if any, once. StaticData.isAdOpen is true while it is on
     * screen, so leaving the app for the ad is not taken as a home press.
     */
    public static void displayInterstitial(Activity activity) {
        if (!isAdAllowed(activity) || mInterstitialAd == null) {
            return;
        }
        InterstitialAd interstitialAd = mInterstitialAd;
        mInterstitialAd = null;
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                StaticData.isAdOpen = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                StaticData.isAdOpen = false;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                StaticData.isAdOpen = false;
            }
        });
        StaticData.isAdOpen = true;
        interstitialAd.show(activity);
    }

    /**
     * Puts a new adaptive banner into container, replacing what it holds. The container shows once
     * the banner loads and is hidden when it fails or ads are not allowed.
     */
    public static void displayBanner(ViewGroup container, Activity activity) {
        displayAdView(container, activity, BuildConfig.BANNER_SMART_ID);
    }

    /**
     * Shows an ad in the native-ad slot. isLargeAd picks the rectangle ad unit rather than the
     * banner unit. The slot is hidden when the ad fails or ads are not allowed.
     */
    public static void displayNativeAd(FrameLayout container, boolean isLargeAd, Activity activity) {
        displayAdView(container, activity, isLargeAd ? BuildConfig.BANNER_RECTANGLE_SMART_ID : BuildConfig.BANNER_SMART_ID);
    }

    private static void displayAdView(ViewGroup container, Activity activity, String adUnitId) {
        container.removeAllViews();
        if (!isAdAllowed(activity)) {
            container.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(getAdSize(activity));
        adView.setAdUnitId(adUnitId);
        container.addView(adView);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Ads may have been removed or refused while the request was in flight.
                if (isAdAllowed(activity)) {
                    container.setVisibility(View.VISIBLE);
                } else {
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                container.removeView(adView);
                container.setVisibility(View.GONE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Anchored adaptive banner size for the full screen width in dp.
     */
    private static AdSize getAdSize(Activity activity) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        int adWidth = (int) (displayMetrics.widthPixels / displayMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
}
