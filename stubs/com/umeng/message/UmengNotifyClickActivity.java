package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Stand-in for Umeng push's notification-click screen: hands the message carried by the launching intent (extra "body") to onMessage. */
public class UmengNotifyClickActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().hasExtra("body")) onMessage(getIntent());
    }

    public void onMessage(Intent intent) {
    }
}
