/*
 * Checks ads for a Play Store install. Before each test the process lifecycle counters and the
 * static ad state are reset, so a run inside a shared sandbox starts like a new process. The test
 * launches to Main, checks that consent allowed ads and that the splash interstitial and banner
 * were requested, and that the empty banner area is hidden. It then opens the data set screen and
 * leaves and returns to the app, reading the requested ad unit ids from the "Ads" log tag.
 */
package com.lorsaria.nfcreader.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.lorsaria.nfcreader.AppHost;
import com.lorsaria.nfcreader.BuildConfig;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.activities.BaseActivity;
import com.lorsaria.nfcreader.activities.DataSetActivity;
import com.lorsaria.nfcreader.activities.MainActivity;
import com.lorsaria.nfcreader.utils.AdUtils;
import com.lorsaria.nfcreader.utils.AppOpenManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

/** Ads through the ads stand-in, where no ad ever loads, for an app installed from the Play Store. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Before
    public void freshProcessLifecycle() {
        // The process lifecycle is a singleton that outlives a test in the same sandbox, with the
        // screens an earlier test left started: count none, as in a new process.
        LifecycleOwner process = ProcessLifecycleOwner.get();
        // With zero counters and pause and stop already sent, the next started screen is seen as
        // the process coming to the foreground.
        ReflectionHelpers.setField(process, "mStartedCounter", 0);
        ReflectionHelpers.setField(process, "mResumedCounter", 0);
        ReflectionHelpers.setField(process, "mPauseSent", true);
        ReflectionHelpers.setField(process, "mStopSent", true);
    }

    /**
     * Runs both before and after each test, so no other test sees this test's flags.
     */
    @Before
    @After
    public void forgetAdState() {
        // Static state outlives a test in the same sandbox.
        AdUtils.canDisplayAd = false;
        BaseActivity.isHomeClick = false;
        // Dropping the static instance makes the app create a new app-open manager.
        ReflectionHelpers.setStaticField(AppOpenManager.class, "appOpenManager", null);
    }

    @Test
    public void consentAllowsAdsEveryScreenGoesOnWithoutThemAndTheAppOpenAdIsAskedOnReturn() {
        AppHost host = new AppHost();
        Application app = RuntimeEnvironment.getApplication();
        // The install source is set to the Play Store package, which this test treats as the
        // condition for ads.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");

        Activity main = host.launchToMain();
        assertTrue(main instanceof MainActivity);
        assertTrue("the consent chain allows ads", AdUtils.canDisplayAd);
        List<String> asked = adRequests();
        assertTrue(asked.toString(), asked.contains(BaseActivity.adCodesConfig.getSplashInterstitial()));
        assertTrue(asked.toString(), asked.contains(BuildConfig.BANNER_SMART_ID));
        assertEquals("no banner loaded, so its room is given back", View.GONE, main.findViewById(R.id.rlAds).getVisibility());

        // The log is cleared so that only the data set screen's requests are counted.
        ShadowLog.clear();
        Activity dataSet = host.click(R.id.llEditTagSmall);
        assertTrue(dataSet instanceof DataSetActivity);
        assertEquals(View.GONE, dataSet.findViewById(R.id.flNativeAd).getVisibility());
        assertTrue(adRequests().contains(BaseActivity.adCodesConfig.getWriteInterstitial()));
        assertTrue(host.back() instanceof MainActivity);

        ShadowLog.clear();
        assertTrue(host.leaveAndReturn() instanceof MainActivity);
        // Returning to the app must request exactly one ad, the app-open unit, and nothing else.
        assertEquals(List.of(BaseActivity.adCodesConfig.getAppOpen()), adRequests());
    }

    private static List<String> adRequests() {
        // Each "Ads" log line has the request prefix stripped, leaving only the ad unit id.
        return ShadowLog.getLogsForTag("Ads").stream()
                .map(log -> log.msg.replace("Requested ad unit ", ""))
                .collect(Collectors.toList());
    }
}
