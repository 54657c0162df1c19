/*
 * Lists nearby WiFi networks from a scan and lets the user pick one, or start a blank entry,
 * before handing off to WiFiDetailsActivity. Startup checks the location permission and then calls
 * enableWifi. That method checks three things in turn: WiFi is on, location services are on, and
 * only then does it register a scan-results receiver, start the scan and show a progress dialog.
 * WifiReceiver refills the shared lstData list and passes it to updateUiAccordingData, which sets
 * a fresh adapter and closes the dialog. Visits to a settings screen come back through
 * onActivityResult, which runs the checks again.
 */
package com.lorsaria.nfcreader.activities;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.view.CustomRecyclerView;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.adapter.AllSanedWifi;
import com.lorsaria.nfcreader.interfaces.Complete;
import com.lorsaria.nfcreader.models.WifiModel;
import com.lorsaria.nfcreader.utils.AdUtils;
import com.lorsaria.nfcreader.utils.PermissionUtils;
import com.lorsaria.nfcreader.utils.PopUtils;
import com.lorsaria.nfcreader.utils.StaticData;
import com.lorsaria.nfcreader.utils.StaticUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateNewWifiDataActivity extends BaseActivity implements Complete {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.ivPlus)
    AppCompatImageView ivPlus;
    @BindView(R.id.cvCreateNewWifi)
    CardView cvCreateNewWifi;
    @BindView(R.id.rvScanWifiList)
    CustomRecyclerView rvScanWifiList;
    @BindView(R.id.ivEmptyImage)
    AppCompatImageView ivEmptyImage;
    @BindView(R.id.pbLoader)
    ProgressBar pbLoader;
    @BindView(R.id.tvEmptyTitle)
    AppCompatTextView tvEmptyTitle;
    @BindView(R.id.tvEmptyDescription)
    AppCompatTextView tvEmptyDescription;
    @BindView(R.id.btnEmpty)
    AppCompatButton btnEmpty;
    @BindView(R.id.llEmptyViewMain)
    LinearLayout llEmptyViewMain;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    /**
     * Copied from the launching intent's COME_FROM extra and forwarded unchanged to the details
     * screen.
     */
    private String comeFrom;
    private WifiManager wifiManager;
    /**
     * Stays null until enableWifi reaches its scan branch, so onDestroy unregisters only when it
     * is set.
     */
    private WifiReceiver receiverWifi;
    /**
     * A new dialog is created for each scan. It is closed by updateUiAccordingData, onPause or
     * onBackPressed.
     */
    private ProgressDialog pd;
    /**
     * This one list is cleared and refilled by WifiReceiver on every broadcast, and the same
     * instance is handed to each new adapter.
     */
    private List<WifiModel> lstData = new ArrayList<>();

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_create_new_wifi_data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * getBundle runs before anything reads comeFrom, and wifiManager is fetched before the
     * permission check because enableWifi uses it right away.
     */
    private void init() {
        AdUtils.displayBanner(rlAds, this);
        getBundle();
        setWindowFullScreen(tbMain);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Scanning needs the location permission. Its request code is also used for the settings
        // round trip handled in onActivityResult.
        managePermissionAndGoForFurtherProcess();
    }

    private void managePermissionAndGoForFurtherProcess() {
        if (PermissionUtils.hasPermissions(this, StaticData.LOCATION_PERMISSION)) {
            enableWifi();
        } else {
            PermissionUtils.hideDialogWhenDeniedPermission();
            shouldShowRequestPermissionsDialog();
        }
    }

    private void shouldShowRequestPermissionsDialog() {
        ActivityCompat.requestPermissions(this,
                StaticData.LOCATION_PERMISSION,
                StaticData.REQ_CODE_LOCATION_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Worked example: two permissions with only one granted gives a size of 1 against a length
        // of 2, so the info dialog shows. An empty result array gives 0 against 0, and the length
        // guard then stops enableWifi from running.
        if (requestCode == StaticData.REQ_CODE_LOCATION_PERMISSION) {
            List<String> permission = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    permission.add(permissions[i]);
                }
            }

            // Continue only when every requested permission was granted
            if (permission.size() == grantResults.length) {
                if (grantResults.length > 0) {
                    enableWifi();
                }
            } else {
                showPermissionRequiredInfoDialog(requestCode);
            }
        }
    }


    /**
     * The second button's handler does nothing, so dismissing the dialog leaves the screen without
     * a scan.
     */
    private void showPermissionRequiredInfoDialog(int requestCode) {
        PermissionUtils.hideDialogWhenDeniedPermission();

        PermissionUtils.showDialogWhenDeniedPermissionCustom(this,
                getString(R.string.location_access), getString(R.string.location_permission_message),
                view -> {
                    // When hasPermissionDenied reports false, the app settings screen opens with
                    // the same request code, so its case rechecks on return. Otherwise the system
                    // prompt is shown again.
                    if (!PermissionUtils.hasPermissionDenied(this, StaticData.LOCATION_PERMISSION)) {
                        StaticUtils.openSettingScreen(this, requestCode);
                    } else {
                        PermissionUtils.requestPermission(this, StaticData.LOCATION_PERMISSION, requestCode);
                    }
                }, view -> {
                });
    }

    private void getBundle() {
        Intent intent = getIntent();

        if (intent.hasExtra("COME_FROM")) {
            comeFrom = intent.getStringExtra("COME_FROM");
        }
    }

    /**
     * A failed check opens a settings screen with request code 12, and onActivityResult then calls
     * this method again from the top.
     */
    private void enableWifi() {
        if (!wifiManager.isWifiEnabled()) {
            PopUtils.showCustomTwoButtonAlertDialog(this, "WiFi is Disable", "It's look like your WiFi is disabled, Go to Settings to enable WiFi",
                    getString(R.string.go_to_setting), getString(R.string.cancel), false,
                    (dialog, which) -> {
                        navigateToEnableWIFI();
                        dialog.dismiss();
                    },
                    (dialog, which) -> {
                        // Cancelling skips the scan and shows lstData as it stands: empty on the
                        // first run, or the previous scan's results.
                        updateUiAccordingData(lstData);
                        dialog.dismiss();
                    });
        } else if (!StaticUtils.isLocationEnabled(this)) {
            PopUtils.showDialogForDisplayInformationAboutNFC(this,
                    "Gps is Disable", "It's look like your GPS is disabled, Go to Settings to enable GPS Services",
                    view -> startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 12), getString(R.string.go_to_setting));
        } else {
            // A new receiver is created on each pass and registered before startScan, so the
            // results broadcast can reach it.
            receiverWifi = new WifiReceiver();

            registerReceiver(receiverWifi, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            wifiManager.startScan();
            // Touching outside the dialog cannot close it. It stays up until results arrive or the
            // screen pauses or goes back.
            pd = new ProgressDialog(this);
            pd.setMessage("Scanning Wifi...");
            pd.setCanceledOnTouchOutside(false);
            pd.show();
        }
    }

    private void navigateToEnableWIFI() {
        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 12);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Returning from the WiFi or location settings screen, which answers RESULT_CANCELED
            // whatever the user changed there
            case 12:
                // Waits 2000 ms and then re-runs every check, starting with the WiFi state,
                // whichever settings screen returned.
                new Handler().postDelayed(this::enableWifi, 2000);
                break;

            // Returning from the app settings screen after a permission denial
            case StaticData.REQ_CODE_LOCATION_PERMISSION:
                if (PermissionUtils.hasPermissions(this, StaticData.LOCATION_PERMISSION)) {
                    enableWifi();
                } else {
                    showPermissionRequiredInfoDialog(requestCode);
                }
                break;
        }

    }

    @Override
    protected void onDestroy() {
        if (receiverWifi != null) unregisterReceiver(receiverWifi);
        super.onDestroy();
    }

    /**
     * The _ViewBinding class wires these two ids to this method through debouncing listeners.
     */
    @OnClick({R.id.ivBack, R.id.cvCreateNewWifi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;

            case R.id.cvCreateNewWifi:
                // A null model opens the details screen without an INTENT_PASS extra.
                navigateToSelectWifiDetailsActivity(null);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver(receiverWifi, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    /**
     * Each call builds a new adapter rather than updating the old one. A tapped row routes to the
     * same navigation as the create card, with that row's model.
     */
    public void updateUiAccordingData(final List<WifiModel> lstScanData) {
        AllSanedWifi adapter = new AllSanedWifi(lstScanData) {
            @Override
            protected void selectWifi(WifiModel wifiModel) {
                navigateToSelectWifiDetailsActivity(wifiModel);
            }
        };
        rvScanWifiList.setAdapter(adapter);

        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * wifiModel is null when the create card was tapped. comeFrom is passed on unchanged and is
     * null if the launching intent had no COME_FROM extra.
     */
    private void navigateToSelectWifiDetailsActivity(WifiModel wifiModel) {
        Intent intent = new Intent(this, WiFiDetailsActivity.class);
        if (wifiModel != null) {
            intent.putExtra("INTENT_PASS", wifiModel);
        }
        intent.putExtra("COME_FROM", comeFrom);
        // The clip-reveal animation always grows from the create card's bounds, even when a list
        // row was tapped.
        startActivity(intent, ActivityOptionsCompat.makeClipRevealAnimation(cvCreateNewWifi, 0, 0, cvCreateNewWifi.getWidth(), cvCreateNewWifi.getHeight()).toBundle());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the dialog here keeps it from staying attached while the activity is in the
        // background.
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    @Override
    protected Complete getCallBack() {
        return this;
    }

    /**
     * getCallBack returns this activity as the Complete callback, and onComplete reloads the
     * banner into rlAds.
     */
    @Override
    public void onComplete() {
        AdUtils.displayBanner(rlAds, this);
    }

    /**
     * An inner class, so it reads and writes the activity's wifiManager and lstData directly.
     */
    class WifiReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The list is cleared before the WiFi check. If WiFi was turned off meanwhile, the
            // list stays empty, the UI is not updated and the dialog stays open.
            lstData.clear();
            if (wifiManager.isWifiEnabled()) {
                List<ScanResult> results = wifiManager.getScanResults();
                // With zero results the loop is skipped, but updateUiAccordingData still runs with
                // the empty list and closes the dialog.
                if (results.size() > 0) {
                    for (ScanResult scanResult : results) {
                        // Each ScanResult becomes one WifiModel with the same icon, its SSID and
                        // BSSID, and auth and encryption labels worked out by StaticUtils from
                        // that result.
                        lstData.add(new WifiModel(R.drawable.ic_wifi, scanResult.SSID,
                                scanResult.BSSID, StaticUtils.getAuthorType(scanResult, CreateNewWifiDataActivity.this),
                                StaticUtils.getEncryptionType(scanResult, CreateNewWifiDataActivity.this)));
                    }
                }
                updateUiAccordingData(lstData);
            }
        }
    }
}
