/*
 * Runs as a single Robolectric test so the app can be driven from the command line. It starts the
 * StandInServer and opens LaunchActivity or a named screen. It then waits, saves a PNG of all
 * windows, and prints the visible text and every request the server received. The fixed 360×640 dp
 * xhdpi screen with native graphics gives a full-sized picture.
 */
package com.zendeza.zhuyitai;

import android.app.Activity;

import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README): runs the app from LaunchActivity, or the screen named by
 * -Dactivity with -Dextras=k=v,..., then writes target/screen.png (or -Dscreen) and prints the visible text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        StandInServer server = App.server();
        String name = System.getProperty("activity", "");
        String extras = System.getProperty("extras", "");
        // -Dextras=a=1,b=2 becomes the extras a with "1" and b with "2", so values cannot hold
        // commas.
        Activity activity = name.isEmpty() ? App.launch() : App.open(name, extras.isEmpty() ? new String[0] : extras.split(","));
        // -Dwait sets this extra wait in ms; the default is 1500.
        Screens.idle(Long.getLong("wait", 1500));
        String png = System.getProperty("screen", "target/screen.png");
        Screens.png(png);
        System.out.println("== " + activity.getClass().getName() + " (" + png + ")");
        System.out.println(Screens.text());
        System.out.println("== requests to the stand-in server");
        for (StandInServer.Request request : server.requests()) {
            System.out.println(request);
        }
        server.stop();
    }
}
