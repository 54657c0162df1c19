/*
 * Shows a menu of record types and opens the matching creation screen with a clip-reveal
 * transition that grows from the tapped row. Link, email, social media, geo location, launch
 * application and plain text open at once. Business card, SMS, Wi-Fi and Bluetooth first pass a
 * runtime permission check. The request code handed to askForContactAndNavigateToFurtherProcess is
 * carried through the system prompt, the denied-permission dialog and the settings screen.
 * onRequestPermissionsResult and onActivityResult read that code to resume the same destination,
 * so no field has to remember which row was tapped.
 */
package com.lorsaria.nfcreader.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.interfaces.Complete;
import com.lorsaria.nfcreader.utils.PermissionUtils;
import com.lorsaria.nfcreader.utils.StaticData;
import com.lorsaria.nfcreader.utils.StaticUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Every destination screen gets the same COME_FROM extra, FROM_CREATE_NEW_DATA, which each
 * navigate method adds before transitAnimationView starts it.
 */
public class CreateNewSubDataActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.llBusinessCard)
    LinearLayout llBusinessCard;
    @BindView(R.id.llLink)
    LinearLayout llLink;
    @BindView(R.id.llWifi)
    LinearLayout llWifi;
    @BindView(R.id.llBluetooth)
    LinearLayout llBluetooth;
    @BindView(R.id.llEmail)
    LinearLayout llEmail;
    @BindView(R.id.llTelephoneNo)
    LinearLayout llTelephoneNo;
    @BindView(R.id.GeoLocation)
    LinearLayout GeoLocation;
    @BindView(R.id.llLaunchApplication)
    LinearLayout llLaunchApplication;
    @BindView(R.id.llPlainText)
    LinearLayout llPlainText;
    @BindView(R.id.llSms)
    LinearLayout llSms;
    @BindView(R.id.llSocialMedia)
    LinearLayout llSocialMedia;

    /**
     * The layout returned here holds the ids that the bound fields above and the click handler
     * below refer to.
     */
    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_create_new_sub_data;
    }

    @Override
    protected Complete getCallBack() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        setWindowFullScreen(tbMain);
    }

    @OnClick({R.id.ivBack, R.id.llBusinessCard, R.id.llLaunchApplication, R.id.llWifi, R.id.llLink, R.id.llSms,
            R.id.llBluetooth, R.id.llTelephoneNo, R.id.GeoLocation, R.id.llEmail, R.id.llPlainText, R.id.llSocialMedia})
    public void onClick(View view) {
        // Each case either opens a screen directly or goes through
        // askForContactAndNavigateToFurtherProcess, and only the request code it passes decides
        // where the permission flow ends up.
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.llBusinessCard:
                // The request code does two jobs. It is the permission request id and it also
                // picks the destination. askForContactAndNavigateToFurtherProcess,
                // onRequestPermissionsResult and onActivityResult all branch on the REQ_CODE_*
                // constants of StaticData.
                askForContactAndNavigateToFurtherProcess(StaticData.CONTACT_PERMISSION, StaticData.REQ_CODE_CONTACT_PERMISSION);
                break;
            case R.id.llBluetooth:
                // Bluetooth has two permission gates. BLUETOOTH_PERMISSION is checked under
                // REQ_CODE_BLUETOOTH_PERMISSION first. On API S and above,
                // navigateToCreateNewBluetoothData then also needs lstBlueToothPermissions, under
                // REQ_CODE_BLUETOOTH_SCAN_PERMISSION.
                askForContactAndNavigateToFurtherProcess(StaticData.BLUETOOTH_PERMISSION, StaticData.REQ_CODE_BLUETOOTH_PERMISSION);
                break;
            case R.id.llEmail:
                navigateToCreateNewEmailData();
                break;
            case R.id.llSocialMedia:
                navigateToCreateSocialMediaLogin();
                break;
            case R.id.GeoLocation:
                navigateToCreateNewGeoLocation();
                break;
            case R.id.llLaunchApplication:
                navigateToCreateLaunchApplication();
                break;
            case R.id.llPlainText:
                navigateToCreateNewPlaneTextRecord();
                break;
            case R.id.llWifi:
                // Wi-Fi is gated on LOCATION_PERMISSION under REQ_CODE_LOCATION_PERMISSION, and
                // every later step for that code leads to navigateToCreateNewWifiData.
                askForContactAndNavigateToFurtherProcess(StaticData.LOCATION_PERMISSION, StaticData.REQ_CODE_LOCATION_PERMISSION);
                break;
            case R.id.llSms:
                // SMS asks for the same CONTACT_PERMISSION set as the business card, but under
                // REQ_CODE_FOR_SMS. That separate code is what sends a grant to the SMS screen
                // instead of the contact screen.
                askForContactAndNavigateToFurtherProcess(StaticData.CONTACT_PERMISSION,StaticData.REQ_CODE_FOR_SMS);
                break;
            case R.id.llLink:
                navigateToCreateLinkActivity();
                break;
        }
    }

    private void navigateToCreateSocialMediaLogin() {
        Intent in = new Intent(CreateNewSubDataActivity.this, CreateSocialMediaLogin.class);
        in.putExtra("COME_FROM", "FROM_CREATE_NEW_DATA");
        transitAnimationView(in, llSocialMedia);
    }

    private void navigateToCreateNewWifiData() {
        Intent in = new Intent(CreateNewSubDataActivity.this, CreateNewWifiDataActivity.class);
        in.putExtra("COME_FROM", "FROM_CREATE_NEW_DATA");
        transitAnimationView(in, llWifi);
    }

    private void navigateToCreateSmsData() {
        Intent in = new Intent(CreateNewSubDataActivity.this, CreateNewSmsActivity.class);
        in.putExtra("COME_FROM", "FROM_CREATE_NEW_DATA");
        transitAnimationView(in, llSms);
    }

    private void navigateToCreateNewPlaneTextRecord() {
        Intent in = new Intent(CreateNewSubDataActivity.this, CreatePlaneTextActivity.class);
        in.putExtra("COME_FROM", "FROM_CREATE_NEW_DATA");
        transitAnimationView(in, llPlainText);
    }

    private void navigateToCreateLaunchApplication() {
        Intent in = new Intent(CreateNewSubDataActivity.this, CreateLaunchApplicationActivity.class);
        in.putExtra("COME_FROM", "FROM_CREATE_NEW_DATA");
        transitAnimationView(in, llLaunchApplication);
    }

    private void navigateToCreateNewGeoLocation() {
        Intent in = new Intent(CreateNewSubDataActivity.this, CreateGeoLocationActivity.class);
        in.putExtra("COME_FROM", "FROM_CREATE_NEW_DATA");
        transitAnimationView(in, GeoLocation);
    }

    private void navigateToCreateNewEmailData() {
        Intent in = new Intent(CreateNewSubDataActivity.this, CreateNewEmailData.class);
        in.putExtra("COME_FROM", "FROM_CREATE_NEW_DATA");
        transitAnimationView(in, llEmail);
    }

    private void navigateToCreateLinkActivity() {
        Intent in = new Intent(CreateNewSubDataActivity.this, CreateNewLinkActivity.class);
        in.putExtra("COME_FROM", "FROM_CREATE_NEW_DATA");
        transitAnimationView(in, llLink);
    }

    private void navigateToCreateNewBluetoothData() {
        // Below API S only the BLUETOOTH_PERMISSION gate applies, so the else branch opens the
        // Bluetooth screen with no further check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (PermissionUtils.hasPermissions(this, StaticData.lstBlueToothPermissions)) {
                Intent in = new Intent(CreateNewSubDataActivity.this, CreateNewBluetoothActivity.class);
                in.putExtra("COME_FROM", "FROM_CREATE_NEW_DATA");
                transitAnimationView(in, llBluetooth);
            } else {
                // The result arrives in onRequestPermissionsResult under this code. That case calls
                // this method again, and the check then passes.
                PermissionUtils.requestPermission(this, StaticData.lstBlueToothPermissions, StaticData.REQ_CODE_BLUETOOTH_SCAN_PERMISSION);
            }
        } else {
            Intent in = new Intent(CreateNewSubDataActivity.this, CreateNewBluetoothActivity.class);
            in.putExtra("COME_FROM", "FROM_CREATE_NEW_DATA");
            transitAnimationView(in, llBluetooth);
        }
    }

    /**
     * When every permission is already held, the screen opens at once with no prompt. A reqCode
     * other than the contact, location, Bluetooth and SMS codes does nothing, even with
     * permissions granted.
     */
    private void askForContactAndNavigateToFurtherProcess(String[] permissionString, int reqCode) {
        if (PermissionUtils.hasPermissions(this, permissionString)) {
            if (reqCode == StaticData.REQ_CODE_CONTACT_PERMISSION) {
                navigateToBusinessCardActivity();
            } else if (reqCode == StaticData.REQ_CODE_LOCATION_PERMISSION) {
                navigateToCreateNewWifiData();
            } else if (reqCode == StaticData.REQ_CODE_BLUETOOTH_PERMISSION) {
                navigateToCreateNewBluetoothData();
            } else if (reqCode == StaticData.REQ_CODE_FOR_SMS) {
                navigateToCreateSmsData();
            }
        } else {
            PermissionUtils.hideDialogWhenDeniedPermission();
            shouldShowRequestPermissionsDialog(permissionString, reqCode);
        }
    }

    /**
     * This goes straight to ActivityCompat.requestPermissions with no rationale check. The answer
     * comes back through onRequestPermissionsResult under the same reqCode.
     */
    private void shouldShowRequestPermissionsDialog(String[] permissionString, int reqCode) {
        ActivityCompat.requestPermissions(this,
                permissionString, reqCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // All five cases follow one pattern. They collect the granted entries, navigate only when
        // every entry in grantResults was granted, and otherwise show the denied dialog with the
        // same request code and permission set.
        switch (requestCode) {
            case StaticData.REQ_CODE_CONTACT_PERMISSION:
                List<String> lstPermission = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        lstPermission.add(permissions[i]);
                    }
                }
                // Example: if the contact set holds two permissions and the user denies one, the
                // list has size 1 against a length of 2, so the dialog opens instead of the
                // contact screen.
                if (lstPermission.size() == grantResults.length) {
                    // An interrupted request can return an empty grantResults. Both counts are
                    // then 0, so the first branch is taken, but this check blocks navigation and
                    // no dialog appears either.
                    if (grantResults.length > 0) {
                        navigateToBusinessCardActivity();
                    }
                } else {
                    // requestCode is passed back unchanged, so a retry from the dialog lands in
                    // this same case again.
                    showPermissionRequiredInfoDialog(requestCode, StaticData.CONTACT_PERMISSION, "Contact permission");
                }
                break;
            case StaticData.REQ_CODE_LOCATION_PERMISSION:
                List<String> lstPermissions = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        lstPermissions.add(permissions[i]);
                    }
                }
                if (lstPermissions.size() == grantResults.length) {
                    if (grantResults.length > 0) {
                        // This is reached only when every location permission in the result was
                        // granted.
                        navigateToCreateNewWifiData();
                    }
                } else {
                    showPermissionRequiredInfoDialog(requestCode, StaticData.LOCATION_PERMISSION, "Location permission");
                }
                break;
            case StaticData.REQ_CODE_BLUETOOTH_PERMISSION:
                List<String> lstBluetoothPermission = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        lstBluetoothPermission.add(permissions[i]);
                    }
                }
                if (lstBluetoothPermission.size() == grantResults.length) {
                    if (grantResults.length > 0) {
                        navigateToCreateNewBluetoothData();
                    }
                } else {
                    // The dialog is given BLUETOOTH_PERMISSION and this request code, so a retry
                    // from the dialog runs this same case again.
                    showPermissionRequiredInfoDialog(requestCode, StaticData.BLUETOOTH_PERMISSION, "Location permission");
                }
                break;
            case StaticData.REQ_CODE_FOR_SMS:
                List<String> lstSmsPermission = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        lstSmsPermission.add(permissions[i]);
                    }
                }
                if (lstSmsPermission.size() == grantResults.length) {
                    if (grantResults.length > 0) {
                        // This is the SMS counterpart of the contact case above. It shares the
                        // permission set but not the destination.
                        navigateToCreateSmsData();
                    }
                } else {
                    showPermissionRequiredInfoDialog(requestCode, StaticData.CONTACT_PERMISSION, "Contact permission");
                }
                break;
            case StaticData.REQ_CODE_BLUETOOTH_SCAN_PERMISSION:
                List<String> lstBluetoothPermissions = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        lstBluetoothPermissions.add(permissions[i]);
                    }
                }
                if (lstBluetoothPermissions.size() == grantResults.length) {
                    if (grantResults.length > 0) {
                        // Here navigateToCreateNewBluetoothData runs its API S check again. That
                        // check now passes and the screen opens.
                        navigateToCreateNewBluetoothData();
                    }
                } else {
                    // This code goes back to the dialog with lstBlueToothPermissions, so a retry
                    // asks for the API S permission set again.
                    showPermissionRequiredInfoDialog(requestCode, StaticData.lstBlueToothPermissions, "Nearby Device");
                }
                break;
        }
    }

    /**
     * The first listener is the retry action. If hasPermissionDenied is false for the set, it
     * opens the settings screen with requestCode, and the return is handled by onActivityResult.
     * Otherwise it asks again through PermissionUtils.requestPermission, and the answer comes back
     * to onRequestPermissionsResult. Either way the same code keeps the flow tied to the original
     * destination. The second listener has an empty body, so this class does nothing when it
     * fires.
     */
    private void showPermissionRequiredInfoDialog(int requestCode, String[] permissionString, String displayMessage) {
        PermissionUtils.hideDialogWhenDeniedPermission();
        PermissionUtils.showDialogWhenDeniedPermissionCustom(this, displayMessage, "If you do not allow this permission the application feature will not work properly",
                view -> {
                    if (!PermissionUtils.hasPermissionDenied(this, permissionString)) {
                        StaticUtils.openSettingScreen(this, requestCode);
                    } else {
                        PermissionUtils.requestPermission(this, permissionString, requestCode);
                    }
                }, view -> {

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs when the settings screen opened from showPermissionRequiredInfoDialog returns.
        // resultCode and data are not read. Each case checks its permission set again, because the
        // user may have changed grants there. If a permission is still missing the dialog opens
        // again, so the user can go back and forth between dialog and settings until the grant is
        // made.
        switch (requestCode) {
            case StaticData.REQ_CODE_CONTACT_PERMISSION:
                boolean isGranted = PermissionUtils.hasPermissions(this, StaticData.CONTACT_PERMISSION);
                if (isGranted) {
                    navigateToBusinessCardActivity();
                } else {
                    showPermissionRequiredInfoDialog(requestCode, StaticData.CONTACT_PERMISSION, "Contact permission");
                }
                break;
            case StaticData.REQ_CODE_LOCATION_PERMISSION:
                boolean isLocationGranted = PermissionUtils.hasPermissions(this, StaticData.LOCATION_PERMISSION);
                if (isLocationGranted) {
                    navigateToCreateNewWifiData();
                } else {
                    showPermissionRequiredInfoDialog(requestCode, StaticData.LOCATION_PERMISSION, "Location permission");
                }
                break;
            case StaticData.REQ_CODE_BLUETOOTH_PERMISSION:
                boolean isBluetoothGranted = PermissionUtils.hasPermissions(this, StaticData.BLUETOOTH_PERMISSION);
                if (isBluetoothGranted) {
                    navigateToCreateNewBluetoothData();
                } else {
                    showPermissionRequiredInfoDialog(requestCode, StaticData.BLUETOOTH_PERMISSION, "Location permission");
                }
                break;
            case StaticData.REQ_CODE_FOR_SMS:
                // SMS checks CONTACT_PERMISSION again, the same set it was first requested with
                // under REQ_CODE_FOR_SMS.
                boolean isSmsPermissionGranted = PermissionUtils.hasPermissions(this, StaticData.CONTACT_PERMISSION);
                if (isSmsPermissionGranted) {
                    navigateToCreateSmsData();
                } else {
                    showPermissionRequiredInfoDialog(requestCode, StaticData.CONTACT_PERMISSION, "Contact permission");
                }
                break;
            case StaticData.REQ_CODE_BLUETOOTH_SCAN_PERMISSION:
                // This is the API S Bluetooth set. When it is granted,
                // navigateToCreateNewBluetoothData passes its own check and opens the screen.
                if (PermissionUtils.hasPermissions(this, StaticData.lstBlueToothPermissions)) {
                    navigateToCreateNewBluetoothData();
                } else {
                    showPermissionRequiredInfoDialog(requestCode, StaticData.lstBlueToothPermissions, "Nearby Device");
                }
                break;
        }
    }

    private void navigateToBusinessCardActivity() {
        Intent in = new Intent(CreateNewSubDataActivity.this, ContactDetailsActivity.class);
        in.putExtra("COME_FROM", "FROM_CREATE_NEW_DATA");
        transitAnimationView(in, llBusinessCard);

    }

    /**
     * The reveal starts at the row's own top-left corner (0, 0) and uses its current size, so the
     * new screen grows out of the tapped row's bounds. Example: a row 1080 by 200 pixels gives a
     * starting clip of exactly 1080 by 200 at its origin. The size is read at tap time, when the
     * row is already laid out.
     */
    private void transitAnimationView(Intent in, LinearLayout transitView) {
        int x, y, width, height;
        x = 0;
        y = 0;
        width = transitView.getWidth();
        height = transitView.getHeight();
        // ActivityCompat.startActivity passes the options bundle along with the intent. The
        // transition is the only thing the bundle carries.
        ActivityCompat.startActivity(this, in, ActivityOptionsCompat.makeClipRevealAnimation(transitView, x, y, width, height).toBundle());

    }

    /**
     * Tapping ivBack calls this method too, so the toolbar back icon and the system back action
     * share one path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
