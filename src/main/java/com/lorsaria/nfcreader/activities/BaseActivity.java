/*
 * Serves as the common parent of the app's screens. It combines NFC tag capture, ad-free purchase
 * handling, ad configuration, consent and UI helpers. NFC foreground dispatch is turned on in
 * onResume and off in onPause, so a scanned tag goes to whichever subclass screen is in front.
 * While the screen is started, a connectivity receiver can open a billing connection and run
 * checkInappPurchased, which either marks the app ad-free or loads ad codes and checks consent;
 * these routes end in callOnComplete, which hands control back to the subclass through
 * getCallBack. Purchases started by inAppProductProcess return through onPurchasesUpdated and
 * handlePurchases, and outcomes are kept in AppPref keys such as REMOVE_ADS_KEY,
 * IS_PURCHASE_PENDING and EEA_USER, plus the static AdUtils.canDisplayAd flag.
 */
package com.lorsaria.nfcreader.activities;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.nfc.NfcAdapter;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.common.module.model.AdDataResponse;
import com.common.module.model.AdsOfThisCategory;
import com.common.module.storage.AppPref;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.application.BaseApplication;
import com.lorsaria.nfcreader.datalayers.retrofit.ApiInterface;
import com.lorsaria.nfcreader.datalayers.retrofit.RetrofitProvider;
import com.lorsaria.nfcreader.datalayers.serverad.OnAdLoaded;
import com.lorsaria.nfcreader.interfaces.Complete;
import com.lorsaria.nfcreader.models.AdCodesConfig;
import com.lorsaria.nfcreader.utils.AdUtils;
import com.lorsaria.nfcreader.utils.AppOpenManager;
import com.lorsaria.nfcreader.utils.FileUtils;
import com.lorsaria.nfcreader.utils.LocaleHelper;
import com.lorsaria.nfcreader.utils.PopUtils;
import com.lorsaria.nfcreader.utils.StaticUtils;
import com.lorsaria.nfcreader.utils.analytic.FireBaseEventUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both billing listeners. PurchasesUpdatedListener receives the results of purchase
 * flows launched from this screen, and PurchasesResponseListener receives the answers to
 * queryPurchases. Subclasses must supply getLayoutId and getCallBack.
 */
public abstract class BaseActivity extends AppCompatActivity implements PurchasesUpdatedListener, PurchasesResponseListener {
    /**
     * Static, so every screen reads the same ad codes. It starts as a default config and is later
     * replaced by the stored JSON or by the remote value in setAdCodesFromRemoteConfig; the remote
     * replacement happens asynchronously.
     */
    public static AdCodesConfig adCodesConfig = new AdCodesConfig();
   /**
    * Static one-shot flag: when onResume finds it set, it clears it and tries to show an app-open
    * ad, so it must be set before the next screen resumes for that ad to be attempted.
    */
   public static boolean isHomeClick = false;

    /**
     * Firebase Remote config object
     */
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Unbinder Used For BindView Annotation
     */
    Unbinder unbinder;

    /**
     * Stays null when getLayoutId returns null, because onCreate returns early, or when the device
     * has no NFC adapter; onPause and onResume then skip foreground dispatch.
     */
    private NfcAdapter mNfcAdapter;
    final int PERMISSION = 1210;
    String[] PERMISSIONS = new String[]{};

