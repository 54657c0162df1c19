/*
 * Checks that the drawer's licence entry opens LicenseDetailActivity, that its web view loads the
 * licence page bundled in the app's assets and that this page lists a library with its licence,
 * and that the toolbar's back arrow returns to the very same Main instance.
 */
package com.lorsaria.nfcreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import com.google.android.material.navigation.NavigationView;
import com.lorsaria.nfcreader.activities.LicenseDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The licences screen from Main's drawer. */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

    @Test
    public void drawerOpensTheLicencePageAndTheArrowReturnsToMain() throws Exception {
        AppHost host = new AppHost();
        Activity main = host.launchToMain();
        host.click(R.id.ivSetting);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.navLicense, 0);
        Activity licences = host.settle();
        assertTrue(licences instanceof LicenseDetailActivity);

        // The WebView shadow records the last URL given to it, so the page's content is checked
        // below by opening the same asset file directly.
        String url = shadowOf((WebView) licences.findViewById(R.id.wvAll)).getLastLoadedUrl();
        assertEquals("file:///android_asset/license/license.html", url);
        try (InputStream page = licences.getAssets().open(url.substring("file:///android_asset/".length()))) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("<td>Room (androidx.room)</td><td>Apache License 2.0</td>"));
        }

        // The back arrow is found by type, not by id: every ImageButton child of the toolbar is
        // clicked.
        ViewGroup toolbar = licences.findViewById(R.id.tbMain);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                child.performClick();
            }
        }
        // assertSame shows the licence screen went back to the existing Main rather than starting
        // a new one.
        assertSame(main, host.settle());
    }
}
