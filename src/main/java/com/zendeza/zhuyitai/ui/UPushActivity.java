/*
 * Handles a tap on a push notification: it shows the launch layout, parses the JSON message body,
 * forwards its extra fields to MainActivity and then closes itself.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.UmengNotifyClickActivity;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.UMPush;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;

/**
 * 描述：通知栏点击
 */

public class UPushActivity extends UmengNotifyClickActivity {
    private static String TAG = UPushActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        // The message JSON comes in the body extra; if it is missing or fails to parse,
        // MainActivity still starts, just without these extras.
        String body = intent.getStringExtra("body");
        LogUtils.logLong("推送 ： " + body);
        UMPush umPush = JsonUtils.fromJson(body, UMPush.class);
        Intent intent1 = new Intent(this, MainActivity.class);
        if (umPush != null && umPush.extra != null) {
            // Some keys are renamed here, for example info_id becomes infoId and type_id becomes
            // typeId, while service_id and page_id keep their names.
            intent1.putExtra("infoId", umPush.extra.info_id);
            intent1.putExtra("typeId", umPush.extra.type_id);
            intent1.putExtra("service_id", umPush.extra.service_id);
            intent1.putExtra("page_id", umPush.extra.page_id);
            intent1.putExtra("newsType", umPush.extra.news_type);
        }
        startActivity(intent1);
        // Finishing removes this screen, so pressing back from MainActivity doesn't return to it.
        finish();
    }
}
