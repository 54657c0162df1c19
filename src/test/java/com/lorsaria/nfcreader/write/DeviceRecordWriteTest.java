/*
 * Drives the app end to end on Robolectric. AppHost launches Main and clicks through Edit tag and
 * New data set. A form is then filled from shadowed installed apps, Wi-Fi scan results or
 * Bluetooth ACTION_FOUND broadcasts. saveAndWrite presses Save & Write, then Write, and delivers a
 * blank NfcTags tag, and the test checks both the NdefMessage that tag received and the single row
 * saved in the Room database. Other tests open a form as from read history, compare Bluetooth
 * permissions across SDK levels, and return from the location settings screen.
 */
package com.lorsaria.nfcreader.write;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorsaria.nfcreader.AppHost;
import com.lorsaria.nfcreader.NfcTags;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.activities.CreateLaunchApplicationActivity;
import com.lorsaria.nfcreader.activities.CreateNewBluetoothActivity;
import com.lorsaria.nfcreader.activities.EnteredDataPreviewActivity;
import com.lorsaria.nfcreader.activities.PreviewActivity;
import com.lorsaria.nfcreader.activities.WiFiDetailsActivity;
import com.lorsaria.nfcreader.heplerclass.WiFiReadWriteUtils;
import com.lorsaria.nfcreader.roomdatabase.AppDatabase;
import com.lorsaria.nfcreader.roomdatabase.tables.ReadTagHistory;
import com.lorsaria.nfcreader.roomdatabase.tables.SavedDataTable;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/**
 * Writes a launch-app, Wi-Fi, Bluetooth and social-media record from Main through the create
 * screens, the preview and the write dialog to a tag, with the phone's apps, networks and devices
 * offered through Robolectric's shadows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NfcTags.ShadowTagTechnology.class, NfcTags.ShadowNdef.class, NfcTags.ShadowNdefFormatable.class})
public class DeviceRecordWriteTest {

    // One application object is shared by the shadows, the broadcasts and the database lookups, so
    // state set on it reaches the screens.
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launchApplicationIsWrittenAsAndroidApplicationRecord() throws Exception {
        // Two launcher apps are installed, so the chooser list must hold exactly two rows.
        installLauncherApp("org.example.notes", "Notes");
        installLauncherApp("org.example.maps", "Maps");
        AppHost host = toSubData();

        host.click(R.id.llLaunchApplication);
        host.click(R.id.cvChooseFromDevice);
        // The app chooser is a dialog, so its list is looked up on the latest dialog rather than
        // on the activity.
        RecyclerView apps = ShadowDialog.getLatestDialog().findViewById(R.id.rvApps);
        assertEquals(2, apps.getAdapter().getItemCount());
        clickRowShowing(apps, "Maps");
        host.settle();

        NdefMessage written = saveAndWrite(host);
        // The whole written message must equal a single Android Application Record for the chosen
        // package, so nothing else may be written with it.
        assertEquals(new NdefMessage(NdefRecord.createApplicationRecord("org.example.maps")), written);
        SavedDataTable row = onlySavedRow();
        assertEquals("launchAppType", row.getDataType());
        assertEquals("org.example.maps", row.getDataForDisplay());
        // The saved JSON keeps the package under the key launchAppPkgName.
        assertEquals("org.example.maps", new JSONObject(row.getJsonData()).getString("launchAppPkgName"));
    }

    @Test
    public void wifiNetworkIsWrittenAsWscTokenAndAskedForItsPassword() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationOn();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        // The scan results are seeded before the screen opens. The SCAN_RESULTS_AVAILABLE
        // broadcast sent after the click is what the test gives the screen to pick them up.
        shadowOf(wifi).setScanResults(Arrays.asList(
                scanResult("HomeNet", "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]"),
                scanResult("CafeGuest", "66:77:88:99:aa:bb", "[WPA-PSK-TKIP][ESS]")));
        AppHost host = toSubData();

        Activity front = host.click(R.id.llWifi);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        host.settle();
        // Choosing HomeNet fills the form from that scan. Its WPA2-PSK-CCMP capability gives the
        // WPA2-Personal and AES that appear in the saved row below.
        clickRowShowing(front.findViewById(R.id.rvScanWifiList), "HomeNet");
        front = host.settle();

        // No password: the form says so, opens nothing, and a tag held now gets nothing.
        front = host.click(R.id.tvSaveAndWriteRecord);
        // Without a password, Save & Write keeps the Wi-Fi details screen in front instead of
        // opening the preview.
        assertTrue(front instanceof WiFiDetailsActivity);
        TextView error = front.findViewById(R.id.tvErrorPassword);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(app.getString(R.string.please_insert_password), error.getText().toString());
        // A tag presented at this point must receive nothing, and no row may be saved.
        Tag held = NfcTags.ndefTag(null, 300, true);
        host.deliver(NfcTags.discovered(held));
        assertNull(NfcTags.WRITTEN.get(NfcTags.key(held)));
        assertTrue(AppDatabase.getInstanceOfDb(app).savedDataHistoryDao().getAll().isEmpty());

        ((EditText) front.findViewById(R.id.edtPassword)).setText("s3cret-pass");
        NdefMessage written = saveAndWrite(host);
        assertEquals(1, written.getRecords().length);
        assertEquals("application/vnd.wfa.wsc", written.getRecords()[0].toMimeType());
        // Parsing the written token back must recover the chosen SSID and the typed key.
        WifiConfiguration readBack = WiFiReadWriteUtils.readTag(NfcTags.ndefTag(written, 300, false));
        assertEquals("HomeNet", readBack.SSID);
        assertEquals("s3cret-pass", readBack.preSharedKey);
        SavedDataTable row = onlySavedRow();
        assertEquals("wifiType", row.getDataType());
        // The display text joins type, SSID, BSSID, encryption, authentication and password with
        // "#!", and holds the password exactly as typed.
        assertEquals("wifiType#!HomeNet#!00:11:22:33:44:55#!AES#!WPA2-Personal#!s3cret-pass", row.getDataForDisplay());
    }

    @Test
    public void bluetoothDeviceIsWrittenAsOobRecordAndReadBack() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        locationOn();
        // The adapter is enabled and all permissions are granted, so nothing stops discovery.
        shadowOf(bluetoothAdapter()).setEnabled(true);
        AppHost host = toSubData();

        Activity front = host.click(R.id.llBluetooth);
        // The devices are announced after the screen is open, and both must reach the list.
        found("11:22:33:44:55:66", "Pixel Buds", BluetoothClass.Device.Major.AUDIO_VIDEO);
        found("AA:BB:CC:DD:EE:0F", "Office PC", BluetoothClass.Device.Major.COMPUTER);
        host.settle();
        RecyclerView devices = front.findViewById(R.id.rvScanBluetoothData);
        assertEquals(2, devices.getAdapter().getItemCount());
        clickRowShowing(devices, "Office PC");
        // The byte count below is the sum of the lengths of the four strings in the next comment,
        // 9 + 17 + 13 + 8 = 47. It is not the size of the 8-byte OOB payload.
        front = host.settle();
        // "Office PC" + "AA:BB:CC:DD:EE:0F" + "Bluetooth 2.1" + "Computer"
        assertEquals("47 " + app.getString(R.string.bytes), ((TextView) front.findViewById(R.id.tvTextLength)).getText().toString());

        NdefMessage written = saveAndWrite(host);
        NdefRecord oob = written.getRecords()[0];
        assertEquals("application/vnd.bluetooth.ep.oob", oob.toMimeType());
        // These are the same bytes the rules test expects: length 8, then the address in reverse
        // byte order.
        assertArrayEquals(new byte[]{8, 0, 0x0F, (byte) 0xEE, (byte) 0xDD, (byte) 0xCC, (byte) 0xBB, (byte) 0xAA}, oob.getPayload());
        SavedDataTable row = onlySavedRow();
        assertEquals("bluetoothType", row.getDataType());
        // Computer comes from the COMPUTER major class given to the device when it was found.
        assertEquals("bluetoothType#!Bluetooth 2.1#!Office PC#!AA:BB:CC:DD:EE:0F#!Computer", row.getDataForDisplay());

        // Back on Main, the app reads its own tag as a Bluetooth record.
        host.back();
        host.click(R.id.llReadTag);
        // The message just written is delivered on a new tag while the read screen is in front.
        front = host.deliver(NfcTags.discovered(NfcTags.ndefTag(written, 300, true)));
        String header = ((TextView) front.findViewById(R.id.tvDataHeader)).getText().toString();
        assertTrue(header, header.contains("MAC Add. : AA:BB:CC:DD:EE:0F"));
        List<ReadTagHistory> reads = AppDatabase.getInstanceOfDb(app).readNFCTagHistoryDao().getAll();
        // Reading the tag also stores a history row with the Bluetooth type.
        assertEquals("bluetoothType", reads.get(0).getDataType());
    }

    @Test
    public void socialMediaProfileIsWrittenAsItsAddress() throws Exception {
        AppHost host = toSubData();

        // Spinner position 1 is Instagram, as the saved JSON below confirms.
        Activity front = host.click(R.id.llSocialMedia);
        ((Spinner) front.findViewById(R.id.spChooseSocialMedia)).setSelection(1);
        ((EditText) front.findViewById(R.id.edtUserName)).setText("lena.k");
        host.settle();

        NdefMessage written = saveAndWrite(host);
        // The profile address is written as a URI record with no scheme, built from the site and
        // the user name.
        assertEquals(new NdefMessage(NdefRecord.createUri("www.instagram.com/lena.k")), written);
        SavedDataTable row = onlySavedRow();
        assertEquals("socialMediaLoginType", row.getDataType());
        assertEquals("www.instagram.com/lena.k", row.getDataForDisplay());
        JSONObject json = new JSONObject(row.getJsonData());
        assertEquals("Instagram", json.getString("SOCIAL_MEDIA_TYPE"));
        assertEquals("lena.k", json.getString("USER_NAME_FOR_LOGIN"));
    }

    @Test
    public void launchAppEditedFromReadHistoryShowsThePackageOnly() {
        ReadTagHistory read = new ReadTagHistory();
        // The scan data carries a "launchAppType:" prefix, and the form must show only the package
        // after it.
        read.setScanData("launchAppType:org.example.maps");
        read.setDataType("launchAppType");
        // The form is started directly with the extras it would get when opened from the
        // saved-data screen.
        Activity form = new AppHost().start(new Intent(app, CreateLaunchApplicationActivity.class)
                .putExtra("FROM_DATA_SAVE_ACTIVITY", read)
                .putExtra("COME_FROM", "FROM_DATA_SAVE_ACTIVITY"));
        assertEquals("org.example.maps", ((TextView) form.findViewById(R.id.edtLaunchApplication)).getText().toString());
    }

    @Test
    public void bluetoothScanNeedsTheAndroid12PermissionsOnlyFromAndroid12() throws Exception {
        // No permissions are granted here, while location and the adapter are both on, so only the
        // permissions and the SDK level differ between the two halves.
        locationOn();
        BluetoothAdapter adapter = bluetoothAdapter();
        shadowOf(adapter).setEnabled(true);
        Intent open = new Intent(app, CreateNewBluetoothActivity.class).putExtra("COME_FROM", "FROM_CREATE_NEW_DATA");

        // Android 15 without BLUETOOTH_SCAN and BLUETOOTH_CONNECT: no discovery, nothing listed.
        AppHost host = new AppHost();
        Activity screen = host.start(open);
        found("11:22:33:44:55:66", "Pixel Buds", BluetoothClass.Device.Major.AUDIO_VIDEO);
        host.settle();
        // No discovery was started and no device was listed, even though a device was announced.
        assertFalse(adapter.isDiscovering());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rvScanBluetoothData)).getAdapter().getItemCount());
        // The first screen is finished with before SDK_INT is changed, so the next start runs
        // under the new value.
        host.closeAll();

        // Android 11 has no such permissions: discovery starts and devices are listed.
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field, so ReflectionHelpers overwrites it for the Android 11
        // path. The finally block restores it, otherwise later tests in the same process would
        // keep running as Android 11.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
        try {
            screen = host.start(open);
            found("11:22:33:44:55:66", "Pixel Buds", BluetoothClass.Device.Major.AUDIO_VIDEO);
            host.settle();
            // At API 30 the missing Bluetooth permissions no longer block discovery.
            assertTrue(adapter.isDiscovering());
            assertEquals(1, ((RecyclerView) screen.findViewById(R.id.rvScanBluetoothData)).getAdapter().getItemCount());
            host.closeAll();
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** The settings screen answers RESULT_CANCELED whatever the user turned on there. */
    @Test
    public void wifiAndBluetoothScanOnceLocationIsTurnedOnInTheSettings() {
        // The permissions are granted but location is switched off below, so only the location
        // prompt stands in the way.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        shadowOf(wifi).setScanResults(Arrays.asList(scanResult("HomeNet", "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]")));
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setLocationEnabled(false);
        AppHost host = toSubData();

        Activity front = host.click(R.id.llWifi);
        // The Wi-Fi screen's dialog button is tvOk, while the Bluetooth screen's is btnOk.
        returnFromLocationSettings(host, R.id.tvOk, true);
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        host.settle();
        assertEquals(1, ((RecyclerView) front.findViewById(R.id.rvScanWifiList)).getAdapter().getItemCount());
        // The test goes back to the data-set screen before opening the Bluetooth form.
        host.back();

        // Location is switched off again because the Wi-Fi half left it on.
        shadowOf(location).setLocationEnabled(false);
        shadowOf(bluetoothAdapter()).setEnabled(true);
        host.click(R.id.llBluetooth);
        // Still off on the first return: asked again, then turned on.
        returnFromLocationSettings(host, R.id.btnOk, false);
        // The first return with location still off must raise the dialog again; this second return
        // turns it on.
        returnFromLocationSettings(host, R.id.btnOk, true);
        // Discovery running is the proof that the scan began once location was on.
        assertTrue(bluetoothAdapter().isDiscovering());
    }

    /** Taps the dialog's button to the location settings, and comes back with location on or still off. */
    private void returnFromLocationSettings(AppHost host, int button, boolean turnedOn) {
        // The front activity is taken before the click, so the started intent and the result both
        // belong to the screen that asked.
        Activity front = host.front();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Idling the main looper runs work the click posted, so the settings intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(front).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
        // The location state is set before the result arrives. Since the result code is
        // RESULT_CANCELED either way, this state is the only thing that differs between the two
        // outcomes.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(turnedOn);
        shadowOf(front).receiveResult(settings, Activity.RESULT_CANCELED, null);
        host.settle();
    }

    /** Main → Edit tag → New data set, with NFC on. */
    private static AppHost toSubData() {
        // NFC is switched on before Main starts.
        NfcTags.enableNfc(true);
        AppHost host = new AppHost();
        host.launchToMain();
        host.click(R.id.llEditTag);
        host.click(R.id.llNewDataSet);
        return host;
    }

    /** Save & Write on the form, Write on the preview, then a blank tag; returns what it got. */
    private static NdefMessage saveAndWrite(AppHost host) {
        // Each click returns the activity then in front, which must be the preview here.
        assertTrue(host.click(R.id.tvSaveAndWriteRecord) instanceof EnteredDataPreviewActivity);
        host.click(R.id.cvSaveAndWriteRecord);
        // A new tag with no message is used for each write; WRITTEN gives null for it if nothing
        // arrived.
        Tag tag = NfcTags.ndefTag(null, 300, true);
        // After the write the app must land on PreviewActivity.
        assertTrue(host.deliver(NfcTags.discovered(tag)) instanceof PreviewActivity);
        return NfcTags.WRITTEN.get(NfcTags.key(tag));
    }

    private SavedDataTable onlySavedRow() {
        List<SavedDataTable> rows = AppDatabase.getInstanceOfDb(app).savedDataHistoryDao().getAll();
        // Exactly one row: a second save during the flow would fail here.
        assertEquals(1, rows.size());
        return rows.get(0);
    }

    private static void clickRowShowing(RecyclerView list, String text) {
        // RecyclerView creates its row views only after measure and layout; without them
        // getChildCount is 0 and no row could be clicked. The width is exactly 1080 and the height
        // at most 1920, so rows below that height are not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                // Only the first row whose text matches is clicked.
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            // The whole text must match, not a substring; contentEquals compares it with the
            // CharSequence that getText returns.
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void installLauncherApp(String packageName, String label) {
        ApplicationInfo application = new ApplicationInfo();
        application.packageName = packageName;
        // The label is set on the application, and on the resolve entry below, so it is present
        // wherever the label is read from.
        application.nonLocalizedLabel = label;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = packageName + ".MainActivity";
        activity.applicationInfo = application;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.applicationInfo = application;
        packageInfo.activities = new ActivityInfo[]{activity};
        // The app is installed, given an icon, and registered below for ACTION_MAIN with
        // CATEGORY_LAUNCHER; the first test's count of two rows counts these entries.
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        shadowOf(app.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable());
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = activity;
        launcher.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    private static ScanResult scanResult(String ssid, String bssid, String capabilities) {
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.BSSID = bssid;
        result.capabilities = capabilities;
        return result;
    }

    private void locationOn() {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
    }

    private BluetoothAdapter bluetoothAdapter() {
        return ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    /** A device answering the discovery, as the Bluetooth service announces it. */
    private void found(String address, String name, int majorClass) {
        // Each call makes a new device for the given address.
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        // BluetoothClass has no public constructor taking the class value, so it is built by
        // reflection. COMPUTER, for example, gives the "Computer" seen in the saved row.
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, majorClass)));
        // Delivered as an ACTION_FOUND broadcast carrying the device in EXTRA_DEVICE, as the
        // system sends during discovery.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }
}
