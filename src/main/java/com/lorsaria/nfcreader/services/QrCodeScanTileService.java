/*
 * Quick Settings tile that toggles between inactive and active. Switching to active tints the icon
 * blue, opens ScanQrAndBarcodeActivity in a new task and calls
 * StaticUtils.closeNotificationTopPanel; inactive or unavailable tints it gray. onCreate,
 * onTileAdded and onTileRemoved reset the tile to inactive, and a static field holds the service
 * the system last created.
 */
package com.lorsaria.nfcreader.services;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;
import android.widget.Toast;

import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.activities.ScanQrAndBarcodeActivity;
import com.lorsaria.nfcreader.utils.StaticUtils;

public class QrCodeScanTileService extends TileService {

    /**
     * onCreate sets this to the service the system created, so later getInstance calls return that
     * object instead of building one with new.
     */
    private static QrCodeScanTileService instance;

    public QrCodeScanTileService() {
    }

    public static QrCodeScanTileService getInstance() {

        if (instance == null) {
            instance = new QrCodeScanTileService();
        }

        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        updateTileState(Tile.STATE_INACTIVE);
    }

    /**
     * Every tile change goes through here, and it does nothing when getQsTile returns null. Any
     * call with STATE_ACTIVE also launches the scanner, not only a user click; updateTile at the
     * end pushes the new state and tint to the system.
     */
    public void updateTileState(int state) {
        Tile tile = getQsTile();

        if (tile != null) {
            tile.setState(state);
            Icon icon = tile.getIcon();
            if (state == Tile.STATE_UNAVAILABLE || state == Tile.STATE_INACTIVE) {

                if (icon != null) {
                    icon.setTint(Color.GRAY);
                }

            } else if (state == Tile.STATE_ACTIVE) {
                if (icon != null) {
                    icon.setTint(Color.BLUE);
                }

                Intent intent = new Intent(QrCodeScanTileService.this, ScanQrAndBarcodeActivity.class);
                // NEW_TASK is required because a service, not an activity, starts the activity;
                // CLEAR_TOP reuses an existing scanner in the task and drops the activities above
                // it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                StaticUtils.closeNotificationTopPanel(this);

            }
            tile.updateTile();
        }
    }

    @Override
    public void onClick() {
        super.onClick();
        Tile tile = getQsTile();

        try {
            // A click flips the state: active goes to inactive, and inactive goes to active, which
            // opens the scanner. Unavailable is ignored. If getQsTile returned null, the resulting
            // exception ends in the toast below.
            switch (tile.getState()) {
                case Tile.STATE_ACTIVE: {
                    updateTileState(Tile.STATE_INACTIVE);
                    break;
                }
                case Tile.STATE_INACTIVE: {
                    updateTileState(Tile.STATE_ACTIVE);
                    break;
                }
                case Tile.STATE_UNAVAILABLE:
                    break;
            }
        } catch (Exception e) {
            // The toast uses the static instance as its Context, which onCreate has set.
            Toast.makeText(instance, getString(R.string.please_try_again_after_sometime), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onTileAdded() {
        super.onTileAdded();
        updateTileState(Tile.STATE_INACTIVE);
    }

    @Override
    public void onTileRemoved() {
        super.onTileRemoved();
        updateTileState(Tile.STATE_INACTIVE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
