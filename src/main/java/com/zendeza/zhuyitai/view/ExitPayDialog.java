/*
 * Shows a centred prompt for leaving payment. It has the same button roles as ExitDialog but uses
 * its own layout and has no constructor for setting text. The activity is held so the left button
 * can finish it after closing the popup.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;

import cn.qqtheme.framework.popup.BasicPopup;

/**
 * 退出支付的提示框
 */
public class ExitPayDialog extends BasicPopup<View> {

    private Activity activity;

    private final LinearLayout rootLayout;


    public ExitPayDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setGravity(Gravity.CENTER_VERTICAL);
        rootLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_exit_pay, getRootView(), false);
        // AutoUtils scales the view tree before the lookups. Both buttons must be FrameLayouts in
        // dialog_exit_pay, or the casts throw.
        AutoUtils.auto(rootLayout);
        FrameLayout rightButton = (FrameLayout) rootLayout.findViewById(R.id.fl_right);
        FrameLayout cancelButton = (FrameLayout) rootLayout.findViewById(R.id.fl_left);
        // As in ExitDialog, the right button only calls dismiss(), while the left one calls dismiss() and then
        // finishes the activity.
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Finishes the activity passed to the constructor, not whichever activity is in
                // front at click time.
                ExitPayDialog.this.activity.finish();
            }
        });
        setAnimationStyle(R.style.Animation_FastPopup);
    }

    @Override
    protected View makeContentView() {
        return rootLayout;
    }
}
