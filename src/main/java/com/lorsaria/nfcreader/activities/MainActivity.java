package com.lorsaria.nfcreader.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.activity.PrivacyPolicyActivity;
import com.common.module.model.AdDataResponse;
import com.common.module.storage.AppPref;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.interfaces.Complete;
import com.lorsaria.nfcreader.notification.workmanager.NotificationWorkStart;
import com.lorsaria.nfcreader.utils.AdUtils;
import com.lorsaria.nfcreader.utils.FileUtils;
import com.lorsaria.nfcreader.utils.StaticData;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;

/**
 * Home screen. The tiles open the read, write, erase, saved-data, tag-information and scanner
 * screens. The drawer opens the screens no tile leads to. rlWithAd holds the small tiles and
 * leaves room for the banner; llWithoutAd holds the large tiles and is shown once ads are removed.
 */
public class MainActivity extends BaseActivity implements Complete, NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.llReadTagSmall)
    LinearLayout llReadTagSmall;
    @BindView(R.id.ivHelp)
    AppCompatImageView ivHelp;
    @BindView(R.id.llEditTagSmall)
    LinearLayout llEditTagSmall;
    @BindView(R.id.cvEraseTagSmall)
    CardView cvEraseTagSmall;
    @BindView(R.id.cvSaveDataSmall)
    CardView cvSaveDataSmall;
    @BindView(R.id.cvTagInfoSmall)
    CardView cvTagInfoSmall;
    @BindView(R.id.rlWithAd)
    ConstraintLayout rlWithAd;
    @BindView(R.id.llReadTag)
    LinearLayout llReadTag;
    @BindView(R.id.cvEraseTag)
    CardView cvEraseTag;
    @BindView(R.id.llEditTag)
    LinearLayout llEditTag;
    @BindView(R.id.cvSaveData)
    CardView cvSaveData;
    @BindView(R.id.llWithoutAd)
    ConstraintLayout llWithoutAd;
    @BindView(R.id.ivSetting)
    AppCompatImageView ivSetting;
    @BindView(R.id.ivInApp)
    AppCompatImageView ivInApp;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.cvScanQRCode)
    CardView cvScanQRCode;
    @BindView(R.id.cvScanQRSmall)
    CardView cvScanQRSmall;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected Complete getCallBack() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setWindowFullScreen(tbMain);
        navView.setNavigationItemSelectedListener(this);
        setLayoutAccordingToAds();
        startNotificationWork();
    }

    /**
     * Shows the small tiles with the banner while ads are on, and the large tiles once
     * REMOVE_ADS_KEY is stored. AdUtils shows or hides the banner container itself.
     */
    private void setLayoutAccordingToAds() {
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            rlWithAd.setVisibility(View.GONE);
            llWithoutAd.setVisibility(View.VISIBLE);
        } else {
            llWithoutAd.setVisibility(View.GONE);
            rlWithAd.setVisibility(View.VISIBLE);
        }
        AdUtils.displayBanner(rlAds, this);
    }

    /**
     * NotificationWorkStart registers the periodic reminder. The unique name with KEEP stops a
     * second copy being queued while one is still pending.
     */
    private void startNotificationWork() {
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(NotificationWorkStart.class).build();
        WorkManager.getInstance(getApplicationContext()).enqueueUniqueWork(NotificationWorkStart.class.getName(), ExistingWorkPolicy.KEEP, workRequest);
    }

    @OnClick({R.id.llReadTagSmall, R.id.ivHelp, R.id.llEditTagSmall, R.id.cvEraseTagSmall, R.id.cvSaveDataSmall,
            R.id.cvTagInfoSmall, R.id.llReadTag, R.id.cvEraseTag, R.id.llEditTag, R.id.cvSaveData, R.id.ivSetting,
            R.id.ivInApp, R.id.cvScanQRCode, R.id.cvScanQRSmall})
    public void onClick(View view) {
        // The small and the large tile of each action share one case.
        switch (view.getId()) {
            case R.id.llReadTag:
            case R.id.llReadTagSmall:
                navigateToTagOperation(StaticData.READ_DATA);
                break;
            case R.id.llEditTag:
            case R.id.llEditTagSmall:
                navigateToDifferentScreen(new Intent(this, DataSetActivity.class));
                break;
            case R.id.cvEraseTag:
            case R.id.cvEraseTagSmall:
                navigateToTagOperation(StaticData.ERASE_DATA);
                break;
            case R.id.cvSaveData:
            case R.id.cvSaveDataSmall:
                navigateToHistory();
                break;
            case R.id.cvTagInfoSmall:
                navigateToDifferentScreen(new Intent(this, NFCTagInformationActivity.class));
                break;
            case R.id.cvScanQRCode:
            case R.id.cvScanQRSmall:
                // The scanner, and every screen after a scan, returns by starting MainActivity
                // again, so this one finishes instead of staying underneath.
                navigateToDifferentScreen(new Intent(this, ScanQrAndBarcodeActivity.class), true);
                break;
            case R.id.ivHelp:
                navigateToTutorial();
                break;
            case R.id.ivSetting:
                drawerLayout.openDrawer(GravityCompat.START);
                break;
            case R.id.ivInApp:
                // The result arrives through onPurchasesUpdated and ends in onComplete.
                inAppProductProcess();
                break;
        }
    }

    /**
     * Opens the tag screen for reading or erasing. The purpose is also the record type, and the
     * data and size are empty because the content comes from the tag.
     */
    private void navigateToTagOperation(String purpose) {
        Intent intent = new Intent(this, EnteredDataPreviewActivity.class);
        intent.putExtra(StaticData.INTENT_PASS_PURPOSE, purpose);
        intent.putExtra(StaticData.INTENT_RECORD_TYPE, purpose);
        intent.putExtra(StaticData.SELECTED_DATA_SIZE, "");
        intent.putExtra(StaticData.PASS_DATA_JSON, "");
        // FOR_READ_TAG makes back from a read return here instead of opening the history.
        if (purpose.equals(StaticData.READ_DATA)) {
            intent.putExtra(StaticData.COME_FROM, StaticData.FOR_READ_TAG);
        }
        navigateToDifferentScreen(intent);
    }

    private void navigateToHistory() {
        Intent intent = new Intent(this, HistoryActivity.class);
        // false opens the first tab, and back returns here.
        intent.putExtra(StaticData.INTENT_PASS, false);
        navigateToDifferentScreen(intent);
    }

    private void navigateToTutorial() {
        Intent intent = new Intent(this, TutorialActivity.class);
        // Any value other than FIRST_TIME shows the feedback button and returns here at the end.
        intent.putExtra(StaticData.INTENT_PASS, StaticData.SECOND_TIME);
        navigateToDifferentScreen(intent);
    }

    private void navigateToLanguage() {
        Intent intent = new Intent(this, LanguageActivity.class);
        intent.putExtra(StaticData.INTENT_PASS, StaticData.SECOND_TIME);
        navigateToDifferentScreen(intent);
    }

    /**
     * The policy URL comes with the server-ad response. Without a cached response it is requested
     * first and opened once it has been stored.
     */
    private void navigateToPrivacyPolicy() {
        String privacyUrl = getCachedPrivacyUrl();
        if (!TextUtils.isEmpty(privacyUrl)) {
            openPrivacyPolicy(privacyUrl);
        } else {
            requestForServerAd(isSuccess -> {
                if (isSuccess) {
                    String loadedUrl = getCachedPrivacyUrl();
                    if (!TextUtils.isEmpty(loadedUrl)) {
                        openPrivacyPolicy(loadedUrl);
                    }
                }
            });
        }
    }

    private String getCachedPrivacyUrl() {
        String adDataString = FileUtils.readeDataFromFile(this);
        if (TextUtils.isEmpty(adDataString)) {
            return null;
        }
        AdDataResponse adDataResponse = new Gson().fromJson(adDataString, AdDataResponse.class);
        return adDataResponse != null ? adDataResponse.getPrivacyUrl() : null;
    }

    private void openPrivacyPolicy(String privacyUrl) {
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        intent.putExtra("url", privacyUrl);
        navigateToDifferentScreen(intent);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawerLayout.closeDrawer(GravityCompat.START);
        switch (item.getItemId()) {
            case R.id.navLanguage:
                navigateToLanguage();
                break;
            case R.id.navTagInformation:
                navigateToDifferentScreen(new Intent(this, NFCTagInformationActivity.class));
                break;
            case R.id.navMoreApps:
                navigateToDifferentScreen(new Intent(this, AdvertisementActivity.class));
                break;
            case R.id.navPrivacyPolicy:
                navigateToPrivacyPolicy();
                break;
            case R.id.navLicense:
                navigateToDifferentScreen(new Intent(this, LicenseDetailActivity.class));
                break;
        }
        // false leaves no item marked as selected, since each item opens another screen.
        return false;
    }

    @Override
    public void onBackPressed() {
        // An open drawer closes first. Otherwise the exit dialog leads to ExitActivity.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            onBackPressFromActivity(true);
        }
    }

    /**
     * Reached after a purchase, a restore or a consent update. The tiles and the banner follow
     * the new ad state.
     */
    @Override
    public void onComplete() {
        setLayoutAccordingToAds();
    }
}
