package com.lorsaria.nfcreader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.startup.InitializationProvider;

import com.lorsaria.nfcreader.roomdatabase.AppDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * What Android itself does for the app under Robolectric: it starts the manifest's providers,
 * sends the sticky connectivity broadcast, knows the app as installed by hand, starts each screen that the app asks for, keeps the
 * screens below it, and draws a frame every step as the display would (MotionLayout moves on draw).
 */
public class AppHost {

    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();

    public AppHost() {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, app.getPackageName() + ".lifecycle-process");
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Installed by hand, not by a store.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), null, null);
        forgetEarlierPhone();
    }

    /**
     * Static state outlives a test's app: the database singleton of an earlier app is dropped,
     * and no tag has been written yet.
     */
    public static void forgetEarlierPhone() {
        ReflectionHelpers.setStaticField(AppDatabase.class, "instance", null);
        NfcTags.WRITTEN.clear();
    }

    /** Starts the app as the launcher does, and lets it run until a screen waits for the user. */
    public Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Starts the app as on a new phone, accepting the language and the tutorial, up to the home screen. */
    public Activity launchToMain() {
        Activity front = launch();
        for (int taps = 0; taps < 10 && front.findViewById(R.id.tvNext) != null; taps++) {
            front = click(R.id.tvNext);
        }
        return front;
    }

    /** Starts the screen of the intent, and lets the app run until a screen waits for the user. */
    public Activity start(Intent intent) {
        show(intent);
        return settle();
    }

    /** The screen in front. */
    public Activity front() {
        return screens.peek().get();
    }

    /** Clicks a view of the screen in front, as the user would, and lets the app run. */
    public Activity click(int viewId) {
        front().findViewById(viewId).performClick();
        return settle();
    }

    /** Hands an intent to the screen in front (as foreground dispatch does with a tag) and lets the app run. */
    public Activity deliver(Intent intent) {
        screens.peek().newIntent(intent);
        return settle();
    }

    /** Presses Back on the screen in front and lets the app run. */
    public Activity back() {
        front().onBackPressed();
        return settle();
    }

    /** Presses Home, leaves the app in the background for a minute, then brings it back to the front. */
    public Activity leaveAndReturn() {
        ActivityController<? extends Activity> screen = screens.peek();
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        screen.restart().resume();
        return settle();
    }

    /** Runs the app for up to 30 s of its time after the last new screen, following its screens. */
    public Activity settle() {
        for (int quiet = 0; quiet < 30; quiet++) {
            for (int frame = 0; frame < 10; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                drawFrame(front());
            }
            Intent next = shadowOf(front()).getNextStartedActivity();
            if (next != null) {
                show(next);
                quiet = 0;
            }
            while (screens.size() > 1 && front().isFinishing()) {
                screens.pop().pause().stop().destroy();
                screens.peek().restart().resume();
            }
        }
        return front();
    }

    /** Leaves every screen, as when the user swipes the app away. */
    public void closeAll() {
        while (!screens.isEmpty()) {
            ActivityController<? extends Activity> screen = screens.pop();
            screen.get().finish();
            screen.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private void show(Intent intent) {
        try {
            Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            System.out.println("Screen: " + screen.getSimpleName());
            ActivityController<? extends Activity> below = screens.peek();
            if (below != null) {
                below.pause();
            }
            screens.push(Robolectric.buildActivity(screen, intent).setup());
            if (below != null) {
                below.stop();
                if (below.get().isFinishing()) {
                    below.destroy();
                    screens.remove(below);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Bitmap drawFrame(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves what the screen in front shows as a PNG. */
    public void savePicture(File out) throws Exception {
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            drawFrame(front()).compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Saved " + out);
    }
}
