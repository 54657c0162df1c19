/*
 * Checks the remove-ads purchase end to end under Robolectric. Each test fills the static
 * BillingClient.ownedPurchases list with Purchase objects and drives the app through AppHost. It
 * then reads the REMOVE_ADS_KEY preference, the home screen's ad layouts and how many
 * notifications a push leaves. forgetPurchases runs both before and after every test, so neither
 * the list nor AdUtils.canDisplayAd carries over between tests.
 */
package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.common.module.storage.AppPref;
import com.google.firebase.messaging.RemoteMessage;
import com.lorsaria.nfcreader.AppHost;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.notification.push.service.FCMIntentService;
import com.lorsaria.nfcreader.utils.AdUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * Remove ads: the billing stand-in answers unpaid; only this test, in the stand-in's package, makes
 * the Play account own ad_free.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {

    @Before
    @After
    public void forgetPurchases() {
        // Static state outlives a test in the same sandbox.
        BillingClient.ownedPurchases.clear();
        // Every test starts with ads not allowed to display, whatever the previous test set.
        AdUtils.canDisplayAd = false;
    }

    @Test
    public void removeAdsAnswersUnpaidSoAdsAndNotificationsStay() {
        AppHost host = new AppHost();
        Activity main = host.launchToMain();
        assertFalse("the restore at the start found nothing", removeAds());

        // With no owned purchase, tapping the in-app button must leave the flag false and the ad
        // layout shown, and a push still posts one notification.
        host.click(R.id.ivInApp);
        assertFalse(removeAds());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlWithAd).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.llWithoutAd).getVisibility());
        assertEquals(1, notificationsAfterAPush());
    }

    @Test
    public void anAdFreeOwnedOnPlayIsAcknowledgedAndStopsAdsAndNotifications() {
        AppHost host = new AppHost();
        Activity main = host.launchToMain();
        // It is added after the app has started and is unacknowledged, so only the ivInApp tap can
        // find it, and the test then checks that the tap acknowledged it.
        Purchase adFree = new Purchase(List.of("ad_free"), Purchase.PurchaseState.PURCHASED, "token-1", false);
        BillingClient.ownedPurchases.add(adFree);

        host.click(R.id.ivInApp);
        assertTrue(adFree.isAcknowledged());
        assertTrue(removeAds());
        assertEquals(View.GONE, main.findViewById(R.id.rlWithAd).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llWithoutAd).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rlAds).getVisibility());
        assertEquals(0, notificationsAfterAPush());
    }

    @Test
    public void aPendingAdFreeLeavesAdsOnAndARefundBringsThemBack() {
        // The purchase is pending before the first launch: the start-up restore sees it but must
        // not set the flag.
        BillingClient.ownedPurchases.add(new Purchase(List.of("ad_free"), Purchase.PurchaseState.PENDING, "token-2", false));
        AppHost host = new AppHost();
        host.launchToMain();
        assertFalse("not paid yet", removeAds());

        // Index 0 is the pending entry added above, replaced by the same token now purchased.
        // closeAll then launch gives the start-up restore a new run, and launch is enough because
        // the tutorial was passed on the first start.
        BillingClient.ownedPurchases.set(0, new Purchase(List.of("ad_free"), Purchase.PurchaseState.PURCHASED, "token-2", true));
        host.closeAll();
        Activity main = host.launch();
        assertTrue("restored at the start", removeAds());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llWithoutAd).getVisibility());

        // An empty list on the next start must drop the flag back to false.
        BillingClient.ownedPurchases.clear();
        host.closeAll();
        main = host.launch();
        assertFalse("refunded", removeAds());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rlWithAd).getVisibility());
    }

    private static boolean removeAds() {
        // The default is false, so a missing key reads as unpaid.
        return AppPref.getInstance(RuntimeEnvironment.getApplication()).getValue("REMOVE_ADS_KEY", false);
    }

    /** Hands the app a push message, as Firebase does, and counts the notifications shown. */
    private static int notificationsAfterAPush() {
        // These are the keys of a Firebase notification payload, so
        // RemoteMessage.getNotification() finds a title and a body.
        Bundle message = new Bundle();
        message.putString("gcm.notification.title", "News");
        message.putString("gcm.notification.body", "A new version");
        Robolectric.setupService(FCMIntentService.class).onMessageReceived(new RemoteMessage(message));
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Counts every notification posted in this test's app, so a second call in the same test
        // would include the earlier ones.
        return shadowOf(notifications).size();
    }
}
