/*
 * Checks that the quick-settings tile service starts inactive, turns active and starts the scanner
 * in a new task with clear-top when tapped, and goes back to inactive once the scanner is left for
 * Main.
 */
package com.lorsaria.nfcreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.service.quicksettings.Tile;

import com.lorsaria.nfcreader.activities.MainActivity;
import com.lorsaria.nfcreader.activities.ScanQrAndBarcodeActivity;
import com.lorsaria.nfcreader.services.QrCodeScanTileService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The quick-settings tile that opens the scanner. */
@RunWith(RobolectricTestRunner.class)
public class QrScanTileTest {

    @Test
    public void tapOpensTheScannerAndTurnsActiveLeavingTheScannerTurnsItInactive() {
        Application app = RuntimeEnvironment.getApplication();
        // Camera permission is granted first, so opening the scanner raises no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        AppHost host = new AppHost();
        QrCodeScanTileService tile = Robolectric.buildService(QrCodeScanTileService.class).create().get();
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());

        tile.onClick();
        assertEquals(Tile.STATE_ACTIVE, tile.getQsTile().getState());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ScanQrAndBarcodeActivity.class.getName(), opened.getComponent().getClassName());
        // Masking with the two flags checks that both are set and ignores any other flags the
        // intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
                opened.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));

        assertTrue(host.start(opened) instanceof ScanQrAndBarcodeActivity);
        // Nothing touches the tile between back and this check, so leaving the scanner must be
        // what updates the tile's state.
        assertTrue(host.back() instanceof MainActivity);
        assertEquals(Tile.STATE_INACTIVE, tile.getQsTile().getState());
    }
}
