/*
 * Exercises the scanner end to end: a QR image encoded with ZXing is painted into an NV21 preview
 * frame inside the scanner view's finder and passed to the view's own onPreviewFrame, so the
 * library decodes it. The first test follows a URL scan into the preview and its saved history
 * row, writes it to a tag through the NfcTags shadows, then scans text, copies and shares it, and
 * goes back to the history's QR tab. The second test denies the camera once, answers the
 * explanation dialog, toggles the flash and scans a payment code. setUp registers one back-facing
 * camera before each test.
 */
package com.lorsaria.nfcreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.Camera;
import android.nfc.Tag;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorsaria.nfcreader.activities.EnteredDataPreviewActivity;
import com.lorsaria.nfcreader.activities.HistoryActivity;
import com.lorsaria.nfcreader.activities.MainActivity;
import com.lorsaria.nfcreader.activities.PreviewActivity;
import com.lorsaria.nfcreader.activities.ScanQrAndBarcodeActivity;
import com.lorsaria.nfcreader.roomdatabase.AppDatabase;
import com.lorsaria.nfcreader.roomdatabase.tables.QRCodeScanTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraWrapper;
import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * The QR and barcode scanner: the camera hands the scanner view preview frames (NV21, as a phone's
 * camera does) holding a QR code made with ZXing, and the library itself decodes them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NfcTags.ShadowTagTechnology.class, NfcTags.ShadowNdef.class, NfcTags.ShadowNdefFormatable.class})