    BroadcastReceiver connectionBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs the purchase check only while ads are not removed and AdUtils.canDisplayAd is
            // false; once consent sets canDisplayAd true or a purchase sets REMOVE_ADS_KEY, later
            // network changes do nothing here.
            if (!AppPref.getInstance(BaseActivity.this).getValue("REMOVE_ADS_KEY", false)
                    && !AdUtils.canDisplayAd) {
                // The client is built lazily with this activity as its PurchasesUpdatedListener,
                // so the results of any later billing flow arrive in onPurchasesUpdated.
                if (billingClient == null) {
                    billingClient = BillingClient.newBuilder(BaseActivity.this).enablePendingPurchases().setListener(BaseActivity.this).build();
                }
                // A client that is already ready is left alone, so checkInappPurchased runs only
                // when a new connection finishes setup with OK; a non-OK setup or a disconnect
                // ends here without reaching callOnComplete.
                if (!billingClient.isReady()) {
                    billingClient.startConnection(new BillingClientStateListener() {
                        @Override
                        public void onBillingSetupFinished(BillingResult billingResult) {
                            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                                checkInappPurchased();
                            }
                        }

                        @Override
                        public void onBillingServiceDisconnected() {
                        }
                    });
                }
            }
        }
    };
    private BillingClient billingClient;
    /**
     * Called by the billing library after handlePurchases asks it to acknowledge an ad_free
     * purchase. Only an OK result marks the app ad-free. REMOVE_ADS_KEY is written before
     * deleteFCMTokenAfterInAppPurchase because that method checks the key and would skip the token
     * deletion otherwise. A failed acknowledgement changes no flag and does not call
     * callOnComplete.
     */
    AcknowledgePurchaseResponseListener ackPurchase = billingResult -> {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            AppPref.getInstance(BaseActivity.this).setValue("EEA_USER", false);
            AppPref.getInstance(BaseActivity.this).setValue("REMOVE_ADS_KEY", true);
            AppPref.getInstance(BaseActivity.this).setValue("IS_PURCHASE_PENDING", false);
            AdUtils.canDisplayAd = false;
            deleteFCMTokenAfterInAppPurchase();
            callOnComplete();
        }
    };

    /**
     * Builds a fresh list on each call, so a caller may change it freely. Entry 0 is the label
     * "Custom URL" rather than a prefix; the remaining entries are URI scheme prefixes in list
     * order.
     */
    public static List<String> setCustomLinkTypeList() {
        List<String> listOfLinkType = new ArrayList<>();
        listOfLinkType.add("Custom URL");
        listOfLinkType.add("http://www.");
        listOfLinkType.add("https://www.");
        listOfLinkType.add("http://");
        listOfLinkType.add("https://");
        listOfLinkType.add("ftp://anonymous:anonymous@");
        listOfLinkType.add("ftp://ftp.");
        listOfLinkType.add("ftps://");
        listOfLinkType.add("sftp://");
        listOfLinkType.add("smb://");
        listOfLinkType.add("nfs://");
        listOfLinkType.add("ftp://");
        listOfLinkType.add("dav://");
        listOfLinkType.add("news:");
        listOfLinkType.add("telnet://");
        listOfLinkType.add("imap:");
        listOfLinkType.add("rtsp://");
        listOfLinkType.add("urn:");
        listOfLinkType.add("pop:");
        listOfLinkType.add("sip:");
        listOfLinkType.add("sips:");
        listOfLinkType.add("tftp:");
        listOfLinkType.add("btspp://");
        listOfLinkType.add("btl2cap://");
        listOfLinkType.add("btgoep://");
        listOfLinkType.add("tcpobex://");
        listOfLinkType.add("irdaobex://");
        listOfLinkType.add("file://");
        listOfLinkType.add("urn:epc:id:");
        listOfLinkType.add("urn:epc:tag:");
        listOfLinkType.add("urn:epc:pat:");
        listOfLinkType.add("urn:epc:raw:");
        listOfLinkType.add("urn:epc:");
        listOfLinkType.add("urn:nfc:");
        return listOfLinkType;
    }

    /**
     * init method
     *
     * @param savedInstanceState : the activity is being re-initialized after previously being shut down then this Bundle contains the data it most recently
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass returning null gets no content view, no ButterKnife binding and no NFC
        // adapter lookup; unbinder and mNfcAdapter then stay null, which onDestroy, onPause and
        // onResume check for.
        if (getLayoutId() == null) {
            return;
        }
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);

        // getDefaultAdapter returns null on devices without NFC hardware; the adapter is only used
        // for foreground dispatch in onResume and onPause.
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
    }

    /**
     * Passes the incoming context through LocaleHelper.onAttach first, so whatever context that
     * returns becomes the base this screen's resources and strings are read from.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Foreground dispatch has to be turned off before the activity leaves the foreground,
        // matching enableForegroundDispatch in onResume; any exception from the adapter is printed
        // and the pause continues.
        try {
            if (mNfcAdapter != null) {
                mNfcAdapter.disableForegroundDispatch(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Finding a purchased "ad_free" marks the app ad-free and finishes at once, skipping remote
     * config and consent. Without it, ad codes are loaded and consent is checked, and that path ends
     * in callOnComplete. A client that is null or not ready completes immediately.
     */
    private void checkInappPurchased() {
        // The ad-free hit calls callOnComplete directly, and the other path reaches it through
        // checkConsent. checkConsent is called as soon as setAdCodesFromRemoteConfig returns, so
        // it does not wait for the remote fetch that method starts.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), (billingResult, list) -> {
                for (Purchase purchase : list) {
                    // A pending purchase is not paid yet, so it leaves the ads on.
                    if (purchase.getProducts().contains("ad_free") && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        AppPref.getInstance(BaseActivity.this).setValue("REMOVE_ADS_KEY", true);
                        AdUtils.canDisplayAd = false;
                        deleteFCMTokenAfterInAppPurchase();
                        callOnComplete();
                        return;
                    }
                }
                setAdCodesFromRemoteConfig();
                checkConsent();
            });
        } else {
            callOnComplete();
        }
    }

    private void setAdCodesFromRemoteConfig() {
        // Unless the IS_FROM_PLAY_STORE preference is true, nothing is loaded and the static
        // adCodesConfig keeps whatever value it already has.
        if (!AppPref.getInstance(BaseActivity.this).getValue("IS_FROM_PLAY_STORE", false)) {
            return;
        }

        // On the first run the stored JSON is empty, so the current static config is saved as the
        // starting value. Later runs load the saved JSON instead; a parse error keeps the current
        // static value and only logs an event.
        if (AppPref.getInstance(BaseActivity.this).getValue("ad_codes_json", "").isEmpty()) {
            AppPref.getInstance(BaseActivity.this).setValue("ad_codes_json", new Gson().toJson(adCodesConfig));
            FireBaseEventUtils.eventForStaticDataSet("FirstTimeDefaultAdCode");
        } else
            try {
                adCodesConfig = new Gson().fromJson(AppPref.getInstance(BaseActivity.this).getValue("ad_codes_json", ""), AdCodesConfig.class);
            } catch (JsonSyntaxException e) {
                FireBaseEventUtils.eventForStaticDataSet("AppPrefConversionFailed");
            }

        // When offline, the stored or default codes stay in place and no fetch starts.
        if (!StaticUtils.isConnectingToInternet(this))
            return;

        // Get Firebase Remote Config Instance
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Built with default settings, so the library's own default fetch interval applies.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .build();
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);

        try {
            // fetchAndActivate runs asynchronously. The complete listener is tied to this
            // activity, so the Tasks API drops it if the activity stops before the fetch ends.
            mFirebaseRemoteConfig.fetchAndActivate()
                    .addOnCompleteListener(this, task -> {
                        if (task.isSuccessful()) {
                            try {
                                // Reads the "NFC_data_inter" parameter as an AdCodesConfig; the
                                // fetch time is stored only when this parse does not throw.
                                adCodesConfig = new Gson().fromJson(mFirebaseRemoteConfig.getString("NFC_data_inter"), AdCodesConfig.class);
                                AppPref.getInstance(BaseActivity.this).setValue("adCodesFetchTimeStamp", System.currentTimeMillis());
                            } catch (JsonSyntaxException e) {
                                adCodesConfig = new AdCodesConfig();
                                FireBaseEventUtils.eventForStaticDataSet("JsonSyntaxException");
                            }
                        } else {
                            adCodesConfig = new AdCodesConfig();
                            FireBaseEventUtils.eventForStaticDataSet("Unsuccessful");
                        }
                        // fromJson can return null instead of throwing, so this check swaps in the
                        // default config and later readers of adCodesConfig get an object rather
                        // than null.
                        if (adCodesConfig == null) {
                            adCodesConfig = new AdCodesConfig();
                            FireBaseEventUtils.eventForStaticDataSet("Null_JSON");
                        }
                        // Each branch above ends here, saving the resulting config to
                        // ad_codes_json so that a later offline start reads it back.
                        AppPref.getInstance(BaseActivity.this).setValue("ad_codes_json", new Gson().toJson(adCodesConfig));
                    })
                    .addOnFailureListener(e -> {
                        // On a failed fetch this runs alongside the complete listener's failure
                        // branch; both reset to defaults and save them, so the outcome is the same
                        // whichever runs last.
                        FireBaseEventUtils.eventForStaticDataSet("Call_Failed");
                        adCodesConfig = new AdCodesConfig();
                        AppPref.getInstance(BaseActivity.this).setValue("ad_codes_json", new Gson().toJson(adCodesConfig));
                    });
        } catch (Exception e) {
            // Covers exceptions thrown while setting up the fetch and its listeners; the codes
            // loaded from storage above remain in use.
            FireBaseEventUtils.eventForStaticDataSet("Unknown");
        }
    }

    @Override
    protected void onStart() {
        // Paired with unregisterReceiver in onStop. Unregistering a receiver that was never
        // registered throws, so the two calls have to stay in these matching lifecycle methods.
        super.onStart();
        registerConnectionReceiver();
    }

    /**
     * Register Connection Receiver and get response
     */
    private void registerConnectionReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        // Listens for both connectivity and Wi-Fi state changes, so a single network change can
        // deliver the receiver more than once.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        registerReceiver(connectionBroadcastReceiver, intentFilter);
    }

    /**
     * Request for Server Ad using retrofit
     *
     * @param onAdLoaded : whe called notify for ad dataAdResponse instance
     */
    public void requestForServerAd(final OnAdLoaded onAdLoaded) {
        // Nothing happens when offline: onAdLoaded is not called, so a caller waiting on it gets
        // no answer. Online, adLoad(true) is reported only when the first data entry has at least
        // one ad; the other paths report false, and a null onAdLoaded is tolerated everywhere.
        if (StaticUtils.isConnectingToInternet(BaseActivity.this)) {
            RetrofitProvider.createAdService(ApiInterface.class).getServerAdsUsingAppKey("YOUR_APP_KEY").enqueue(new Callback<AdDataResponse>() {
                @Override
                public void onResponse(Call<AdDataResponse> call, Response<AdDataResponse> response) {
                    if (response.body() != null) {
                        try {
                            AdDataResponse dataAdResponse = response.body();
                            if (dataAdResponse != null && !dataAdResponse.getIsError() && dataAdResponse.getData() != null) {
                                // Only the first data entry is used. Any exception in this block
                                // is logged, and onAdLoaded is then told no ad loaded.
                                List<AdsOfThisCategory> adsOfThisCategories = dataAdResponse.getData().get(0).getAdsOfThisCategory();

                                // isStatusChanged mirrors whether the server sent any change
                                // status. It is written before the ad list is checked, so it is
                                // updated even when no ads follow.
                                if (dataAdResponse.getChangeStatus() != null) {
                                    AppPref.getInstance(BaseActivity.this).setValue("isStatusChanged", true);
                                } else {
                                    AppPref.getInstance(BaseActivity.this).setValue("isStatusChanged", false);
                                }
                                if (adsOfThisCategories.size() > 0) {
                                    // The old data file is deleted before the whole response, not
                                    // only the ad list, is written as JSON, so only the latest
                                    // response is kept on disk.
                                    FileUtils.deleteDataFile(BaseActivity.this);
                                    Gson gson = new GsonBuilder().create();
                                    String myJson = gson.toJson(dataAdResponse);
                                    FileUtils.writeJsonFileToStoreAdResponse(BaseActivity.this, myJson);
                                    if (onAdLoaded != null) {
                                        onAdLoaded.adLoad(true);
                                    }
                                } else {
                                    if (onAdLoaded != null) {
                                        onAdLoaded.adLoad(false);
                                    }
                                }
                            } else {
                                if (onAdLoaded != null) {
                                    onAdLoaded.adLoad(false);
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            if (onAdLoaded != null) {
                                onAdLoaded.adLoad(false);
                            }
                        }
                    } else {
                        if (onAdLoaded != null) {
                            onAdLoaded.adLoad(false);
                        }
                    }
                }

                @Override
                public void onFailure(Call<AdDataResponse> call, Throwable t) {
                    if (onAdLoaded != null) {
                        onAdLoaded.adLoad(false);
                    }
                }
            });
        }
    }

    /**
     * Show toast for short duration
     *
     * @param message  : toast message
     * @param isDebbug : Debug mode
     */
    public void showToastForShortTime(String message, boolean isDebbug) {
        showToastForLongTime(message, isDebbug, Toast.LENGTH_SHORT);
    }

    /**
     * Show toast for short duration
     *
     * @param message : toast message
     */
    public void showToastForShortTime(String message) {
        showToastForLongTime(message, true, Toast.LENGTH_SHORT);
    }

    /**
     * Show toast for long duration
     *
     * @param message  : toast message
     * @param isDebbug : Debug mode
     */
    public void showToastForLongTime(String message, boolean isDebbug) {
        showToastForLongTime(message, isDebbug, Toast.LENGTH_LONG);
    }

    /**
     * Show toast for long duration
     *
     * @param message : toast message
     */
    public void showToastForLongTime(String message) {
        showToastForLongTime(message, true, Toast.LENGTH_LONG);
    }

    /**
     * Show toast for short duration in center position
     *
     * @param message  toast message
     * @param isDebbug Debug mode
     */
    public void showToastForShortTimeInCenter(String message, boolean isDebbug) {
        showToastForLongTime(message, isDebbug, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    /**
     * Show toast for short duration in center position
     *
     * @param message toast message
     */
    public void showToastForShortTimeInCenter(String message) {
        showToastForLongTime(message, true, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    /**
     * Show toast for long duration in center position
     *
     * @param message  toast message
     * @param isDebbug Debug Mode
     */
    public void showToastForLongTimeInCenter(String message, boolean isDebbug) {
        showToastForLongTime(message, isDebbug, Toast.LENGTH_LONG, Gravity.CENTER);
    }

    /**
     * Show toast for long duration in center position
     *
     * @param message toast message
     */
    public void showToastForLongTimeInCenter(String message) {
        showToastForLongTime(message, true, Toast.LENGTH_LONG, Gravity.CENTER);
    }

    /**
     * Show toast for the given duration
     *
     * @param message  toast message
     * @param isDebbug Debug Mode
     * @param duration toast length
     */
    public void showToastForLongTime(String message, boolean isDebbug, int duration) {
        // Toasts show only when isDebbug is true. The overloads without the flag pass true, so
        // their messages to the user always show.
        if (isDebbug) Toast.makeText(this, message, duration).show();
    }

    /**
     * Uses zero x and y offsets, so with Gravity.CENTER the toast sits in the middle of the
     * screen.
     */
    public void showToastForLongTime(String message, boolean isDebbug, int duration, int gravity) {
        if (isDebbug) {
            Toast toast = Toast.makeText(this, message, duration);
            toast.setGravity(gravity, 0, 0);
            toast.show();
        }
    }

    /**
     * Navigate to different Activity with making new intent
     *
     * @param intent : intent of next Activity
     */
    public void navigateToDifferentScreen(Intent intent) {
        // Plain start: no shared element, no custom animation, no interstitial, and the current
        // screen is kept.
        navigateToDifferentScreen(intent, null, "", false, false, false, 0, 0);
    }

    /**
     * Same as the full version with isAnimation false, so only the shared element, isFinish and
     * the interstitial flag affect what happens.
     */
    public void navigateToDifferentScreen(Intent intent, View sharedElement, String transitionName, boolean isFinish, boolean isInterstialAd) {
        navigateToDifferentScreen(intent, sharedElement, transitionName, false, isFinish, isInterstialAd, 0, 0);
    }

    /**
     * Navigate to different Activity with making new intent
     *
     * @param intent            : intent of next Activity
     * @param sharedImageView   : ImageView who perform transition animation
     * @param transactionString : Transition string name
     */
    public void navigateToDifferentScreen(Intent intent, View sharedImageView, String transactionString) {
        navigateToDifferentScreen(intent, sharedImageView, transactionString, false, false, false, 0, 0);
    }

    /**
     * Navigate to different Activity with making new intent
     *
     * @param intent   : intent of next Activity
     * @param isFinish : it true then finish current activity
     */
    public void navigateToDifferentScreen(Intent intent, boolean isFinish) {
        navigateToDifferentScreen(intent, null, "", false, isFinish, false, 0, 0);
    }

    /**
     * Runs the consent flow only when IS_FROM_PLAY_STORE is true. Every branch, a failed info
     * update included, ends in callOnComplete, and a failed update leaves EEA_USER and
     * AdUtils.canDisplayAd unchanged.
     */
    public void checkConsent() {
        if (AppPref.getInstance(BaseActivity.this).getValue("IS_FROM_PLAY_STORE", false)) {
            ConsentRequestParameters params = new ConsentRequestParameters
                    .Builder()
                    .setTagForUnderAgeOfConsent(false)
                    .build();
            ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
            consentInformation.requestConsentInfoUpdate(
                    BaseActivity.this,
                    params,
                    () -> {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                                BaseActivity.this,
                                loadAndShowError -> {
                                    // Runs after the form closes, or at once when no form was
                                    // needed. EEA_USER becomes true for any status other than
                                    // NOT_REQUIRED, for example REQUIRED or OBTAINED, while
                                    // canRequestAds alone decides AdUtils.canDisplayAd.
                                    AppPref.getInstance(BaseActivity.this).setValue("EEA_USER", consentInformation.getConsentStatus() != ConsentInformation.ConsentStatus.NOT_REQUIRED);
                                    AdUtils.canDisplayAd = consentInformation.canRequestAds();
                                    callOnComplete();
                                }
                        );
                    },
                    formError -> callOnComplete());
        } else {
            callOnComplete();
        }
    }

    void callOnComplete() {
        // Posts the callback to the UI thread, so a subclass may touch views in onComplete
        // whichever thread reached here; a null from getCallBack makes it a no-op. It can run more
        // than once per flow; for example, handlePurchases calls it for each acknowledged ad_free
        // purchase.
        runOnUiThread(() -> {
            if (getCallBack() != null) {
                getCallBack().onComplete();
            }
        });
    }

    public void inAppProductProcess() {
        // Builds the client on first use. When the client is not yet connected, it starts a
        // connection and calls itself again on OK; by then isReady is true and the product query
        // runs. A non-OK setup ends the attempt without further calls.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(BaseActivity.this).build();
        }
        if (billingClient != null && billingClient.isReady()) {
            QueryProductDetailsParams.Builder queryProductDetailsParamsBuilder = QueryProductDetailsParams.newBuilder();
            ArrayList<QueryProductDetailsParams.Product> productList = new ArrayList<>();
            QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("ad_free")
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build();
            productList.add(product);
            queryProductDetailsParamsBuilder.setProductList(productList);

            billingClient.queryProductDetailsAsync(queryProductDetailsParamsBuilder.build(), new ProductDetailsResponseListener() {
                @Override
                public void onProductDetailsResponse(@NonNull BillingResult billingResult, @Nullable List<ProductDetails> list) {
                    // Only an OK response containing a product whose id is "ad_free" launches the
                    // purchase flow; any other response leaves the screen as it was.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        for (ProductDetails details : list) {
                            if (Objects.equals("ad_free", details.getProductId())) {
                                launchInAppPurchase(details);
                            }
                        }
                    }
                }
            });
        } else {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        inAppProductProcess();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
    }

    private void launchInAppPurchase(ProductDetails productDetail) {
        // The flow's result is not returned here; it arrives in onPurchasesUpdated because this
        // activity is the client's listener.
        ArrayList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetail)
                        .build()
        );
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build();
        billingClient.launchBillingFlow(this, billingFlowParams);
    }

    public void showConsentDialog() {
        // Loads and shows the form whatever the current consent status, unlike checkConsent. After
        // it closes only AdUtils.canDisplayAd is updated, not EEA_USER, and a load failure still
        // ends in callOnComplete.
        UserMessagingPlatform.loadConsentForm(
                this,
                consentForm -> consentForm.show(
                        this,
                        formError -> {
                            AdUtils.canDisplayAd = UserMessagingPlatform.getConsentInformation(this).canRequestAds();
                            callOnComplete();
                        }
                ),
                formError -> callOnComplete()
        );
    }

    private void clickOnInAppPurchaseButton() {
        inAppProductProcess();
    }

    /**
     * Navigate to different Activity with making new intent
     *
     * @param intent   : intent of next Activity
     * @param isFinish : it true then finish current activity
     */
    public void navigateToDifferentScreen(Intent intent, boolean isFinish, boolean isInterstialAd) {
        navigateToDifferentScreen(intent, null, "", false, isFinish, isInterstialAd, 0, 0);
    }

    public void navigateToDifferentScreen(Intent intent, boolean isFinish, boolean isInterstialAd, int inAnimation, int outAnimation) {
        // Sets isAnimation true, so inAnimation and outAnimation are applied right after
        // startActivity.
        navigateToDifferentScreen(intent, null, "", true, isFinish, isInterstialAd, inAnimation, outAnimation);
    }

    /**
     * Navigate to different Activity with making new intent
     *
     * @param intent            : intent of next Activity
     * @param sharedImageView   : ImageView who perform transition animation
     * @param transactionString : Transition string name
     * @param isFinish:         : it true then finish current activity
     */
    public void navigateToDifferentScreen(Intent intent, View sharedImageView, String transactionString, boolean isAnimation, boolean isFinish, boolean isInterstialAd, int inAnimation, int outAnimation) {
        // With a shared view on Lollipop or later, the scene transition runs and only isFinish is
        // honoured; isAnimation and isInterstialAd are ignored. Otherwise the order is start,
        // override the transition (which only takes effect right after startActivity), show the
        // interstitial, then finish. Any exception, such as no activity matching the intent, is
        // printed and swallowed, so callers get no signal that navigation failed.
        try {
            if (sharedImageView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedImageView, transactionString);
                startActivity(intent, options.toBundle());
                if (isFinish) {
                    finish();
                }
            } else {
                startActivity(intent);
                if (isAnimation) {
                    overridePendingTransition(inAnimation, outAnimation);
                }
                if (isInterstialAd) {
                    AdUtils.displayInterstitial(BaseActivity.this);
                }
                if (isFinish) {
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show snack bar for short duration
     *
     * @param mainLayout : parent layout
     * @param message    : snack bar message
     */
    public void showSnackBarForShortTime(View mainLayout, String message) {
        showSnackBar(mainLayout, message, true);
    }

    /**
     * Show snack bar for Long duration
     *
     * @param mainLayout : parent layout
     * @param message    : snack bar message
     */
    public void showSnackBarForLongTime(View mainLayout, String message) {
        showSnackBar(mainLayout, message, false);
    }

    /**
     * Show snackbar for short duration
     *
     * @param mainLayout    : parent layout
     * @param message       : snack bar message
     * @param isShortLength : if true show snack bar for short length else for long length
     */
    private void showSnackBar(View mainLayout, String message, boolean isShortLength) {
        int length = Snackbar.LENGTH_SHORT;
        if (!isShortLength) {
            length = Snackbar.LENGTH_LONG;
        }
        // The OK action has an empty handler, so tapping it only dismisses the snackbar. The
        // message may wrap to three lines. Errors such as Snackbar.make finding no suitable parent
        // for mainLayout are printed, and the snackbar is skipped.
        try {
            Snackbar snackbar = Snackbar.make(mainLayout, message, length);
            snackbar.setAction(R.string.ok, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            TextView textView =  snackbar.getView().findViewById(R.id.snackbar_text);
            textView.setMaxLines( 3 );
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Undoes the registration made in onStart, so the receiver only reacts while the screen is
        // started.
        unregisterReceiver(connectionBroadcastReceiver);
    }

    /**
     * Method for handle back press Events
     * If screen is Home Screen then second parameter should be true or false
     *
     * @param nextIntent   : if click on exit icon then open that activity
     * @param isHomeScreen : screen is home screen or not
     */
    public void onBackPressFromActivity(final Intent nextIntent, boolean isHomeScreen) {
        // On a home screen the user must confirm in the exit dialog before nextIntent starts and
        // this activity finishes; No only dismisses the dialog. On other screens the activity
        // finishes at once.
        try {
            if (isHomeScreen) {
                PopUtils.showCustomTwoButtonAlertDialog(BaseActivity.this, getString(R.string.app_name), getString(R.string.title_exit_dialog), getString(R.string.yes), getString(R.string.no), false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        navigateToExitActivity(nextIntent);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
            } else {
                finishActivity();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Open Exit Activity to make finish current activity using animation
     */
    private void navigateToExitActivity(Intent nextIntent) {
        // nextIntent must be non-null here; the only caller is the Yes handler of the home-screen
        // dialog in onBackPressFromActivity.
        startActivity(nextIntent);
        finishActivity();
    }


    /**
     * Finish Activity
     */
    private void finishActivity() {
        try {
            // On Lollipop and later, supportFinishAfterTransition lets a shared-element return
            // transition play before the activity finishes; earlier versions finish directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                supportFinishAfterTransition();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method for handle back press events (Default: not Home Screen)
     */
    public void onBackPressFromActivity() {
        onBackPressFromActivity(null, false);
    }

    public void onBackPressFromActivity(boolean isHomeScreen) {
        // The home-screen path targets ExitActivity. Otherwise no intent is needed because the
        // screen simply finishes.
        if (isHomeScreen) {
            onBackPressFromActivity(new Intent(this, ExitActivity.class), true);
        } else {
            onBackPressFromActivity(null, false);
        }
    }


    /**
     * Unbind ButterKnife, from Activity
     */
    @Override
    protected void onDestroy() {
        // Views bound by ButterKnife are released before super.onDestroy; unbinder is null when
        // getLayoutId returned null.
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // An OK result with a list hands the purchases to handlePurchases. ITEM_ALREADY_OWNED
        // re-queries owned purchases so the ad-free flags are restored from them. Any other code,
        // user cancel included, and an OK with a null list just call callOnComplete.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                && list != null) {
            handlePurchases(list);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            queryPurchases();
        } else {
            callOnComplete();
        }

    }

    private void handlePurchases(List<Purchase> purchases) {
        // Only purchases containing "ad_free" matter. A PURCHASED one not yet acknowledged is
        // acknowledged first and marked ad-free in ackPurchase, because the billing library
        // refunds unacknowledged purchases; an already acknowledged one is marked ad-free here.
        // UNSPECIFIED_STATE clears both flags, and PENDING sets IS_PURCHASE_PENDING while leaving
        // REMOVE_ADS_KEY as it was.
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getProducts().contains("ad_free") && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, ackPurchase);
                    } else {
                        AppPref.getInstance(BaseActivity.this).setValue("EEA_USER", false);
                        AppPref.getInstance(BaseActivity.this).setValue("REMOVE_ADS_KEY", true);
                        AdUtils.canDisplayAd = false;
                        deleteFCMTokenAfterInAppPurchase();
                        callOnComplete();
                    }
                } else if (purchase.getProducts().contains("ad_free") && purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    AppPref.getInstance(BaseActivity.this).setValue("REMOVE_ADS_KEY", false);
                    AppPref.getInstance(BaseActivity.this).setValue("IS_PURCHASE_PENDING", false);
                } else if (purchase.getProducts().contains("ad_free") && purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                    AppPref.getInstance(BaseActivity.this).setValue("IS_PURCHASE_PENDING", true);
                }
            }
        }
    }

    public void checkInappPurchasedForConfirm() {
        // Always builds a new client and stores it in billingClient, replacing any earlier one. On
        // an OK connection it queries owned purchases, whose answer goes to
        // onQueryPurchasesResponse.
        billingClient = BillingClient.newBuilder(BaseActivity.this).enablePendingPurchases().setListener(BaseActivity.this).build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    queryPurchases();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    void queryPurchases() {
        // Requires billingClient to be non-null and connected; the answer comes to
        // onQueryPurchasesResponse because this activity is passed as the listener.
        this.billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), this);
    }

    @Override
    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
        // The query lists all the user owns, so an "ad_free" no longer listed (refunded or
        // revoked) brings the ads back.
        boolean ownsAdFree = false;
        for (Purchase purchase : list) {
            ownsAdFree |= purchase.getProducts().contains("ad_free");
        }
        // Flags are cleared only on an OK response, so a failed query returning an empty list does
        // not drop a valid ad-free state. Example: an OK list with one acknowledged ad_free
        // purchase sets ownsAdFree true and skips the clearing; handlePurchases then writes
        // REMOVE_ADS_KEY true and calls callOnComplete.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && !ownsAdFree) {
            AppPref.getInstance(BaseActivity.this).setValue("REMOVE_ADS_KEY", false);
            AppPref.getInstance(BaseActivity.this).setValue("IS_PURCHASE_PENDING", false);
        }
        handlePurchases(list);
    }

    private void deleteFCMTokenAfterInAppPurchase() {
        // Callers write REMOVE_ADS_KEY true before calling this; with the key false it does
        // nothing and the messaging token is kept.
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            FirebaseMessaging.getInstance().deleteToken();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The system adds the tag to this intent, so it must be mutable: Android 12 and later ask
        // for the flag, earlier versions are mutable without one. The intent reopens this same
        // activity class with SINGLE_TOP, so a scanned tag reaches the running instance through
        // onNewIntent rather than a new copy.
        PendingIntent pendingIntent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.getActivity(
                this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                , PendingIntent.FLAG_MUTABLE)
                : PendingIntent.getActivity(
                this, 0,
                new Intent(this, getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                , 0);

        // Three filters, one for each NFC discovery action, are passed with no tech list.
        IntentFilter tech = new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED);
        IntentFilter tag = new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED);
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        IntentFilter[] nfcFilters = new IntentFilter[]{tech, tag, ndef};
        // Adapter exceptions are ignored, and the screen resumes without tag dispatch.
        try {
            if (mNfcAdapter != null) {
                mNfcAdapter.enableForegroundDispatch(this, pendingIntent, nfcFilters, null);
            }
        } catch (Exception e) {
        }
        // isHomeClick is cleared before the ad call, so each setting of the flag gives one
        // attempt. The third argument is true only when REMOVE_ADS_KEY is false and
        // AdUtils.canDisplayAd is true.
        if (isHomeClick) {
            isHomeClick = false;
            AppOpenManager.getInstance(BaseApplication.getInstance()).showAdIfAvailable(AppPref.getInstance(BaseActivity.this).getValue("IS_FROM_PLAY_STORE", false), true, !AppPref.getInstance(BaseActivity.this).getValue("REMOVE_ADS_KEY", false) && AdUtils.canDisplayAd);
        }
    }

    /**
     * Get Notification Bar Height
     *
     * @param context : current context
     * @return : return status bar height
     */
    private int getStatusBarHeight(Context context) {
        // Looks up the platform dimension "status_bar_height" by name. It returns 0 when the
        // resource is absent, and the toolbar then gets no extra padding.
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Set Full Screen Mode
     *
     * @param tbMain : toolbar
     */
    public void setWindowFullScreen(Toolbar tbMain) {
        // KitKat only: set the translucent status flag. KitKat and later: let the layout extend
        // under the status bar. Lollipop and later: clear the translucent flag and paint the bar
        // transparent instead. The toolbar is then padded down by the status bar height so its
        // content is not covered; for example, a 72 px bar gives 72 px of top padding.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        tbMain.setPadding(0, getStatusBarHeight(BaseActivity.this), 0, 0);
    }

    /**
     * Set Transparent
     *
     * @param activity : current activity
     * @param bits     : flag for current window
     * @param on       : status
     */
    public void setWindowFlag(Activity activity, final int bits, boolean on) {
        // Changes only the given bits: OR sets them, AND with the complement clears them, and all
        // other flags stay as they were. For example, clearing FLAG_TRANSLUCENT_STATUS leaves any
        // other set flags untouched. setAttributes is needed for the window to apply the change.
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * @return The List of total Languages
     */
    public List<String> setLanguagesIntoArrayList() {
        // Returns 14 codes in the same order as getLanguageNames, so index i of one list matches
        // index i of the other; "in" is Java's older code for Indonesian, matching "Bahasa
        // Indonesia". A new language must be added to both lists at the same position.
        List<String> listOfLanguage = new ArrayList<>();

        listOfLanguage.add("en");
        listOfLanguage.add("de");
        listOfLanguage.add("it");
        listOfLanguage.add("nl");
        listOfLanguage.add("fr");
        listOfLanguage.add("ru");
        listOfLanguage.add("uk");
        listOfLanguage.add("ja");
        listOfLanguage.add("pt");
        listOfLanguage.add("tr");
        listOfLanguage.add("es");
        listOfLanguage.add("in");
        listOfLanguage.add("vi");
        listOfLanguage.add("ko");

        return listOfLanguage;
    }

    public List<String> getLanguageNames() {
        // Each name is written in its own language and lines up by index with the codes from
        // setLanguagesIntoArrayList.
        List<String> listOfLanguage = new ArrayList<>();

        listOfLanguage.add("English");
        listOfLanguage.add("Deutsch");
        listOfLanguage.add("Italiano");
        listOfLanguage.add("Nederlands");
        listOfLanguage.add("Français");
        listOfLanguage.add("Русский");
        listOfLanguage.add("Українська");
        listOfLanguage.add("日本語");
        listOfLanguage.add("Português");
        listOfLanguage.add("Türkçe");
        listOfLanguage.add("Español");
        listOfLanguage.add("Bahasa Indonesia");
        listOfLanguage.add("Tiếng Việt");
        listOfLanguage.add("한국어");

        return listOfLanguage;
    }

    public List<String> prepareDataForSocialMediaPlatform() {
        // Returns a new list of four platform names on each call.
        List<String> socialPlatformList = new ArrayList<>();
        socialPlatformList.add("Facebook");
        socialPlatformList.add("Instagram");
        socialPlatformList.add("Twitter");
        socialPlatformList.add("Linkedin");
        return socialPlatformList;
    }

    /**
     * @return Current Layout Id
     */
    protected abstract Integer getLayoutId();

    /**
     * May return null; callOnComplete then skips the call, so a subclass returning null is never
     * told when the billing, consent or purchase flows finish. getLayoutId above may likewise
     * return null to skip setContentView.
     */
    abstract protected Complete getCallBack();

}
