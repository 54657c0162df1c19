/*
 * Scans for nearby Bluetooth devices and lists them; tapping a row opens BluetoothDisplayActivity
 * with that device, and tapping the create card opens it with no device. On create the screen
 * shows a banner, reads the COME_FROM extra, gets the system adapter and runs checkDeviceSupport
 * before attaching the list adapter. checkDeviceSupport walks a fixed chain: no adapter gives an
 * exit dialog, Bluetooth off asks to enable it, location off sends the user to location settings,
 * and only then registers an ACTION_FOUND receiver and starts discovery. Results of the enable and
 * location requests return through onActivityResult, which reruns the same chain. The receiver
 * appends to lstScanBluetoothData, which is also handed to the list adapter.
 */
package com.lorsaria.nfcreader.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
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
import com.lorsaria.nfcreader.adapter.BluetoothSearchAdapter;
import com.lorsaria.nfcreader.interfaces.Complete;
import com.lorsaria.nfcreader.models.BluetoothDevicesModel;
import com.lorsaria.nfcreader.utils.AdUtils;
import com.lorsaria.nfcreader.utils.PopUtils;
import com.lorsaria.nfcreader.utils.StaticData;
import com.lorsaria.nfcreader.utils.StaticUtils;

import java.util.ArrayList;
import java.util.List;

