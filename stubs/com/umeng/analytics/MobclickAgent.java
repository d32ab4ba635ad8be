package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/** Stand-in for Umeng analytics (the served SDK fails bytecode verification on the JVM): events and errors are not sent anywhere. */
public class MobclickAgent {
    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
    }

    public static void reportError(Context context, Throwable error) {
    }
}
