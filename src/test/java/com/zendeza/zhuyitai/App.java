/*
 * Sets up each test and opens screens under Robolectric. server() clears static state left by an
 * earlier test and starts a StandInServer on the data directory. It then publishes the server's
 * base URL as the zyt.baseUrl system property, so it has to run before any screen is opened.
 * launch() and open() build activities and wait through Screens.idle for the main looper and any
 * pending requests before they return them.
 */
package com.zendeza.zhuyitai;

import android.app.Activity;
import android.content.Intent;

import butterknife.internal.DebouncingOnClickListener;

import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.ui.LaunchActivity;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in server, points the app at it, and runs the app's screens as a person would. */
public final class App {
    private App() {
    }

    /**
     * Also drops what an earlier test leaves in statics (the shared toast, cached preferences, the
     * tap debounce, the event bus's subscribers) and marks the first-run cover as seen.
     */
    public static StandInServer server() throws IOException {
        ToastUtils.cancelToast();
        // Left switched off by an earlier test, the debounce would swallow the first tap of this
        // one.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        for (String prefs : new String[]{"configPrefs", "firstPrefs", "historyPrefs"}) {
            ReflectionHelpers.setStaticField(PrefsUtils.class, prefs, null);
        }
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        PrefsUtils.putFirstBoolean(RuntimeEnvironment.getApplication(), "is_first_start_2", false);
        // Data.server can point zyt.data at a temporary copy; otherwise the stubs/data directory
        // is served.
        StandInServer server = new StandInServer(0, new File(System.getProperty("zyt.data", "stubs/data"))).start();
        // Tests open their screens only after this call, so the property already holds this
        // server's address.
        System.setProperty("zyt.baseUrl", server.baseUrl());
        return server;
    }

    /** LaunchActivity, its agreement dialog confirmed by its visible word, then the screen it starts after its delay. */
    public static Activity launch() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // When fl_right is not shown, no tap is made and the launch screen is left to start its
        // next screen.
        if (Screens.find(R.id.fl_right) != null) Screens.tap("同意");
        // 1600 ms covers the launch screen's delay before it starts the next activity.
        Screens.idle(1600);
        // The shadow only records the started intent; open() then builds that activity for real.
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            // The class is resolved from the intent's component name, so an intent made with
            // setClassName works just like one made from a class.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Gives the first requests and any posted work half a second before the caller looks
            // at the screen.
            Screens.idle(500);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Each extra is split at its first '=' into a string key and a string value. For example
     * "infoId=1001" puts infoId with "1001", and "a=b=c" gives key a and value "b=c".
     */
    public static Activity open(String className, String... extras) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), className);
        for (String extra : extras) {
            int eq = extra.indexOf('=');
            intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
        }
        return open(intent);
    }
}
