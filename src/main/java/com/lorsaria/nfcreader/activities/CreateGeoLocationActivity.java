/*
 * Lets the user enter a title, latitude and longitude for a geo record, pre-filled from a "geo:"
 * string passed in the launch intent, and sends them as JSON to EnteredDataPreviewActivity either
 * to save or to save and write to a tag. A tap on the location card runs a chain of steps: an
 * internet check, the location permission request, a prompt to turn location on, and then a
 * connection of the GoogleApiClient. When that client connects, onConnected asks the fused client
 * for the last known location and puts it into the two coordinate fields. The byte counter is
 * recomputed from the coordinate fields on each text change. comeFrom, read once from the intent,
 * decides what the save-and-write button passes on.
 */
package com.lorsaria.nfcreader.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.interfaces.Complete;
import com.lorsaria.nfcreader.interfaces.EditTextChangeListener;
import com.lorsaria.nfcreader.roomdatabase.tables.ReadTagHistory;
import com.lorsaria.nfcreader.roomdatabase.tables.SavedDataTable;
import com.lorsaria.nfcreader.utils.AdUtils;
import com.lorsaria.nfcreader.utils.CustomEditTextUtils;
import com.lorsaria.nfcreader.utils.PermissionUtils;
import com.lorsaria.nfcreader.utils.PopUtils;
import com.lorsaria.nfcreader.utils.StaticData;
import com.lorsaria.nfcreader.utils.StaticUtils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class CreateGeoLocationActivity extends BaseActivity implements EditTextChangeListener, LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, Complete {
    /**
     * Used both for the runtime permission request and as the request code when the settings
     * screen is opened from the permission dialog, so both onRequestPermissionsResult and
     * onActivityResult react to it.
     */
    private static final int REQ_CODE_LOCATION_PERMISSION = 1212;

    /**
     * Both are requested together, and a fetch starts only when every entry is granted.
     */
    private static final String[] LOCATION_PERMISSION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Static, so the last fix is shared by every instance of this screen and outlives a recreated
     * activity. It is written by onLocationChanged and by the last-location callback.
     */
    private static double lat = 0.0, lon = 0.0;
    /**
     * The most recent toast, kept so it can be cancelled before a new location attempt or when
     * leaving the screen.
     */
    private Toast toast;
    /**
     * Null when the intent has no COME_FROM extra, in which case save-and-write refuses to
     * continue.
     */
    private String comeFrom;
    /**
     * Built without connecting. connect() is called on each location tap, and onConnected
     * disconnects it again.
     */
    private GoogleApiClient mGoogleApiClient;
    private FusedLocationProviderClient mFusedLocationClient;

    @BindView(R.id.rlAds)
    RelativeLayout rlAds;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.tvTextLength)
    AppCompatTextView tvTextLength;
    @BindView(R.id.tvLabelGeoLocationTitle)
    AppCompatTextView tvLabelGeoLocationTitle;
    @BindView(R.id.edtGeoLocationTitle)
    AppCompatEditText edtGeoLocationTitle;
    @BindView(R.id.tvLineGeoLocationTitle)
    AppCompatTextView tvLineGeoLocationTitle;
    @BindView(R.id.tvErrorGeoLocationTitle)
    AppCompatTextView tvErrorGeoLocationTitle;
    @BindView(R.id.tvLabelLatitude)
    AppCompatTextView tvLabelLatitude;
    @BindView(R.id.edtLatitude)
    AppCompatEditText edtLatitude;
    @BindView(R.id.tvLineLatitude)
    AppCompatTextView tvLineLatitude;
    @BindView(R.id.tvErrorLatitude)
    AppCompatTextView tvErrorLatitude;
    @BindView(R.id.tvLabelLongitude)
    AppCompatTextView tvLabelLongitude;
    @BindView(R.id.edtLongitude)
    AppCompatEditText edtLongitude;
    @BindView(R.id.tvLineLongitude)
    AppCompatTextView tvLineLongitude;
    @BindView(R.id.tvErrorLongitude)
    AppCompatTextView tvErrorLongitude;
    @BindView(R.id.cvLocation)
    CardView cvLocation;
    @BindView(R.id.tvSupportTeg)
    AppCompatTextView tvSupportTeg;
    @BindView(R.id.tvSaveRecord)
    AppCompatTextView tvSaveRecord;
    @BindView(R.id.cvSaveRecord)
    CardView cvSaveRecord;
    @BindView(R.id.tvSaveAndWriteRecord)
    AppCompatTextView tvSaveAndWriteRecord;
    @BindView(R.id.cvSaveAndWriteRecord)
    CardView cvSaveAndWriteRecord;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_create_geo_location;
    }

    protected LocationManager locationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Without an internet connection this returns right after the toast, so no banner or field
     * listeners are set up and the location client waits for the first tap; the intent data is
     * read first, so typed coordinates can still be saved and written.
     */
    private void init() {
        setWindowFullScreen(tbMain);
        getBundle();
        //Check Internet
        if (!StaticUtils.isConnectingToInternet(this)) {
            showToastForShortTime(getString(R.string.please_chk_internet_connections), true);
            return;
        }

        AdUtils.displayBanner(rlAds, this);
        tvTextLength.setText(calculateTotalSize());
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        buildGoogleApiClient();


        CustomEditTextUtils.setEditTextListener(this, edtGeoLocationTitle, tvLabelGeoLocationTitle, tvErrorGeoLocationTitle, tvLineGeoLocationTitle, this);
        CustomEditTextUtils.setEditTextListener(this, edtLatitude, tvLabelLatitude, tvErrorLatitude, tvLineLatitude, this);
        CustomEditTextUtils.setEditTextListener(this, edtLongitude, tvLabelLongitude, tvErrorLongitude, tvLineLongitude, this);
    }

    /**
     * Reads the intent extras in order: a raw geo string first, then a saved record or a scan
     * history entry, so if both are present the second fills the fields last. The object extra is
     * cast according to StaticUtils.isObjectIsReadTable: a ReadTagHistory gives its scan data, and
     * anything else is treated as a SavedDataTable and gives its display data.
     */
    private void getBundle() {
        Intent intent = getIntent();
        if (intent.hasExtra("INTENT_PASS")) {
            String dataPassForEdit = intent.getStringExtra("INTENT_PASS");
            setDataIntoField(dataPassForEdit);
        }
        if (intent.hasExtra("FROM_DATA_SAVE_ACTIVITY")) {

            Serializable object = intent.getSerializableExtra("FROM_DATA_SAVE_ACTIVITY");
            if (object != null) {
                if (!StaticUtils.isObjectIsReadTable(object)) {
                    SavedDataTable savedDataTable = (SavedDataTable) object;
                    setDataIntoField(savedDataTable.getDataForDisplay());
                } else {
                    ReadTagHistory readTagHistory = (ReadTagHistory) object;
                    setDataIntoField(readTagHistory.getScanData());
                }
            }
        }
        if (intent.hasExtra("COME_FROM")) {
            comeFrom = intent.getStringExtra("COME_FROM");
        }
    }

    /**
     * Expects text of the form geo:lat,lon with an optional ,title, and splits the text after
     * "geo:" on commas. For example "geo:12.5,77.3,Home" gives latitude 12.5, longitude 77.3 and
     * title Home, while "geo:12.5,77.3,A,B" makes only "A" the title. Without a second
     * comma-separated value after "geo:", the indexing throws.
     */
    private void setDataIntoField(String dataPassForEdit) {
        String latitude = dataPassForEdit.split("geo:")[1].split(",")[0];
        String longitude = dataPassForEdit.split("geo:")[1].split(",")[1];
        edtLatitude.setText(latitude);
        edtLongitude.setText(longitude);
        if (dataPassForEdit.split("geo:")[1].split(",").length > 2) {
            String title = dataPassForEdit.split("geo:")[1].split(",")[2];
            edtGeoLocationTitle.setText(title);
        }
        // Puts the cursor after the pre-filled latitude so that typing continues at its end.
        StaticUtils.setCursorToEnd(edtLatitude);
    }

    //Create Google Client Instance
    synchronized void buildGoogleApiClient() {
        // Registers this activity for both connection outcomes. onConnectionFailed rebuilds the
        // client, and the new one is connected at the next getCurrentLocation.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }


    /**
     * Measures only the longitude followed by the latitude, so the title is not counted: latitude
     * "12.5" and longitude "77.3" are measured as "77.312.5". The result is the text from
     * StaticUtils.utf8Length plus a space and the bytes label, and it is shown in tvTextLength and
     * sent to the preview.
     */
    private String calculateTotalSize() {
        return StaticUtils.utf8Length(Objects.requireNonNull(edtLongitude.getText()).toString() + Objects.requireNonNull(edtLatitude.getText()).toString()).concat(" ").concat(getString(R.string.bytes));
    }

    @OnClick({R.id.tvSaveAndWriteRecord, R.id.tvSaveRecord, R.id.cvLocation, R.id.ivBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSaveAndWriteRecord:
                // A screen launched without COME_FROM can only save. FROM_EDIT_DATA_RECORD_SCREEN
                // and CAN_COME_FOR_EDIT pass through unchanged, and any other non-empty value is
                // sent as FROM_CREATE_NEW_DATA.
                if (!TextUtils.isEmpty(comeFrom)) {
                    switch (comeFrom) {
                        case "FROM_EDIT_DATA_RECORD_SCREEN":
                            navigateToPreviewScreen("FOR_SAVE_AND_WRITE", tvSaveAndWriteRecord, comeFrom);
                            break;
                        case "CAN_COME_FOR_EDIT":
                            navigateToPreviewScreen("FOR_SAVE_AND_WRITE", tvSaveAndWriteRecord, "CAN_COME_FOR_EDIT");
                            break;
                        default:
                            navigateToPreviewScreen("FOR_SAVE_AND_WRITE", tvSaveAndWriteRecord, "FROM_CREATE_NEW_DATA");
                    }
                } else {
                    showToastForShortTimeInCenter(getString(R.string.please_fill_values_first), true);
                }
                break;
            case R.id.tvSaveRecord:
                // Passes comeFrom on as it is, including null.
                navigateToPreviewScreen("FOR_SAVE_ONLY", tvSaveRecord, comeFrom);
                break;
            case R.id.cvLocation:
                checkPermissionAndNavigateToScreen();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Runs on each tap and again after the location settings screen returns. When offline it only
     * shows the toast.
     */
    private void checkPermissionAndNavigateToScreen() {
        if (!StaticUtils.isConnectingToInternet(this)) {
            showToastForShortTime(getString(R.string.please_chk_internet_connections), true);
        } else {
            askPermissionAndGetLocationData();
        }
    }

    //Fetch the location if permission is granted, otherwise request it
    private void askPermissionAndGetLocationData() {
        if (PermissionUtils.hasPermissions(this, LOCATION_PERMISSION)) {
            getCurrentLocation();
        } else {
            PermissionUtils.hideDialogWhenDeniedPermission();
            shouldShowRequestPermissionsDialog();
        }
    }

    private void shouldShowRequestPermissionsDialog() {
        ActivityCompat.requestPermissions(this,
                LOCATION_PERMISSION, REQ_CODE_LOCATION_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Fetches only when every requested permission was granted. For example, coarse granted
        // and fine denied gives 1 of 2 and opens the explanation dialog. An empty result matches
        // with 0 = 0, but the inner check stops a fetch, and no dialog appears.
        if (requestCode == REQ_CODE_LOCATION_PERMISSION) {
            List<String> allowedPermission = new ArrayList<>();
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allowedPermission.add(permissions[i]);
                }
            }
            if (allowedPermission.size() == grantResults.length) {
                if (grantResults.length > 0) {
                    getCurrentLocation();
                }
            } else {
                showPermissionRequiredInfoDialog(requestCode);
            }
        }
    }

    private void showPermissionRequiredInfoDialog(int requestCode) {
        PermissionUtils.hideDialogWhenDeniedPermission();
        // When PermissionUtils.hasPermissionDenied is false, the positive action opens the
        // settings screen with requestCode, so the answer comes back through onActivityResult;
        // otherwise it asks for the permissions again. The negative action does nothing.
        PermissionUtils.showDialogWhenDeniedPermissionCustom(this, getString(R.string
                .location_permissoin), getString(R.string.location_permission_desc), view -> {
            if (!PermissionUtils.hasPermissionDenied(CreateGeoLocationActivity.this,
                    LOCATION_PERMISSION)) {
                StaticUtils.openSettingScreen(CreateGeoLocationActivity.this, requestCode);
            } else {
                PermissionUtils.requestPermission(CreateGeoLocationActivity.this,
                        LOCATION_PERMISSION, requestCode);
            }
        }, view -> {

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // On return from the settings screen, fetches if both permissions are now held and
            // otherwise explains again.
            case REQ_CODE_LOCATION_PERMISSION:
                if (PermissionUtils.hasPermissions(this, LOCATION_PERMISSION)) {
                    getCurrentLocation();
                } else {
                    showPermissionRequiredInfoDialog(requestCode);
                }
                break;
            // The code passed to displayLocationSettingsRequest in getCurrentLocation; the
            // settings screen answers RESULT_CANCELED whatever the user changed there. The 1500 ms
            // delay gives the provider time to start before the location is tried again, unless
            // the screen was left in the meantime.
            case StaticData.GPS_ENABLE_PERMISSION_CODE:
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            checkPermissionAndNavigateToScreen();
                        }
                    }
                }, 1500);
                // This toast shows while the delayed retry waits, and getCurrentLocation cancels
                // it when the retry runs.
                showToast(getString(R.string.please_wait_for_location));
                break;
            // Request code 12 retries the location directly, without a permission check at this
            // point.
            case 12:
                getCurrentLocation();
                break;
        }
    }

    /**
     * A new toast is shown only if none exists or the previous one is no longer visible, so
     * repeated calls don't stack toasts. A text toast has no view from Android 11, so its
     * visibility cannot be told.
     */
    private void showToast(String message) {
        if (null == toast || toast.getView() == null || toast.getView().getWindowVisibility() != View.VISIBLE) {
            toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }


    /**
     * Cancels any pending toast, such as the please-wait message, before retrying. With location
     * services off, the dialog leads to the settings request handled under
     * GPS_ENABLE_PERMISSION_CODE in onActivityResult. Otherwise the result arrives in onConnected.
     */
    private void getCurrentLocation() {
        if (toast != null) {
            toast.cancel();
        }
        if (!StaticUtils.isLocationEnabled(this)) {
            PopUtils.openDialogForNavigateToEnableLocationSetting(this, view -> StaticUtils.displayLocationSettingsRequest(CreateGeoLocationActivity.this, StaticData.GPS_ENABLE_PERMISSION_CODE));
        } else {
            try {
                // A screen opened offline has no client yet.
                if (mGoogleApiClient == null) {
                    mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
                    buildGoogleApiClient();
                }
                // The result arrives in onConnected or onConnectionFailed. An exception is only
                // logged, and the fields stay as they are.
                mGoogleApiClient.connect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When validation fails, this only marks the first empty coordinate field. Otherwise the
     * latitude, longitude and title are trimmed and packed into JSON by
     * StaticUtils.createJsonObjectForGeoLocation, with no check that the coordinates are numbers.
     * The scale-up animation grows from the tapped button's bounds.
     */
    private void navigateToPreviewScreen(String intentPass, AppCompatTextView button, String fromEdit) {
        if (!isFieldEmpty()) {
            Intent intent = new Intent(this, EnteredDataPreviewActivity.class);
            intent.putExtra("INTENT_PASS_PURPOSE", intentPass);
            intent.putExtra("INTENT_RECORD_TYPE", "geoLocationType");
            intent.putExtra("SELECTED_DATA_SIZE", calculateTotalSize());
            intent.putExtra("COME_FROM", fromEdit);
            String finalData = StaticUtils.createJsonObjectForGeoLocation("geoLocationType", edtLatitude.getText().toString().trim(), edtLongitude.getText().toString().trim(), edtGeoLocationTitle.getText().toString().trim());
            intent.putExtra("PASS_DATA_JSON", finalData);
            ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeScaleUpAnimation(button, 0, 0, button.getWidth(), button.getHeight());
            startActivity(intent, activityOptionsCompat.toBundle());
        }
    }

    /**
     * Checks latitude first and stops at the first empty field, so with both fields empty only
     * latitude shows its error and gets focus. Text made only of whitespace counts as empty.
     */
    private boolean isFieldEmpty() {
        if (edtLatitude.getText().toString().trim().isEmpty()) {
            setErrorMessage(tvErrorLatitude, getString(R.string.please_insert_latitude_data), edtLatitude);
            return true;
        }
        if (edtLongitude.getText().toString().trim().isEmpty()) {
            setErrorMessage(tvErrorLongitude, getString(R.string.please_insert_longitude_data), edtLongitude);
            return true;
        }
        return false;
    }

    private void setErrorMessage(AppCompatTextView errorTextView, String message, AppCompatEditText editText) {
        errorTextView.setVisibility(View.VISIBLE);
        errorTextView.setText(message);
        editText.requestFocus();
    }

    @Override
    public void onBackPressed() {
        // Cancelled so that a pending message does not stay on screen after leaving.
        if (toast != null) {
            toast.cancel();
        }
        super.onBackPressed();
    }


    @Override
    public void onLocationChanged(Location location) {
        // Stores the fix only in the static fields, without touching the fields on screen, and
        // then disconnects.
        lat = location.getLatitude();
        lon = location.getLongitude();
        mGoogleApiClient.disconnect();
    }


    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // The connection only starts this lookup; dropping it lets the next tap connect again.
        mGoogleApiClient.disconnect();
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(1000);
        // Without either location permission, the lookup ends silently and the fields are left
        // unchanged.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationServices.getFusedLocationProviderClient(this);
        // Reads the cached last location rather than waiting for a new fix, using the client set
        // in init or getCurrentLocation. The listener is tied to this activity, so it is dropped
        // once the activity stops.
        mFusedLocationClient.getLastLocation()
                .addOnSuccessListener(this, location -> {
                    // Got last known location. In some rare situations this can be null.
                    if (location != null) {
                        lat = location.getLatitude();
                        lon = location.getLongitude();
                        edtLatitude.setText(String.valueOf(lat));
                        edtLongitude.setText(String.valueOf(lon));
                        // Updated here as well because the counter otherwise changes only through
                        // afterTextChanged.
                        tvTextLength.setText(calculateTotalSize());
                    }
                });
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Only builds a replacement client; nothing connects it until the next getCurrentLocation.
        buildGoogleApiClient();
    }

    @Override
    public void afterTextChanged(EditText editText, Editable s) {
        // Runs for edits to any of the three fields, including the title, which does not change
        // the count.
        tvTextLength.setText(calculateTotalSize());
    }


    @Override
    public void onComplete() {

    }

    @Override
    protected Complete getCallBack() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void beforeTextChanged(EditText editText, CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an NFC tag reaches this screen, tvSupportTeg is shown; the tag itself is not used
        // further.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

        if (tag != null) {
            tvSupportTeg.setVisibility(View.VISIBLE);
        }
    }
}
