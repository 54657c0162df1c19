/*
 * Runs the app under Robolectric against a local MockWebServer and checks what the screens do with
 * the ad answer: the 'More apps' list and its store prompts, the policy link, the exit screen and,
 * with no network, the demo screen. Before each test, startAdServer starts the server and points
 * the app at it through a system property. After the test, stopAdServer puts the earlier value
 * back. The dispatcher serves one fixed JSON body, but first fails as many requests as
 * errorsToAnswer holds. The server answers on its own threads, so the tests poll with waitFor,
 * which sleeps and drains the main looper until a condition holds.
 */
package com.lorsaria.nfcreader.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.activity.PrivacyPolicyActivity;
import com.google.android.material.navigation.NavigationView;
import com.lorsaria.nfcreader.AppHost;
import com.lorsaria.nfcreader.R;
import com.lorsaria.nfcreader.activities.AdvertisementActivity;
import com.lorsaria.nfcreader.activities.DemoActivity;
import com.lorsaria.nfcreader.activities.ExitActivity;
import com.lorsaria.nfcreader.activities.MainActivity;
import com.lorsaria.nfcreader.datalayers.retrofit.RetrofitProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The server's 'more apps', the exit screen, the privacy policy and the offline demo screen, with
 * a local server in place of the ad server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerAdsTest {

    /** Two apps, the second without a store link, a policy and a changed status. */
    private static final String ADS = "{\"isError\":false,\"privacyUrl\":\"https://policy.test/nfc\","
            + "\"changeStatus\":{\"description\":\"We moved\",\"buttonText\":\"NFC Pro##Install\",\"playStoreUrl\":\"market://details?id=nfc.pro\"},"
            + "\"data\":[{\"adsOfThisCategory\":["
            + "{\"appName\":\"Barcode\",\"playStoreUrl\":\"market://details?id=barcode\"},"
            + "{\"appName\":\"Notes\",\"playStoreUrl\":\"\"}]}]}";

    /**
     * A new server is made for each test instance and shut down after it, so getRequestCount
     * starts from zero in every test, which the second test relies on.
     */
    private final MockWebServer server = new MockWebServer();
    /** The address the tests point the app at outside this class. */
    private String outsideServer;
    /** How many ad requests are answered with a server error before the apps are served. */
    private final AtomicInteger errorsToAnswer = new AtomicInteger();

    /**
     * Sets the dispatcher, starts the server, then replaces the ad base URL property with the
     * server's root URL; System.setProperty returns the earlier value, which is kept in
     * outsideServer.
     */
    @Before
    public void startAdServer() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Only the ads query is answered; any other path gets 404, so a request to another
                // endpoint never receives the apps.
                if (!request.getPath().startsWith("/app/getAds?appKey=")) {
                    return new MockResponse().setResponseCode(404);
                }
                // getAndDecrement returns the count before it is lowered. With errorsToAnswer set
                // to 1, the first request sees 1 and gets a 500, leaving 0. The second request
                // sees 0 and gets the apps, leaving -1, and every later request also gets the
                // apps.
                if (errorsToAnswer.getAndDecrement() > 0) {
                    return new MockResponse().setResponseCode(500);
                }
                // Every answer that is not an error carries the same ADS body, marked as JSON.
                return new MockResponse().setHeader("Content-Type", "application/json").setBody(ADS);
            }
        });
        server.start();
        // server.url("/") is the server's root with a trailing slash, used as the base the app
        // builds its ad path on.
        outsideServer = System.setProperty(RetrofitProvider.AD_BASE_URL_PROPERTY, server.url("/").toString());
    }

    @After
    public void stopAdServer() throws Exception {
        // Puts back the value that was in force before startAdServer.
        System.setProperty(RetrofitProvider.AD_BASE_URL_PROPERTY, outsideServer);
        server.shutdown();
    }

    @Test
    public void moreAppsListsTheServerAppsOpensTheStoreAndPolicyAndTheExitScreenShowsThem() {
        AppHost host = new AppHost();
        Activity main = host.launchToMain();
        Activity ads = openMoreApps(host, main);
        RecyclerView list = ads.findViewById(R.id.rvAdvertise);
        // The list fills only after the server's answer reaches the main thread; settling the host
        // afterwards lets the rows be bound so that row() can find them.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        host.settle();
        // Both apps are listed, including the one whose store link is empty.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Barcode", ((TextView) row(list, 0).findViewById(R.id.tvAdvAppName)).getText().toString());

        // A tap asks first; only yes opens the store page.
        row(list, 0).findViewById(R.id.tvBtnDownLoad).performClick();
        // No start here proves that the tap only opened the confirm dialog.
        assertNull(shadowOf(ads).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        Intent store = shadowOf(ads).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=barcode", store.getDataString());
        // The app without a store link opens nothing.
        row(list, 1).findViewById(R.id.tvBtnDownLoad).performClick();
        // Saying yes for Notes, whose playStoreUrl is empty, must start nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        assertNull(shadowOf(ads).getNextStartedActivity());

        // The link on the ads screen opens the policy page with privacyUrl from the answer as its
        // 'url' extra.
        Activity policy = host.click(R.id.rlAdsbyAdtorque);
        assertTrue(policy instanceof PrivacyPolicyActivity);
        assertEquals("https://policy.test/nfc", policy.getIntent().getStringExtra("url"));
        // The first back leaves the policy page for the ads screen; the second returns to the home
        // screen.
        host.back();
        assertTrue(host.back() instanceof MainActivity);

        // Back on the home screen asks for confirmation; the positive button leads to the exit
        // screen.
        host.back();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity exit = host.settle();
        assertTrue(exit instanceof ExitActivity);
        // The exit screen fills its slots from the same answer, in list order.
        assertEquals("Barcode", ((TextView) exit.findViewById(R.id.tvAds1)).getText().toString());
        assertEquals("Notes", ((TextView) exit.findViewById(R.id.tvAds2)).getText().toString());
        // With only two apps, the test expects the second row of slots to stay hidden.
        assertEquals(View.GONE, exit.findViewById(R.id.llHorizontal2).getVisibility());
        exit.findViewById(R.id.llAds1).performClick();
        assertEquals("market://details?id=barcode", shadowOf(exit).getNextStartedActivity().getDataString());
        // Drains the main looper so the store start from the tap has finished before the next
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        policy = host.click(R.id.rlPolicy);
        assertTrue(policy instanceof PrivacyPolicyActivity);
        assertEquals("https://policy.test/nfc", policy.getIntent().getStringExtra("url"));
    }

    @Test
    public void aServerErrorShowsStoreErrorThenTheNextAnswerIsCachedForTheOfflineDemoScreen() {
        // Makes only the first ad request fail, as traced in the dispatcher.
        errorsToAnswer.set(1);
        AppHost host = new AppHost();
        Activity main = host.launchToMain();
        Activity ads = openMoreApps(host, main);
        TextView message = ads.findViewById(R.id.tvEmptyDescription);
        // The 500 answer must turn into the 'Store Error' message in the empty view.
        waitFor(() -> "Store Error".contentEquals(message.getText()));
        assertEquals(View.VISIBLE, ads.findViewById(R.id.llEmptyViewMain).getVisibility());
        assertTrue(host.back() instanceof MainActivity);

        // Reopening the screen sends a second request, which now gets the apps.
        Activity again = openMoreApps(host, main);
        RecyclerView list = again.findViewById(R.id.rvAdvertise);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        // Exactly two requests so far: the failed one and the successful one.
        assertEquals(2, server.getRequestCount());
        host.closeAll();

        // A null active network is how the shadow reports no connection.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no network, a fresh launch lands on the demo screen, filled from the answer
        // received before.
        Activity demo = host.launch();
        assertTrue(demo instanceof DemoActivity);
        assertEquals("We moved", ((TextView) demo.findViewById(R.id.tvDescription)).getText().toString());
        // buttonText is 'NFC Pro##Install'; only the part before '##' is shown as the name.
        assertEquals("NFC Pro", ((TextView) demo.findViewById(R.id.tvName)).getText().toString());
        demo.findViewById(R.id.rlMain).performClick();
        assertEquals("market://details?id=nfc.pro", shadowOf(demo).getNextStartedActivity().getDataString());
        // The demo screen must come from stored data: no request is made while offline.
        assertFalse("offline, nothing more is asked", server.getRequestCount() > 2);
    }

    /** Opens the drawer of the home screen and picks 'More apps'. */
    private static Activity openMoreApps(AppHost host, Activity main) {
        // The settings icon opens the drawer; the menu action then starts the ads screen, which
        // settle returns as the top screen.
        host.click(R.id.ivSetting);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.navMoreApps, 0);
        Activity ads = host.settle();
        assertTrue(ads instanceof AdvertisementActivity);
        return ads;
    }

    /** Lets the main thread run while the local server answers on its own threads. */
    private static void waitFor(BooleanSupplier done) {
        // Checks the condition at most 500 times, 20 ms apart, so it waits about 10 seconds at
        // most; each pass drains the main looper so that answers posted to it are handled.
        for (int tries = 0; tries < 500 && !done.getAsBoolean(); tries++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt is turned into an unchecked exception, so the test fails instead of
                // going on.
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more after the loop, so a timeout fails with a message rather than going on
        // with an empty screen.
        assertTrue("no answer from the ad server in time", done.getAsBoolean());
    }

    private static View row(RecyclerView list, int position) {
        // The row must already be bound and laid out; otherwise findViewHolderForAdapterPosition
        // returns null and this line throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
