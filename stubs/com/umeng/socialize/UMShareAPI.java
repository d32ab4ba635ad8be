package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Stand-in for Umeng share's API: no platform app or SDK is present here, so sign-in through a platform answers an error. */
public class UMShareAPI {
    /**
     * A new object each call; Umeng's get returns one shared instance.
     */
    public static UMShareAPI get(Context context) {
        return new UMShareAPI();
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, 0, new UnsupportedOperationException("sign-in with " + platform + " is not available"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }
}
