/*
 * Shows a full-screen camera scanner once camera access is granted, saves the first decoded QR or
 * barcode as a history row and passes its text on to the preview screen. Startup either builds the
 * scanner view right away or asks for the permission. The permission callback, the return from the
 * settings screen and the denial dialog all reuse one request code until access is granted. The
 * isPermissionGranted flag is set only when the scanner view is created, and it gates camera start
 * and stop in onResume and onPause. Leaving the screen sets the quick settings tile to inactive.
 */
package com.lorsaria.nfcreader.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.service.quicksettings.Tile;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.interfaces.Complete;
import com.lorsaria.nfcreader.roomdatabase.AppDatabase;
import com.lorsaria.nfcreader.roomdatabase.tables.QRCodeScanTable;
import com.lorsaria.nfcreader.services.QrCodeScanTileService;
import com.lorsaria.nfcreader.utils.AdUtils;
import com.lorsaria.nfcreader.utils.PermissionUtils;
import com.lorsaria.nfcreader.utils.StaticData;
import com.lorsaria.nfcreader.utils.StaticUtils;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Implements ResultHandler so the scanner view hands each decoded code to handleResult, and
 * OnClickListener for the bound back and flash buttons.
 */
public class ScanQrAndBarcodeActivity extends BaseActivity implements ZXingScannerView.ResultHandler, View.OnClickListener {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.ivFlash)
    AppCompatImageView ivFlash;
    /**
     * Created only in navigateToScanQRCode, so it stays null until permission is granted.
     */
    private ZXingScannerView mScannerView;
    private String dataType;
    private AppDatabase appDatabase;
    private static final String FLASH_STATE = "FLASH_STATE";
    /**
     * Wanted torch state, kept here so it survives a camera stop and restart as well as a save of
     * instance state.
     */
    private boolean mFlash;
    /**
     * Becomes true once the scanner view exists and is never reset to false within this instance.
     */
    private boolean isPermissionGranted;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_scan_qr_and_barcode;
    }

    @Override
    protected Complete getCallBack() {
        return null;
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // A screen made again (after a rotation) keeps the flash as it was.
        mFlash = state != null && state.getBoolean(FLASH_STATE, false);
        init();
    }

    private void init() {
        AdUtils.loadInterstitial(this, adCodesConfig.getQrInterstitial());
        // Fetched before the permission check, so handleResult has it even when the scanner only
        // appears later through the permission callback.
        appDatabase = AppDatabase.getInstanceOfDb(this);
        if (PermissionUtils.hasPermissions(ScanQrAndBarcodeActivity.this, StaticData.CAMERA_PERMISSION_STRING)) {
            navigateToScanQRCode();
        } else {
            PermissionUtils.hideDialogWhenDeniedPermission();
            shouldShowRequestPermissionsDialog();
        }
    }

    /**
     * Only attaches the view; the camera starts in onResume, which runs after this at startup and
     * again when the permission dialog or settings screen closes.
     */
    private void navigateToScanQRCode() {
        this.isPermissionGranted = true;
        ViewGroup contentFrame = findViewById(R.id.content_frame);
        mScannerView = new ZXingScannerView(ScanQrAndBarcodeActivity.this);
        setWindowFullScreen(tbMain);
        contentFrame.addView(mScannerView);
        addImagesIntoClick();
    }

    public void shouldShowRequestPermissionsDialog() {
        // The request code is shared with the settings-screen return in onActivityResult and with
        // the re-request from the denial dialog.
        ActivityCompat.requestPermissions(ScanQrAndBarcodeActivity.this, StaticData.CAMERA_PERMISSION_STRING, StaticData.CAMERA_PERMISSION_CODE_SAVE_IMAGE);
    }


    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case StaticData.CAMERA_PERMISSION_CODE_SAVE_IMAGE:

                List<String> grantedPermissions = new ArrayList<>();

                // Gathers the granted entries; the scanner opens only when their count equals the
                // number of results.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        grantedPermissions.add(permissions[i]);
                    }
                }
                if (grantedPermissions.size() == grantResults.length) {
                    // An empty result array, as from an interrupted request, gives 0 granted out
                    // of 0. This guard keeps the scanner closed in that case, and nothing else
                    // happens.
                    if (grantResults.length > 0) {
                        navigateToScanQRCode();
                    }
                } else {
                    // Any denial, for example 1 granted out of 2 results, shows the explanation
                    // dialog instead.
                    showPermissionRequiredInfoDialogForCamera(requestCode, getString(R.string.purpose_of_camera_permission));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the return from the settings screen opened under this code, and checks the
        // permission again because the user may have left settings without granting it.
        if (requestCode == StaticData.CAMERA_PERMISSION_CODE_SAVE_IMAGE) {
            if (PermissionUtils.hasPermissions(ScanQrAndBarcodeActivity.this, StaticData.CAMERA_PERMISSION_STRING)) {
                navigateToScanQRCode();
            } else {
                showPermissionRequiredInfoDialogForCamera(requestCode, getString(R.string.purpose_of_camera_permission));
            }
        }
    }

    private void showPermissionRequiredInfoDialogForCamera(final int requestCode, final String permissionPropose) {
        PermissionUtils.hideDialogWhenDeniedPermission();
        PermissionUtils.showDialogWhenDeniedPermissionCustomDialog(this,
                permissionPropose,
                view -> {
                    // When hasPermissionDenied returns false, settings open under the same request
                    // code, so onActivityResult handles the return. Otherwise the permission is
                    // asked for again and the answer arrives in onRequestPermissionsResult. The
                    // negative button does nothing.
                    if (!PermissionUtils.hasPermissionDenied(ScanQrAndBarcodeActivity.this, StaticData.CAMERA_PERMISSION_STRING)) {
                        StaticUtils.openSettingScreen(ScanQrAndBarcodeActivity.this, requestCode);
                    } else {
                        PermissionUtils.requestPermission(ScanQrAndBarcodeActivity.this, StaticData.CAMERA_PERMISSION_STRING, requestCode);
                    }
                },
                view -> {
                });

    }

    private void addImagesIntoClick() {
        ivBack.setOnClickListener(this);
        ivFlash.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isPermissionGranted) {
            try {
                mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
                mScannerView.setAspectTolerance(0.2f);
                mScannerView.startCamera(); // Start camera on resume
                try {
                    // Applied after startCamera so the saved state reaches the newly opened
                    // camera. Its own catch lets the camera keep running if the flash call fails.
                    mScannerView.setFlash(mFlash);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isPermissionGranted) {
            // Releases the camera whenever the screen leaves the foreground, pairing with
            // startCamera in onResume.
            mScannerView.stopCamera();           // Stop camera on pause
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        state.putBoolean(FLASH_STATE, mFlash);
    }


    @Override
    public void handleResult(Result rawResult) {
        // The matching is case-sensitive, so "HTTP" alone falls through to "text". Other codes,
        // payment (upi) links among them, are text: the preview, the writer and the history
        // editor know only these two types.
        if (rawResult.getText().contains("http")) {
            // contains matches anywhere, so text such as "see http notes" is also typed URL.
            dataType = "URL";
        } else {
            dataType = "text";
        }
        QRCodeScanTable qrCodeScanTable = new QRCodeScanTable();
        qrCodeScanTable.setQrCodeContent(rawResult.getText());
        qrCodeScanTable.setQrDataType(dataType);
        // The ZXing format name is stored as text, and the scan time is stored as epoch
        // milliseconds in a string.
        qrCodeScanTable.setQrCodeFormat(rawResult.getBarcodeFormat().toString());
        qrCodeScanTable.setQrCodeScanTime(String.valueOf(System.currentTimeMillis()));
        appDatabase.qrCodeScanHistoryDao().insertRecord(qrCodeScanTable);
        // The extras give the preview screen the raw text, its type and that it came from a scan.
        // finish then ends this screen, so onPause stops the camera and onDestroy marks the tile
        // inactive.
        Intent intent = new Intent(ScanQrAndBarcodeActivity.this, EnteredDataPreviewActivity.class);
        intent.putExtra("QR_CODE_RESULT", rawResult.getText());
        intent.putExtra("INTENT_PASS_PURPOSE", "FOR_SAVE_AND_WRITE_AND_FROM_SCAN_QR_CODE");
        intent.putExtra("INTENT_RECORD_TYPE", dataType);
        intent.putExtra("COME_FROM", "QR_CODE_SCAN_ACTIVITY");
        startActivity(intent);
        finish();
    }


    public void toggleFlash(View v) {
        try {
            // The state is flipped before the camera call, so onResume and onSaveInstanceState see
            // the new value even if setFlash throws.
            mFlash = !mFlash;
            mScannerView.setFlash(mFlash);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View view) {

        // These listeners are registered only in addImagesIntoClick, after the scanner exists, so
        // neither button responds before permission is granted.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.ivFlash:
                toggleFlash(view);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before super so the tile resets however the screen ends, including the finish after
        // a scan.
        changeTileColor();
        super.onDestroy();
    }

    private void changeTileColor() {
        // The Tile API exists only from API 24, and getInstance can return null when the tile
        // service is not running.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (QrCodeScanTileService.getInstance() != null) {
                try {
                    QrCodeScanTileService.getInstance().updateTileState(Tile.STATE_INACTIVE);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivity in a new task and shows the interstitial loaded in init, then
        // the default handling finishes this screen. The tile reset also runs in
        // navigateToMainActivity and onDestroy.
        changeTileColor();
        navigateToMainActivity();
        super.onBackPressed();
    }

    private void navigateToMainActivity() {
        changeTileColor();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        AdUtils.displayInterstitial(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
