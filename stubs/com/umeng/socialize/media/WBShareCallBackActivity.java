package com.umeng.socialize.media;

import android.app.Activity;

/** Stand-in for Umeng share's Weibo callback screen; no Weibo SDK is present here, so it is a plain Activity. */
public class WBShareCallBackActivity extends Activity {
}