public class ScanQrCodeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Clearing first keeps camera entries from an earlier test out of the list, leaving one
        // back-facing camera with id 0.
        ShadowCamera.clearCameraInfo();
        ShadowCamera.addCameraInfo(0, back);
    }

    @Test
    public void scanUrlAndWriteItThenScanTextCopyItAndGoBackToQrHistory() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        NfcTags.enableNfc(true);
        AppHost host = new AppHost();
        host.launchToMain();

        assertTrue(host.click(R.id.cvScanQRCode) instanceof ScanQrAndBarcodeActivity);
        // scan returns whatever screen is in front once the decode has run, checked here to be the
        // preview.
        Activity preview = scan(host, "https://lorsaria.example/shop");
        assertTrue(preview instanceof EnteredDataPreviewActivity);
        assertEquals("FOR_SAVE_AND_WRITE_AND_FROM_SCAN_QR_CODE", preview.getIntent().getStringExtra("INTENT_PASS_PURPOSE"));
        assertEquals("QR_CODE_SCAN_ACTIVITY", preview.getIntent().getStringExtra("COME_FROM"));
        List<QRCodeScanTable> rows = db().qrCodeScanHistoryDao().getAll();
        assertEquals(1, rows.size());
        assertEquals("https://lorsaria.example/shop", rows.get(0).getQrCodeContent());
        // Content, type and format are stored as strings; a web address is classed URL here and a
        // plain phrase text further down.
        assertEquals("URL", rows.get(0).getQrDataType());
        assertEquals("QR_CODE", rows.get(0).getQrCodeFormat());
        assertTrue(text(preview, R.id.tvPreviewData).contains("lorsaria.example/shop"));

        // Write it to a tag.
        host.click(R.id.cvSaveAndWriteRecord);
        // A formatted but empty tag, writable and 137 bytes large, so ShadowNdef.writeNdefMessage
        // accepts the record and keeps it in WRITTEN.
        Tag tag = NfcTags.ndefTag(null, 137, true);
        assertTrue(host.deliver(NfcTags.discovered(tag)) instanceof PreviewActivity);
        // The first written record, read back as a URI, must equal the scanned address.
        assertEquals("https://lorsaria.example/shop", NfcTags.WRITTEN.get(NfcTags.key(tag)).getRecords()[0].toUri().toString());

        // A plain-text code, copied and shared: neither adds read-tag history.
        assertTrue(host.back() instanceof MainActivity);
        host.click(R.id.cvScanQRCode);
        preview = scan(host, "Locker 42");
        rows = db().qrCodeScanHistoryDao().getAll();
        assertEquals(2, rows.size());
        // get(1) is the text scan, so getAll lists the rows oldest first.
        assertEquals("text", rows.get(1).getQrDataType());
        host.click(R.id.llCopy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("Locker 42"));
        preview.findViewById(R.id.llShare).performClick();
        // Sharing goes out as a chooser wrapping a send intent; the text is read from the wrapped
        // EXTRA_INTENT.
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("Locker 42"));
        // Copying and sharing a scan must not be recorded as tag reads.
        assertEquals(0, db().readNFCTagHistoryDao().getAll().size());

        // Back from the preview opens the QR tab of the history.
        HistoryActivity history = (HistoryActivity) host.back();
        assertEquals(2, ((TabLayout) history.findViewById(R.id.tbHistoryItem)).getSelectedTabPosition());
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so position
        // 2 finds the QR page.
        View page = history.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vpHistory + ":2").getView();
        // Two items, one for each scan saved above.
        assertEquals(2, ((androidx.recyclerview.widget.RecyclerView) page.findViewById(R.id.rvSavedData)).getAdapter().getItemCount());
    }

    /** Denied once, the scanner explains and asks again; then the flash, and a payment (upi) code. */
    @Test
    public void deniedOnceAsksAgainThenFlashAndPaymentCode() throws Exception {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        AppHost host = new AppHost();
        ActivityController<ScanQrAndBarcodeActivity> controller = Robolectric.buildActivity(ScanQrAndBarcodeActivity.class).setup();
        ScanQrAndBarcodeActivity scanner = controller.get();
        // Kept so that a later check can show that pressing Grant issues a new request instead of
        // leaving this one in place.
        Object asked = shadowOf(scanner).getLastRequestedPermission();
        assertEquals(108, shadowOf(scanner).getLastRequestedPermission().requestCode);

        // The result arrives between pause and resume, as when the system's permission dialog
        // covers the screen, so the screen's resume step sees the denial.
        controller.pause();
        scanner.onRequestPermissionsResult(108, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        controller.resume();
        idle();
        // No scanner view is added while the permission is missing.
        assertEquals(0, ((ViewGroup) scanner.findViewById(R.id.content_frame)).getChildCount());
        Dialog why = ShadowDialog.getLatestDialog();
        assertEquals(scanner.getString(R.string.purpose_of_camera_permission), text(why, R.id.tvDescriptionText));

        // With a rationale due, pressing Grant leads to a fresh camera request, which the next two
        // checks confirm.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        why.findViewById(R.id.btnGrant).performClick();
        assertNotSame(asked, shadowOf(scanner).getLastRequestedPermission());
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);
        // Granted and resumed, the content frame gets the scanner view that the flash and scan
        // steps below use.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        controller.pause();
        scanner.onRequestPermissionsResult(108, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        controller.resume();

        // The flash button turns the torch on and off.
        ZXingScannerView view = scannerView(scanner);
        Camera camera = camera(view);
        // The shadowed parameters list off and torch as supported, the two modes the flash button
        // is checked to switch between.
        shadowOf(camera.getParameters()).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        scanner.findViewById(R.id.ivFlash).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
        scanner.findViewById(R.id.ivFlash).performClick();
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());

        // A payment code is kept and shown, and can be copied.
        String upi = "upi://pay?pa=kay@bank&pn=Kay";
        show(view, camera, upi);
        // Of all started intents, the last one with an explicit component is kept; intents without
        // a component are skipped.
        Intent started = null;
        for (Intent next; (next = shadowOf(scanner).getNextStartedActivity()) != null; ) {
            started = next.getComponent() != null ? next : started;
        }
        Activity preview = host.start(started);
        assertEquals(upi, db().qrCodeScanHistoryDao().getAll().get(0).getQrCodeContent());
        assertEquals("text", db().qrCodeScanHistoryDao().getAll().get(0).getQrDataType());
        assertTrue(text(preview, R.id.tvPreviewData).contains(upi));
        host.click(R.id.llCopy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(upi));
    }

    /** The camera shows the code to the scanner in front; the app runs on to the next screen. */
    private static Activity scan(AppHost host, String code) throws Exception {
        // The scanner view is the first child of content_frame, added once the camera is allowed.
        ZXingScannerView view = scannerView(host.front());
        show(view, camera(view), code);
        return host.settle();
    }

    /** Hands the scanner view a preview frame with the code in its finder. */
    private static void show(ZXingScannerView view, Camera camera, String code) throws Exception {
        // The frame takes the camera's preview size so the view's framing rect maps onto it.
        Camera.Size size = camera.getParameters().getPreviewSize();
        Rect finder = null;
        // The finder rect stays null until the view is laid out, so the main looper is idled up to
        // 50 times, 100 ms each.
        for (int wait = 0; wait < 50 && finder == null; wait++) {
            idle();
            finder = view.getFramingRectInPreview(size.width, size.height);
        }
        // onPreviewFrame is called directly with the camera, as the camera's preview callback
        // would call it.
        view.onPreviewFrame(frame(code, size.width, size.height, finder), camera);
        idle();
    }

    /** An NV21 frame: the luminance plane (a dark code on light paper inside the finder), then neutral colour. */
    private static byte[] frame(String code, int width, int height, Rect finder) throws Exception {
        // NV21 is a full-size Y plane followed by interleaved V/U at quarter resolution, so
        // width*height*3/2 bytes; for 640x480 that is 307,200 + 153,600 = 460,800.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // A bright 0xE0 fills the Y plane as the paper; 0x80 in the chroma part means no colour.
        Arrays.fill(nv21, 0, width * height, (byte) 0xE0);
        Arrays.fill(nv21, width * height, nv21.length, (byte) 0x80);
        // The code is a square as large as the finder's shorter side, so it fits within the
        // finder.
        int side = Math.min(finder.width(), finder.height());
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, side, side);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (matrix.get(x, y)) {
                    // Dark modules are placed at the finder's offset: row top+y of the Y plane
                    // starts at byte (top+y)*width.
                    nv21[(finder.top + y) * width + finder.left + x] = 0x10;
                }
            }
        }
        return nv21;
    }

    private static ZXingScannerView scannerView(Activity scanner) {
        return (ZXingScannerView) ((ViewGroup) scanner.findViewById(R.id.content_frame)).getChildAt(0);
    }

    /** The camera the scanner view opened (on its camera thread) once it is set up. */
    private static Camera camera(ZXingScannerView view) throws Exception {
        // The opened camera sits in the library's private mCameraWrapper field, set from its
        // camera thread, so it is read by reflection and polled up to 300 times with 10 ms sleeps
        // and main-looper idling.
        Field wrapper = BarcodeScannerView.class.getDeclaredField("mCameraWrapper");
        wrapper.setAccessible(true);
        for (int wait = 0; wait < 300 && wrapper.get(view) == null; wait++) {
            Thread.sleep(10);
            idle();
        }
        return ((CameraWrapper) wrapper.get(view)).mCamera;
    }

    private static void idle() {
        // Each call advances the main looper by 100 ms of simulated time, so delayed posts run as
        // well as due ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(Activity screen, int viewId) {
        return ((TextView) screen.findViewById(viewId)).getText().toString();
    }

    private static String text(Dialog dialog, int viewId) {
        return ((TextView) dialog.findViewById(viewId)).getText().toString();
    }

    private static AppDatabase db() {
        return AppDatabase.getInstanceOfDb(RuntimeEnvironment.getApplication());
    }
}
