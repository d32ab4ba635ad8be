package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

/** Stand-in for Umeng push (the served SDK fails bytecode verification on the JVM and needs native parts): no push service is present here, so switching and alias changes answer failure. */
public class PushAgent {
    private static final String UNAVAILABLE = "push is not available";
    private static PushAgent instance;
    private final TagManager tagManager = new TagManager();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent();
        return instance;
    }

    /**
     * Does nothing; Umeng's onAppStart reports the app start.
     */
    public void onAppStart() {
    }

    public void enable(IUmengCallback callback) {
        callback.onFailure("", UNAVAILABLE);
    }

    public void disable(IUmengCallback callback) {
        callback.onFailure("", UNAVAILABLE);
    }

    public void setAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(false, UNAVAILABLE);
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(false, UNAVAILABLE);
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
