/*
 * Shows a centred two-button prompt over an activity. One button closes only the popup, and the
 * other closes it and finishes the activity. The activity field is kept so the click handler
 * finishes the same activity that built the dialog. The second constructor chains to the first and
 * then sets the title text.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;

import cn.qqtheme.framework.popup.BasicPopup;

/**
 * 退出提示框
 */
public class ExitDialog extends BasicPopup<View> {

    private Activity activity;

    private final LinearLayout rootLayout;

    public ExitDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setGravity(Gravity.CENTER_VERTICAL);
        rootLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_exit_order, getRootView(), false);
        AutoUtils.auto(rootLayout);
        // The right button only calls dismiss(). The left one, named cancelButton, calls dismiss() and then
        // finishes the host activity.
        FrameLayout rightButton = (FrameLayout) rootLayout.findViewById(R.id.fl_right);
        FrameLayout cancelButton = (FrameLayout) rootLayout.findViewById(R.id.fl_left);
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
                // dismiss() runs before finish(), so the popup is closed before the host activity
                // goes away.
                ExitDialog.this.activity.finish();
            }
        });
        setAnimationStyle(R.style.Animation_FastPopup);
    }

    @Override
    protected View makeContentView() {
        return rootLayout;
    }

    /**
     * The title goes into R.id.ptv_title, while the tip text keeps whatever the layout gives it.
     */
    public ExitDialog(Activity activity, String title) {
        this(activity);
        ((TextView) rootLayout.findViewById(R.id.ptv_title)).setText(title);
    }
}
