/*
 * Builds a three-option publish popup from popup_publish_info and hands it to the base popup
 * through makeContentView, which returns the view inflated once in the constructor. The text and
 * link options each start a publishing activity, and cancel only closes the popup.
 */
package com.zendeza.zhuyitai.view.info;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.ui.PublishImageActivity;
import com.zendeza.zhuyitai.ui.PublishInfoActivity;

public class PublishPopup extends cn.qqtheme.framework.popup.BasicPopup<View> implements View.OnClickListener {
    private LinearLayout contentLayout;
    private FrameLayout textLayout;
    private FrameLayout linkLayout;
    private FrameLayout cancelLayout;

    public PublishPopup(Activity activity) {
        super(activity);
        // Inflated with attachToRoot false, so the view reaches the popup only through makeContentView().
        contentLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_publish_info, getRootView(), false);
        com.zhy.autolayout.utils.AutoUtils.auto(contentLayout);
        // The three options are looked up once and wired to this class, so onClick only has to
        // compare ids.
        textLayout = (FrameLayout) contentLayout.findViewById(R.id.layout_text);
        linkLayout = (FrameLayout) contentLayout.findViewById(R.id.layout_link);
        cancelLayout = (FrameLayout) contentLayout.findViewById(R.id.layout_cancel);
        // Sets the custom window transition used when this popup shows and hides.
        setAnimationStyle(R.style.Animation_CustomPopup);
        textLayout.setOnClickListener(this);
        linkLayout.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
    }

    @Override
    protected View makeContentView() {
        // Returns the same view every time, so repeated shows reuse the one inflated layout.
        return contentLayout;
    }

    /**
     * layout_link opens PublishInfoActivity, layout_text opens PublishImageActivity, and cancel
     * starts nothing. Every click ends with dismiss().
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id != R.id.layout_link) {
            if (id == R.id.layout_text) {
                a.startActivity(new Intent(a, PublishImageActivity.class));
            }
        } else {
            a.startActivity(new Intent(a, PublishInfoActivity.class));
        }
        dismiss();
    }
}
