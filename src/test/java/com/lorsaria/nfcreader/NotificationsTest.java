/*
 * Drives the app's push-message service, its scheduled reminder work and its analytics logging
 * under Robolectric, then checks what each leaves behind: notifications on the app's channels,
 * WorkManager schedules and events logged under the FA tag. Before each test the startup,
 * WorkManager and tracker singletons are cleared so that test's application builds its own
 * WorkManager, and after each test the simulated ad-free purchase is dropped. Push messages arrive
 * through a service started with a messaging intent. WorkManager runs on its own threads and is
 * polled through an execution listener until the wanted work has run.
 */
package com.lorsaria.nfcreader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.os.Bundle;
import android.os.Looper;

import androidx.startup.AppInitializer;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.model.WorkSpec;

import com.android.billingclient.api.AdFreeOwned;
import com.common.module.storage.AppPref;
import com.lorsaria.nfcreader.activities.EnteredDataPreviewActivity;
import com.lorsaria.nfcreader.activities.SplashActivity;
import com.lorsaria.nfcreader.notification.push.service.FCMIntentService;
import com.lorsaria.nfcreader.notification.workmanager.NotificationWorkManager;
import com.lorsaria.nfcreader.notification.workmanager.NotificationWorkStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/** Server push messages, the twelve-hourly reminder and the analytics events. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * Holds the ids of work specs the processor reports as executed; it is filled from
     * WorkManager's threads and drained by awaitRun, hence a concurrent set.
     */
    private final Set<String> executed = ConcurrentHashMap.newKeySet();

    /** WorkManager, its constraint trackers and androidx.startup keep their instances in statics that outlive a test's app. */
    @Before
    public void freshWorkManager() throws Exception {
        // Nulling these statics makes the next WorkManager.getInstance initialise against this
        // test's application instead of returning an instance built for an earlier test's app and
        // database.
        setStatic(AppInitializer.class, "sInstance");
        setStatic(WorkManagerImpl.class, "sDefaultInstance");
        setStatic(WorkManagerImpl.class, "sDelegatedInstance");
        // Trackers has its own setter for its singleton, so it is reset without reflection.
        Trackers.setInstance(null);
    }

    @After
    public void forgetPurchase() {
        // Without this, AdFreeOwned.own() in one test would make the restore in the next test's
        // start report a purchase.
        AdFreeOwned.forget();
    }

    @Test
    public void pushMessagesWithANotificationPartArePostedAndOpenSplashUnlessAdsAreRemoved() throws Exception {
        new AppHost().launchToMain();
        push("Summer sale", "Half price today");
        // A data-only message has no gcm.notification keys; the assertions below expect it to post
        // nothing, as only the two titled messages end up on the channel.
        Bundle dataOnly = new Bundle();
        dataOnly.putString("offer", "42");
        push(dataOnly);
        // The notification id is the epoch second: a message in the same second would replace the first.
        long second = System.currentTimeMillis() / 1000;
        while (System.currentTimeMillis() / 1000 == second) {
            Thread.sleep(20);
        }
        // An empty body still posts a notification, titled New version.
        push("New version", "");
        // onNewToken is called on a separately built service; the channel check below shows it
        // posts nothing.
        Robolectric.buildService(FCMIntentService.class).create().get().onNewToken("token-1");

        // The TreeMap returns titles sorted, which is why New version comes before Summer sale.
        Map<String, Notification> posted = onChannel("PUSH");
        assertEquals(Arrays.asList("New version", "Summer sale"), new ArrayList<>(posted.keySet()));
        assertEquals("Half price today", posted.get("Summer sale").extras.getString(Notification.EXTRA_TEXT));
        // Channel ids are the package name followed by a suffix, the same rule onChannel filters
        // by.
        assertNotNull(notifications.getNotificationChannel(app.getPackageName() + "PUSH"));
        assertOpensSplash(posted.get("New version"));

        // With REMOVE_ADS_KEY true, one more message must leave the set of posted titles
        // unchanged.
        AppPref.getInstance(app).setValue("REMOVE_ADS_KEY", true);
        push("Hidden", "Not for paying users");
        assertEquals(posted.keySet(), onChannel("PUSH").keySet());
    }

    @Test
    public void mainSchedulesTheReminderOnceAndEachRunPostsIt() throws Exception {
        AppHost host = new AppHost();
        // Runs before launch so the network already counts as validated and the execution listener
        // is registered when Main enqueues its work.
        listenToWorkManager();
        host.launchToMain();
        WorkManager workManager = WorkManager.getInstance(app);
        // The starter job is unique work named after its class; a single entry means it was
        // enqueued once.
        assertEquals(1, workManager.getWorkInfosForUniqueWork(NotificationWorkStart.class.getName()).get().size());
        // The id returned here is the reminder's work spec id, which the WorkSpec lookup below
        // needs.
        String reminder = awaitRun(NotificationWorkManager.class.getName());
        WorkManagerImpl impl = WorkManagerImpl.getInstance(app);
        // The WorkSpec is read on WorkManager's own background executor, and get() blocks the test
        // until that read completes.
        WorkSpec spec = CompletableFuture.supplyAsync(() -> impl.getWorkDatabase().workSpecDao().getWorkSpec(reminder),
                impl.getWorkTaskExecutor().getBackgroundExecutor()).get();
        // Twelve hours is 43,200,000 ms; the interval of periodic work is stored in milliseconds.
        assertEquals(TimeUnit.HOURS.toMillis(12), spec.intervalDuration);
        assertEquals(NetworkType.CONNECTED, spec.constraints.getRequiredNetworkType());

        Map<String, Notification> posted = onChannel("ANDROID");
        assertEquals(Collections.singleton(app.getString(R.string.app_name)), posted.keySet());
        Notification reminderNotification = posted.get(app.getString(R.string.app_name));
        assertEquals(app.getString(R.string.notification_description), reminderNotification.extras.getString(Notification.EXTRA_TEXT));
        assertOpensSplash(reminderNotification);

        // The next start runs NotificationWorkStart again; KEEP leaves the schedule as it was.
        host.closeAll();
        host.launch();
        awaitRun(NotificationWorkStart.class.getName());
        // The same id, still ENQUEUED: the existing periodic reminder was neither replaced nor
        // doubled.
        List<WorkInfo> schedule = workManager.getWorkInfosForUniqueWork(NotificationWorkManager.class.getName()).get();
        assertEquals(1, schedule.size());
        assertEquals(reminder, schedule.get(0).getId().toString());
        assertEquals(WorkInfo.State.ENQUEUED, schedule.get(0).getState());
    }

    @Test
    public void reminderRunPostsNothingWhenAdsAreRemoved() throws Exception {
        AppHost host = new AppHost();
        listenToWorkManager();
        // Paid: the restore at the start stores REMOVE_ADS_KEY.
        AdFreeOwned.own();
        host.launchToMain();
        // The reminder still runs; only its notification is held back, so the empty list is
        // checked after the run.
        awaitRun(NotificationWorkManager.class.getName());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void playStoreStartAndATagReadLogTheirEventsUnderTheirOwnNames() {
        AppHost host = new AppHost();
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.android.vending", "com.android.vending");
        NfcTags.enableNfc(true);
        host.launchToMain();
        host.click(R.id.llReadTagSmall);
        NdefMessage text = new NdefMessage(NdefRecord.createTextRecord("en", "Hello"));
        // A writable tag with 137 bytes of room holding one text record, which is why the last
        // event reports plainTextType.
        host.deliver(NfcTags.discovered(NfcTags.ndefTag(text, 137, true)));

        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            // Each FA log line is reduced to the event name and its bundle contents: name=X,
            // params=Bundle[{a=b}] becomes X a=b.
            events.add(item.msg.replaceAll("^Logging event: name=([^,]*), params=Bundle\\[\\{(.*)}]$", "$1 $2"));
        }
        String screen = "screenName=" + EnteredDataPreviewActivity.class.getName();
        // The list is compared whole and in order, so any extra, missing or reordered event fails.
        assertEquals(Arrays.asList(
                "StaticDataSet Static_Code_Set=FirstTimeDefaultAdCode",
                "StaticDataSet Static_Code_Set=Null_JSON",
                "ComeForReadOrWrite " + screen + ", comeFor=FOR_READ_DATA",
                "TagTechnologies tagTechnologies=[android.nfc.tech.Ndef, android.nfc.tech.NfcA], " + screen,
                "ReadDataCategory " + screen + ", dataCategory=plainTextType"), events);
    }

    private void push(String title, String body) {
        Bundle message = new Bundle();
        // The gcm.notification title and body keys make this a message with a notification part.
        message.putString("gcm.notification.title", title);
        message.putString("gcm.notification.body", body);
        push(message);
    }

    /** As the system hands a message to the app's messaging service. */
    private void push(Bundle message) {
        // startCommand hands the MESSAGING_EVENT intent to the service; idling the main looper
        // lets anything it posted there finish before the service is destroyed.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(message);
        ServiceController<FCMIntentService> service = Robolectric.buildService(FCMIntentService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        service.destroy();
    }

    /** The notifications posted on the app's channel, by title in alphabetical order. */
    private Map<String, Notification> onChannel(String suffix) {
        Map<String, Notification> posted = new TreeMap<>();
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            if (notification.getChannelId().equals(app.getPackageName() + suffix)) {
                // Titles are the keys, so two notifications with the same title collapse into one
                // entry.
                posted.put(notification.extras.getString(Notification.EXTRA_TITLE), notification);
            }
        }
        return posted;
    }

    private static void assertOpensSplash(Notification notification) {
        // getSavedIntent gives the intent the PendingIntent wraps, so the tap target is checked
        // without sending it.
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }

    /** WorkManager's network constraint asks for a validated network, as a phone online has. */
    private void listenToWorkManager() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities validated = ShadowNetworkCapabilities.newInstance();
        // Without NET_CAPABILITY_VALIDATED the CONNECTED constraint stays unmet and the reminder
        // never runs.
        shadowOf(validated).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), validated);
        // The listener is called on WorkManager's threads after each execution with the work spec
        // id, which awaitRun waits for.
        WorkManagerImpl.getInstance(app).getProcessor().addExecutionListener((workSpecId, needsReschedule) -> executed.add(workSpecId));
    }

    /** Lets WorkManager run on its own threads until the unique work has run; returns its id. */
    private String awaitRun(String uniqueName) throws Exception {
        // Up to 400 rounds of 50 ms, about 20 seconds, before the test fails.
        for (int wait = 0; wait < 400; wait++) {
            // Idling the main looper between checks lets work callbacks posted there go ahead.
            shadowOf(Looper.getMainLooper()).idle();
            for (WorkInfo info : WorkManager.getInstance(app).getWorkInfosForUniqueWork(uniqueName).get()) {
                // remove, not contains, so a later awaitRun for the same unique work waits for a
                // new run instead of matching the old one.
                if (executed.remove(info.getId().toString())) {
                    return info.getId().toString();
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError(uniqueName + " never ran");
    }

    private static void setStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        // For a static field the object argument of set is ignored, so null is passed for it.
        field.set(null, null);
    }
}
