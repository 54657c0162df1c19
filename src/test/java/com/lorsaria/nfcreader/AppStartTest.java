/*
 * Drives the launcher start and the exit flow through AppHost. A first start must pass the
 * language and tutorial screens before MainActivity, and a later start opens MainActivity
 * directly. An offline start still reaches the language screen. Back on MainActivity leads through
 * a confirm dialog to ExitActivity.
 */
package com.lorsaria.nfcreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import androidx.appcompat.app.AlertDialog;

import com.lorsaria.nfcreader.activities.ExitActivity;
import com.lorsaria.nfcreader.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start from the launcher and the way out through the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void firstStartGoesThroughLanguageAndTutorialThenLaterStartsOpenMain() {
        AppHost host = new AppHost();
        assertEquals("LanguageActivity", host.launch().getClass().getSimpleName());
        assertEquals("TutorialActivity", host.click(R.id.tvNext).getClass().getSimpleName());
        Activity front = host.front();
        // The tutorial has a varying number of pages, so tvNext is tapped at most five more times,
        // stopping once MainActivity is in front.
        for (int page = 0; page < 5 && !(front instanceof MainActivity); page++) {
            front = host.click(R.id.tvNext);
        }
        assertTrue(front instanceof MainActivity);
        // After every screen is closed, the next launch must skip language and tutorial, so the
        // first start has to persist.
        host.closeAll();

        assertTrue(host.launch() instanceof MainActivity);
    }

    @Test
    public void offlineStartReachesTheLanguageScreen() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // There is no active network before AppHost starts the app.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("LanguageActivity", new AppHost().launch().getClass().getSimpleName());
    }

    @Test
    public void backOnMainAsksThenExitScreenLeadsBackOrOut() {
        AppHost host = new AppHost();
        host.launch();
        host.click(R.id.tvNext);
        while (!(host.front() instanceof MainActivity)) {
            host.click(R.id.tvNext);
        }

        // Back shows an AlertDialog whose negative button keeps MainActivity. The button is
        // clicked outside AppHost, so settle must run before the front screen is read.
        host.back();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(host.settle() instanceof MainActivity);

        // The positive button opens ExitActivity, and its btnNo returns to MainActivity.
        host.back();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(host.settle() instanceof ExitActivity);
        assertTrue(host.click(R.id.btnNo) instanceof MainActivity);

        host.back();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        // btnYes finishes the last screen. settle pops only while more than one screen remains, so
        // front() still returns it with isFinishing true.
        host.click(R.id.btnYes);
        assertTrue(host.front().isFinishing());
    }
}
