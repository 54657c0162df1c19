/*
 * Runs the splash screen: after a short MotionLayout transition it starts loading an app-open ad,
 * a splash banner plus an interstitial, or an interstitial alone, and races that loading against a
 * countdown held in waitTimer. Ad callbacks and timer ticks all funnel into checkUserPermission,
 * which requests any missing permissions before sendIntentToHomeActivity picks the next screen and
 * shows whichever full-screen ad was loaded. The flags isClickToBannerAds, bannerAdFailedToLoad
 * and isIntentStart coordinate these competing paths, so navigation happens once. isExit decides
 * whether leaving the screen finishes it normally or kills the whole process.
 */
package com.lorsaria.nfcreader.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.common.module.model.AdDataResponse;
import com.common.module.model.ChangeStatus;
import com.common.module.storage.AppPref;
import com.lorsaria.nfcreader.BuildConfig;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.interfaces.Complete;
import com.lorsaria.nfcreader.utils.AdUtils;
import com.lorsaria.nfcreader.utils.FileUtils;
import com.lorsaria.nfcreader.utils.PermissionUtils;
import com.lorsaria.nfcreader.utils.StaticUtils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity implements Complete {

    /**
     * Milliseconds for the main splash countdown, filled by setSplashTime just before the timer is
     * created.
     */
    int SPLASH_TIME_OUT;
    /**
     * Set on the first call of sendIntentToHomeActivity so that later timers, ad callbacks or
     * permission results cannot start a second screen.
     */
    boolean isIntentStart = false;
    /**
     * While false, onStop and onBackPressed kill the process; it is set true before any intended
     * departure, such as a banner click, opening settings or navigating on.
     */
    boolean isExit = false;
    /**
     * Set once the system permission request is made, so timers firing afterwards do not ask
     * again; the result callbacks continue the flow instead.
     */
    boolean isRequestPermission = false;
    /**
     * True after the splash banner is clicked; most navigation paths check it so they wait until
     * onResume schedules navigation.
     */
    private boolean isClickToBannerAds = false;
    /**
     * The only countdown in use; each new timer replaces it and cancelTimer stops and clears it.
     */
    CountDownTimer waitTimer;
    @BindView(R.id.tvAppVersion)
    TextView tvAppVersion;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.motion_layout)
    MotionLayout motion_layout;
    /**
     * Holds the loaded splash interstitial, or null; the banner callbacks use it to decide whether
     * they can navigate early.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Records a banner failure that happened before the interstitial loaded, so the interstitial's
     * load callback can navigate at once.
     */
    private boolean bannerAdFailedToLoad;
    /**
     * Loaded app-open ad, shown by sendIntentToHomeActivity when the app-open flow is configured.
     */
    AppOpenAd appOpenAdGlob;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isHomeClick = false;
        setWindowFullScreen(tbMain);

        // When ads are marked removed or a purchase is pending, the purchase state is confirmed
        // again.
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false) || AppPref.getInstance(this).getValue("IS_PURCHASE_PENDING", false)) {
            checkInappPurchasedForConfirm();
        }

        // The stored installer check gates every real ad below and shortens the splash time in
        // setSplashTime.
        AppPref.getInstance(this).setValue("IS_FROM_PLAY_STORE", StaticUtils.verifyInstallerId(this));
        // init starts here only when offline, when ads may be displayed, or when ads are removed;
        // otherwise onComplete is the only path to init.
        if (!StaticUtils.isConnectingToInternet(this)) {
            init();
        } else if (AdUtils.canDisplayAd || AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            init();
        }

    }

    private void init() {
        // Waits 100 ms before starting the transition. The listener is attached in the same posted
        // task, and its completion drives the rest of the splash flow.
        new Handler().postDelayed(() -> {
            if (motion_layout != null){
                motion_layout.transitionToEnd();
            }
            if (motion_layout != null) {
                motion_layout.setTransitionListener(new TransitionAdapter() {
                    @Override
                    public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
                        showAppVersion();
                        // Ad loading starts before the countdown is created, but load callbacks
                        // run later on the main thread, so cancelTimer in them finds this timer.
                        initAdFlow();
                        setSplashTime();
                        // For example, with ads allowed and the app installed from the store the
                        // timeout is 15000 ms; if no ad callback navigates first, onFinish does,
                        // unless a banner click has handed control to onResume.
                        waitTimer = new CountDownTimer(SPLASH_TIME_OUT, 1000) {
                            public void onTick(long millisUntilFinished) {
                            }

                            public void onFinish() {
                                if (!isClickToBannerAds) {
                                    checkUserPermission();
                                }
                            }
                        }.start();
                    }
                });
            }
        }, 100);
    }

    private void initAdFlow() {
        // App-open takes priority. With a splash banner, the interstitial is loaded with
        // canNavigate false because the banner's own timer decides when to move on; with neither,
        // the interstitial alone may navigate.
        if (adCodesConfig.isAppOpen()) {
            initAppOpenAd();
        } else if (adCodesConfig.getIsShowSplashBanner()) {
            displaySplashBanner(rlAds);
            initInterstitialAd(false);
        } else {
            initInterstitialAd(true);
        }
    }

    private void displaySplashBanner(ViewGroup adsLayout) {
        // When the stored status has changed, a local demo banner built from saved data is shown
        // instead of a network ad.
        if (AppPref.getInstance(this).getValue("isStatusChanged", false)) {
            View demoBannerAdView = LayoutInflater.from(this).inflate(R.layout.layout_demo_banner, adsLayout, false);
            if (adsLayout != null) {
                adsLayout.addView(demoBannerAdView);
                setDataToDemoBanner(this, demoBannerAdView);
                adsLayout.setVisibility(View.VISIBLE);
            }

        } else if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            if (!AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false) && AdUtils.canDisplayAd) {
                // The empty-layout check keeps a second banner from being added if this runs
                // again.
                if (adsLayout != null && adsLayout.getChildCount() == 0) {
                    AdView mAdView = new AdView(this);
                    // Sizes the banner to the screen width in dp, as computed by getAdSize.
                    mAdView.setAdSize(getAdSize(this));
                    mAdView.setAdUnitId(adCodesConfig.getSplashBannerAdCode());
                    adsLayout.removeAllViews();
                    adsLayout.addView(mAdView);
                    adsLayout.setVisibility(View.VISIBLE);
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();
                    mAdView.loadAd(adRequest);

                    mAdView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            if (AppPref.getInstance(SplashActivity.this).getValue("REMOVE_ADS_KEY", false) || !AdUtils.canDisplayAd) {
                                adsLayout.setVisibility(View.GONE);
                            } else {
                                adsLayout.setVisibility(View.VISIBLE);
                                super.onAdLoaded();
                            }
                            // A loaded banner replaces the splash countdown with a 10 s one, so
                            // the banner stays on screen for a while.
                            cancelTimer();
                            waitTimer = new CountDownTimer(10000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    // Ticks come about once a second counting down from 10000 ms,
                                    // so from the tick near 5000 ms remaining, about five seconds
                                    // after loading, navigation happens early as soon as the
                                    // interstitial is ready; otherwise it waits for onFinish at 10
                                    // s.
                                    if (millisUntilFinished <= 5000) {
                                        if (!isClickToBannerAds) {
                                            if (mInterstitialAd != null) {
                                                cancelTimer();
                                                checkUserPermission();
                                            }
                                        }
                                    }
                                }

                                public void onFinish() {
                                    if (!isClickToBannerAds) {
                                        checkUserPermission();
                                    }
                                }
                            }.start();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            adsLayout.removeAllViews();
                            // With the interstitial already loaded there is nothing left to wait
                            // for. Otherwise the flag lets the interstitial's load callback
                            // navigate, and the splash countdown still covers the case where it
                            // never loads.
                            if (mInterstitialAd != null) {
                                cancelTimer();
                                checkUserPermission();
                            } else {
                                bannerAdFailedToLoad = true;
                            }
                        }

                        @Override
                        public void onAdClicked() {
                            super.onAdClicked();
                            // The countdown is stopped and isExit set so that leaving for the ad's
                            // destination does not trigger ExitApp in onStop; onResume resumes
                            // navigation on return.
                            cancelTimer();
                            isExit = true;
                            isClickToBannerAds = true;
                        }

                        @Override
                        public void onAdImpression() {
                            super.onAdImpression();
                        }
                    });
                }
            } else {
                if (adsLayout != null) {
                    adsLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    private void initAppOpenAd() {
        if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            if (AdUtils.canDisplayAd) {
                // A loaded ad navigates immediately and is shown later by
                // sendIntentToHomeActivity; a failed load still navigates, but only after a
                // further 3 s delay.
                AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        super.onAdLoaded(appOpenAd);
                        appOpenAdGlob = appOpenAd;
                        cancelTimer();
                        if (!isClickToBannerAds) {
                            checkUserPermission();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        appOpenAdGlob = null;
                        cancelTimer();
                        // The splash countdown was cancelled above, so this delayed runnable is
                        // the only path left that navigates after a failed load.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                cancelTimer();
                                if (!isClickToBannerAds) {
                                    checkUserPermission();
                                }
                            }
                        }, 3000);
                    }
                };
                AdRequest request = new AdRequest.Builder().build();
                AppOpenAd.load(this, adCodesConfig.getAppOpen(), request, loadCallback);
            }
        }
    }


    private AdSize getAdSize(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to dp for the adaptive banner; for example, 1080 px at density 2.625
        // gives 411 dp.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    private void setDataToDemoBanner(Context mContext, View demoBannerAdView) {

        RelativeLayout rlMain = demoBannerAdView.findViewById(R.id.rlMain);
        ImageView ivLogo = demoBannerAdView.findViewById(R.id.ivLogo);
        AppCompatTextView tvDescription = demoBannerAdView.findViewById(R.id.tvDescription);
        AppCompatTextView tvName = demoBannerAdView.findViewById(R.id.tvName);
        // The saved text is parsed as JSON into AdDataResponse; its change status supplies the
        // logo, description, button text and store link.
        String data = FileUtils.readeDataFromFile(mContext);
        AdDataResponse dataResponse = new Gson().fromJson(data, AdDataResponse.class);
        ChangeStatus changeStatus = dataResponse.getChangeStatus();
        // Image loading errors are caught and printed so the text fields are still filled.
        try {
            Glide.with(mContext).load(changeStatus.getAppLogo()).into(ivLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppCompatTextView tvNavigate = demoBannerAdView.findViewById(R.id.tvNavigate);
        tvDescription.setText(changeStatus.getDescription());

        // Button text holding exactly two parts, such as "Name##Install", sets the name to "Name"
        // and the button to "Install". Any other count, for example "a##b##c" or "a##" (Java's
        // split drops the trailing empty part), puts the whole text on the button and leaves the
        // name as it is.
        if (changeStatus.getButtonText().split("##").length == 2) {
            String title[] = changeStatus.getButtonText().split("##");
            tvName.setText(title[0]);
            tvNavigate.setText(title[1]);
        } else {
            tvNavigate.setText(changeStatus.getButtonText());
        }
        rlMain.setOnClickListener(view -> {
            if (dataResponse.getChangeStatus().getPlayStoreUrl() != null) {
                openPlayStore(mContext, dataResponse.getChangeStatus().getPlayStoreUrl());
            }
        });
    }

    private void openPlayStore(Context mContext, String playStoreUrl) {
        // Null or empty links are ignored, and any exception from starting the view intent, such
        // as no app handling it, is swallowed.
        if (!TextUtils.isEmpty(playStoreUrl)) {
            try {
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse(playStoreUrl));
                mContext.startActivity(webIntent);
            } catch (Exception e) {

            }
        }
    }

    private void setSplashTime() {
        // Each later check overrides the earlier value, so the result is 15000 ms only when ads
        // are not removed, the device is online and the app came from the store; any other case
        // gives 3000 ms.
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            SPLASH_TIME_OUT = 3000;
        } else {
            SPLASH_TIME_OUT = 15000;
        }
        if (!StaticUtils.isConnectingToInternet(this)) {
            SPLASH_TIME_OUT = 3000;
        }
        if (!AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            SPLASH_TIME_OUT = 3000;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only on return from a banner click. It hides the banner and clears isExit, so
        // leaving again kills the app, and navigates after a 2 s countdown.
        if (isClickToBannerAds) {
            rlAds.setVisibility(View.GONE);
            isExit = false;
            waitTimer = new CountDownTimer(2000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    checkUserPermission();
                }
            }.start();
        }
    }

    private void initInterstitialAd(boolean canNavigate) {
        // canNavigate is false when a splash banner owns the timing, so a loaded interstitial is
        // only stored unless the banner has already failed.
        if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            if (AdUtils.canDisplayAd) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(this, adCodesConfig.getSplashInterstitial(), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                super.onAdLoaded(interstitialAd);
                                mInterstitialAd = interstitialAd;

                                // The banner already failed and left navigation to this callback,
                                // so it moves on now whatever canNavigate is.
                                if (bannerAdFailedToLoad) {
                                    cancelTimer();
                                    checkUserPermission();
                                } else {
                                    if (canNavigate) {
                                        cancelTimer();
                                    }
                                    if (!isClickToBannerAds) {
                                        if (canNavigate) {
                                            checkUserPermission();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                mInterstitialAd = null;
                                // After a banner click, navigation goes ahead at once instead of
                                // waiting for onResume.
                                if (isClickToBannerAds) {
                                    cancelTimer();
                                    checkUserPermission();
                                } else {
                                    if (canNavigate) {
                                        cancelTimer();
                                    }
                                    // With canNavigate true the countdown was just cancelled, so
                                    // this 3 s delay is the only remaining trigger; with false,
                                    // the banner's or splash timer still decides.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isClickToBannerAds) {
                                                if (canNavigate) {
                                                    checkUserPermission();
                                                }
                                            }
                                        }
                                    }, 3000);
                                }
                            }
                        });
            }
        }
    }

    private void sendIntentToHomeActivity() {
        if (!isIntentStart) {
            isIntentStart = true;
            // Offline with a changed status goes to the demo screen. Before the first full app
            // open, the language screen comes first unless a language was chosen, then the
            // tutorial; otherwise the main screen.
            if (!StaticUtils.isConnectingToInternet(this) && AppPref.getInstance(this).getValue("isStatusChanged", false)) {
                startActivity(new Intent(this, DemoActivity.class));
                finish();
            } else if (!AppPref.getInstance(this).getValue("IS_FOR_FIRST_TIME_APP_OPEN", false)) {
                if (!AppPref.getInstance(this).getValue("IS_FOR_FIRST_TIME_LANGUAGE", false)) {
                    Intent intent = new Intent(SplashActivity.this, LanguageActivity.class);
                    intent.putExtra("INTENT_PASS", "FIRST_TIME");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(SplashActivity.this, TutorialActivity.class);
                    intent.putExtra("INTENT_PASS", "FIRST_TIME");
                    startActivity(intent);
                }
            } else {
                navigateToDifferentScreen(new Intent(SplashActivity.this, MainActivity.class));
            }
            // The full-screen ad is shown after the next activity has been started, so it appears
            // over that screen.
            if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
                if (adCodesConfig.isAppOpen()) {
                    if (appOpenAdGlob != null) {
                        appOpenAdGlob.show(this);
                    }
                } else {
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(SplashActivity.this);
                    }
                }
            }
            // isExit is set before finish so the resulting onStop does not kill the process.
            isExit = true;
            finish();
        }
    }

    private void cancelTimer() {
        if (waitTimer != null) {
            // Clearing the reference makes repeated calls harmless, since several callbacks may
            // cancel the same timer.
            waitTimer.cancel();
            waitTimer = null;
        }
    }

    private void showAppVersion() {
        // Appends the build's version name to the localized prefix string.
        tvAppVersion.setText(getString(R.string.version).concat(BuildConfig.VERSION_NAME));
    }

    private void checkUserPermission() {
        if (!isRequestPermission) {
            // With no permissions to ask for, or all already granted, this goes straight to
            // navigation.
            if (PERMISSIONS.length > 0) {
                if (PermissionUtils.hasPermissions(this, PERMISSIONS)) {
                    sendIntentToHomeActivity();
                } else {
                    isRequestPermission = true;
                    PermissionUtils.hideDialogWhenDeniedPermission();
                    // The same request code is checked in onActivityResult for the return from the
                    // settings screen.
                    PermissionUtils.requestPermission(this, PERMISSIONS, PERMISSION);
                }
            } else {
                sendIntentToHomeActivity();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An interrupted request delivers empty results; then both counts are zero, nothing
        // happens, and the user stays on the splash screen.
        if (requestCode == PERMISSION) {
            List<String> grantedPermissions = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.add(permissions[i]);
                }
            }
            // Navigation needs every result granted; any denial shows the explanation dialog
            // instead.
            if (grantedPermissions.size() == grantResults.length) {
                if (grantResults.length > 0) {
                    showAdOrNavigateToNextScreen();
                }
            } else {
                showPermissionRequiredInfoDialog(requestCode, getString(R.string.contact_permission_msg), getString(R.string.allow_read_phone_state_permission_text_2));
            }
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from the settings screen opened by the dialog, checking the
        // permissions afresh.
        if (requestCode == PERMISSION) {
            if (PermissionUtils.hasPermissions(this, PERMISSIONS)) {
                showAdOrNavigateToNextScreen();
            } else {
                showPermissionRequiredInfoDialog(requestCode, getString(R.string.contact_permission_msg), getString(R.string.allow_read_phone_state_permission_text_2));
            }
        }
    }

    /**
     * Currently only navigates; the ad itself is shown inside sendIntentToHomeActivity.
     */
    private void showAdOrNavigateToNextScreen() {
        sendIntentToHomeActivity();
    }

    private void showPermissionRequiredInfoDialog(final int requestCode, String message1, String message2) {
        // Any dialog already showing is hidden first. The positive action opens settings when
        // hasPermissionDenied reports false, setting isExit so the stop caused by leaving does not
        // kill the app, and asks again otherwise. The negative action moves on without the
        // permissions.
        PermissionUtils.hideDialogWhenDeniedPermission();
        PermissionUtils.showDialogWhenDeniedPermission(this, message1, message2, view -> {
            if (!PermissionUtils.hasPermissionDenied(SplashActivity.this, PERMISSIONS)) {
                StaticUtils.openSettingScreen(this, requestCode);
                isExit = true;
            } else {
                PermissionUtils.requestPermission(SplashActivity.this, PERMISSIONS, requestCode);
            }
        }, view -> showAdOrNavigateToNextScreen());
    }

    @Override
    protected void onStop() {
        // Any stop while isExit is false, such as the user going home during the splash, ends the
        // app instead of leaving the splash in the background.
        if (!isExit) {
            ExitApp();
        }
        super.onStop();
    }

    private void ExitApp() {
        // The task is sent back, the activity finished and then the process itself is killed.
        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only when isExit is already true; otherwise ExitApp ends
        // the process.
        if (!isExit) {
            ExitApp();
        }
        super.onBackPressed();
    }

    @Override
    protected Complete getCallBack() {
        return this;
    }

    @Override
    public void onComplete() {
        init();
    }
}
