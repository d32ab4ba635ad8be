package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.e.b_2;
import com.zendeza.zhuyitai.R;

import cn.qqtheme.framework.d.a_2;

/**
 * 退出提示框
 */
public class ExitDialog extends a_2<View> {

    private Activity activity;

    private final LinearLayout rootLayout;

    public ExitDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        l(Gravity.CENTER_VERTICAL);
        rootLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_exit_order, b(), false);
        b_2.a(rootLayout);
        // The right button only calls a(). The left one, named cancelButton, calls a() and then
        // finishes the host activity.
        FrameLayout rightButton = (FrameLayout) rootLayout.findViewById(R.id.fl_right);
        FrameLayout cancelButton = (FrameLayout) rootLayout.findViewById(R.id.fl_left);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a();
                ExitDialog.this.activity.finish();
            }
        });
        h(R.style.Animation_FastPopup);
    }

    @Override
    protected View e() {
        return rootLayout;
    }

    /**
     * Same as the one-argument form, but replaces the layout's title with the given text.
     */
    public ExitDialog(Activity activity, String title) {
        this(activity);
        ((TextView) rootLayout.findViewById(R.id.ptv_title)).setText(title);
    }
}
