package com.lorsaria.nfcreader;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command: starts the app from its launcher under Robolectric, first as on a
 * new phone, where the user accepts the language and pages through the tutorial with Next, then
 * once more as a later start. It prints each screen and saves the last one to target/screenshots.
 * Run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        System.out.println("-- first start");
        Activity front = host.launch();
        for (int taps = 0; taps < 10 && front.findViewById(R.id.tvNext) != null; taps++) {
            System.out.println("Tap: Next on " + front.getClass().getSimpleName());
            front = host.click(R.id.tvNext);
        }
        System.out.println("In front: " + front.getClass().getSimpleName());
        host.closeAll();

        System.out.println("-- later start");
        front = host.launch();
        System.out.println("In front: " + front.getClass().getSimpleName());
        host.savePicture(new File("target/screenshots/start.png"));
    }
}