public class CreateNewBluetoothActivity extends BaseActivity implements Complete {
    /**
     * Request code for the system enable-Bluetooth screen; onActivityResult matches on it to rerun
     * the check.
     */
    private static final int REQUEST_BLUETOOTH = 1;
    @BindView(R.id.ivBack)
    AppCompatImageView ivBack;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.ivPlus)
    AppCompatImageView ivPlus;
    @BindView(R.id.cvCreateNewWifi)
    CardView cvCreateNewWifi;
    @BindView(R.id.rvScanBluetoothData)
    CustomRecyclerView rvScanBluetoothData;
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
     * Created only in setAdapterForBluetooth, which init calls after checkDeviceSupport, so it is
     * null until then.
     */
    private BluetoothSearchAdapter bluetoothSearchAdapter;
    /**
     * Taken unchanged from the incoming intent and passed on to the display screen; stays null
     * when the extra is absent.
     */
    private String comeFrom;
    /**
     * Last toast shown; cancelled at the start of every check and in onDestroy.
     */
    private Toast toast;
    private BluetoothAdapter btAdapter;
    /**
     * Set only after registerReceiver succeeds, so onDestroy never unregisters a receiver that was
     * not registered.
     */
    private boolean isReceiverRegistered;
    /**
     * Filled by nearbyDevicesReceiver and given to the list adapter; it is never cleared, so
     * entries from every discovery run stay listed.
     */
    private List<BluetoothDevicesModel> lstScanBluetoothData = new ArrayList<>();
    BroadcastReceiver nearbyDevicesReceiver = new BroadcastReceiver() {
        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice nearbyDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // From Android 12, without BLUETOOTH_CONNECT the name cannot be read, so the found
                // device is dropped without notice. Older versions have no such permission.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(CreateNewBluetoothActivity.this,
                        android.Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // Only the major class picks the label, so a headset reporting AUDIO_VIDEO is
                // shown as "Audio Video", and any other major class, such as imaging, becomes
                // "Unknown".
                int deviceClass = nearbyDevice.getBluetoothClass().getMajorDeviceClass();
                // Devices with no readable name are not listed. There is no check against
                // addresses already in the list, so a device reported twice appears twice.
                if (nearbyDevice.getName() != null) {
                    String deviceType;
                    switch (deviceClass) {
                        case BluetoothClass.Device.Major.COMPUTER:
                            deviceType = "Computer";
                            break;
                        case BluetoothClass.Device.Major.PHONE:
                            deviceType = "Phone";
                            break;
                        case BluetoothClass.Device.Major.AUDIO_VIDEO:
                            deviceType = "Audio Video";
                            break;
                        case BluetoothClass.Device.Major.WEARABLE:
                            deviceType = "Wearable";
                            break;
                        default:
                            deviceType = "Unknown";
                            break;
                    }

                    lstScanBluetoothData.add(new BluetoothDevicesModel(
                            nearbyDevice.getName(),
                            nearbyDevice.getAddress(),
                            deviceType,
                            false
                    ));
                    // Without an adapter the device still sits in the list and appears once the
                    // adapter is attached.
                    if (bluetoothSearchAdapter != null)
                        bluetoothSearchAdapter.notifyDataSetChanged();
                }
            }
        }
    };


    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_create_new_bluetooth;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // Order matters: the layout views used by the banner and the full-screen call must already
        // be bound, and the device check needs the adapter fetched in
        // registeredBroadcastForScanBluetoothData.
        AdUtils.displayBanner(rlAds, this);
        getBundle();
        setWindowFullScreen(tbMain);
        registeredBroadcastForScanBluetoothData();
    }

    private void getBundle() {
        Intent intent = getIntent();
        // Without the extra, comeFrom stays null and that null is forwarded.
        if (intent.hasExtra("COME_FROM")) {
            comeFrom = intent.getStringExtra("COME_FROM");
        }
    }

    private void registeredBroadcastForScanBluetoothData() {
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        // getAdapter returns null on hardware without Bluetooth; checkDeviceSupport handles that
        // case with the exit dialog.
        btAdapter = bluetoothManager.getAdapter();
        checkDeviceSupport();
        setAdapterForBluetooth();
    }

    private void setAdapterForBluetooth() {
        setEmptyRecyclerView();
        // Each row selection is routed to the same navigation used for the create card.
        bluetoothSearchAdapter = new BluetoothSearchAdapter(lstScanBluetoothData) {
            @Override
            protected void selectBluetoothDevice(BluetoothDevicesModel bluetoothDevicesModel) {
                navigateToDisplayBluetoothData(bluetoothDevicesModel);
            }
        };
        rvScanBluetoothData.setAdapter(bluetoothSearchAdapter);
    }

    private void setEmptyRecyclerView() {
        // The empty layout is shown by the recycler view while the list has no entries.
        rvScanBluetoothData.setEmptyView(llEmptyViewMain);
        rvScanBluetoothData.setEmptyData(getString(R.string.no_data_found), false);
    }


    private void navigateToDisplayBluetoothData(BluetoothDevicesModel bluetoothDevicesModel) {
        Intent intent = new Intent(this, BluetoothDisplayActivity.class);
        // A null model, as from the create card, leaves out INTENT_PASS, so the display screen
        // opens without a device.
        if (bluetoothDevicesModel != null)
            intent.putExtra("INTENT_PASS", bluetoothDevicesModel);
        intent.putExtra("COME_FROM", comeFrom);
        // The reveal starts at the card's top-left corner and grows to the card's full width and
        // height.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeClipRevealAnimation(cvCreateNewWifi, 0, 0,
                cvCreateNewWifi.getWidth(), cvCreateNewWifi.getHeight());
        startActivity(intent, options.toBundle());
    }

    @SuppressLint("MissingPermission")
    private void checkDeviceSupport() {
        // Cancelling here hides the "please wait" toast once the delayed recheck runs.
        if (toast != null) {
            toast.cancel();
        }
        // System.exit(0) ends the whole process, not only this screen.
        if (btAdapter == null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.not_compatible)
                    .setMessage(R.string.your_phone_does_not_support_bluetooth)
                    .setPositiveButton(getString(R.string.exit), (dialog, which) -> System.exit(0))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show();
        } else {
            if (!btAdapter.isEnabled()) {
                // The result of the enable request arrives under REQUEST_BLUETOOTH, which calls
                // this method again.
                openDialogForEnableBluetooth();
            } else {
                if (!StaticUtils.isLocationEnabled(this)) {
                    // The location settings result comes back under this request code in
                    // onActivityResult.
                    PopUtils.openDialogForNavigateToEnableLocationSetting(this, v -> {
                        StaticUtils.displayLocationSettingsRequest(this, StaticData.GPS_ENABLE_PERMISSION_CODE);
                    });
                } else {
                    // Only ACTION_FOUND is listened for, so discovery start and finish broadcasts
                    // are not received.
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(BluetoothDevice.ACTION_FOUND);
                    // Registered before the BLUETOOTH_SCAN check (Android 12 and later), so the
                    // receiver and flag stay set even when discovery never starts; onDestroy relies
                    // on the flag.
                    registerReceiver(nearbyDevicesReceiver, filter);
                    isReceiverRegistered = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this,
                            android.Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // Discovery runs asynchronously; each device found arrives later as an
                    // ACTION_FOUND broadcast to nearbyDevicesReceiver.
                    btAdapter.startDiscovery();
                }
            }
        }
    }

    private void openDialogForEnableBluetooth() {
        // The dialog's allow button launches the system request to turn Bluetooth on, whose answer
        // returns to onActivityResult.
        PopUtils.showDialogForDisplayInformationAboutNFC(
                this,
                getString(R.string.bluetooth_is_off),
                getString(R.string.your_device_is_in_bluetooth_disabled_mode_pressthe_allow_button_to_enable_it),
                view -> {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, REQUEST_BLUETOOTH);
                },
                getResources().getString(R.string.allow));
    }


    @OnClick({R.id.ivBack, R.id.cvCreateNewWifi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.cvCreateNewWifi:
                // Passing null opens the display screen with no device, for entering one by hand.
                navigateToDisplayBluetoothData(null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored: if the user declines to enable Bluetooth, the rerun check
        // finds it still off and shows the enable dialog again.
        switch (requestCode) {
            case REQUEST_BLUETOOTH:
            // Request code 12 is handled the same way as REQUEST_BLUETOOTH, rerunning the whole
            // check.
            case 12:
                checkDeviceSupport();
                break;
            // Location settings request; the settings screen answers RESULT_CANCELED whatever the
            // user changed there.
            case StaticData.GPS_ENABLE_PERMISSION_CODE:
                // Gives location 1500 ms to come on before rechecking; the toast covers the wait.
                // A screen left in the meantime does not scan.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            checkDeviceSupport();
                        }
                    }
                }, 1500);
                // The toast appears at once while the recheck waits; checkDeviceSupport cancels it
                // when it runs.
                showToast(getString(R.string.please_wait_for_location));
                break;

        }
    }

    private void showToast(String string) {
        // A new toast is made only when none is showing, so repeated calls do not stack. A text
        // toast has no view from Android 11, so its visibility cannot be told.
        if (toast == null || toast.getView() == null || toast.getView().getWindowVisibility() != View.VISIBLE) {
            // Centred on screen and shown for the short duration.
            toast = Toast.makeText(this, string, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Override
    protected void onDestroy() {
        if (toast != null) {
            toast.cancel();
        }
        // Unregister broadcast listeners
        if (nearbyDevicesReceiver != null && isReceiverRegistered) {
            unregisterReceiver(nearbyDevicesReceiver);
            // Reset so a second pass through this code cannot unregister twice.
            isReceiverRegistered = false;
        }
        super.onDestroy();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected Complete getCallBack() {
        return this;
    }

    @Override
    public void onComplete() {

    }
}
