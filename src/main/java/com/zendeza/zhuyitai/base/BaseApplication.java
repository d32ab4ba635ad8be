/*
 * Keeps the application in a static field so code without a Context can reach one. It also sets up
 * Fresco's image pipeline at start, and calls initThirdParty early only when the stored protocol
 * flag reads false.
 */
package com.zendeza.zhuyitai.base;

import android.app.Application;
import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.zendeza.zhuyitai.util.PrefsUtils;

import java.util.HashMap;
import java.util.Map;

public class BaseApplication extends Application {
    /** Cookies the server set, by the request's url as the code wrote it. */
    public static Map<String, String> cookies = new HashMap<>();
    /**
     * Assigned in onCreate. Until then getAppContext returns null.
     */
    private static BaseApplication instance;

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before Fresco and initThirdParty run, so code they reach can already use
        // getAppContext.
        instance = this;
        // Without its native code Fresco keeps image bytes in Java memory.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY).build(), null, false);
        // Before the user agrees LaunchActivity calls initThirdParty itself.
        if (!PrefsUtils.getFirstBoolean(this, "is_agree_user_protocol", true)) {
            initThirdParty();
        }
    }

    /** Starts the outside services, once the user has agreed to the protocol. */
    public static void initThirdParty() {
    }
}
