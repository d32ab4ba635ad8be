/*
 * Click listener that routes by a string type code: "7" opens H5ImagesActivity and "8" opens
 * H5PdfActivity, both with infoId, and any other value opens H5Activity with the url as h5_url.
 * All four values are fixed at construction.
 */
package com.zendeza.zhuyitai.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.H5ImagesActivity;
import com.zendeza.zhuyitai.ui.H5PdfActivity;

/**
 * H5地址点击后确定选择图集或PDF还是其他连接（其他连接进入H5Activity）
 */

public class H5LinkClickListener implements View.OnClickListener {
    private String type;
    private String infoId;
    private String url;
    private Activity activity;

    public H5LinkClickListener(Activity activity, String type, String infoId, String url) {
        this.activity = activity;
        this.type = type;
        this.infoId = infoId;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        // equals is called on the literal, so a null type falls through to the H5Activity branch.
        if ("7".equals(type)) {//图集
            Intent intent = new Intent(activity, H5ImagesActivity.class);
            intent.putExtra("infoId", infoId);
            activity.startActivity(intent);
        } else if ("8".equals(type)) {//PDF
            Intent intent = new Intent(activity, H5PdfActivity.class);
            intent.putExtra("infoId", infoId);
            activity.startActivity(intent);
        } else {//其他链接
            Intent intent = new Intent(activity, H5Activity.class);
            intent.putExtra("h5_url", url);
            activity.startActivity(intent);
        }
    }
}
