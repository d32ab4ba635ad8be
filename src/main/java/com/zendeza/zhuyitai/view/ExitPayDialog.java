package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zhy.autolayout.e.b_2;
import com.zendeza.zhuyitai.R;

import cn.qqtheme.framework.d.a_2;

/**
 * 退出支付的提示框
 */
public class ExitPayDialog extends a_2<View> {

    private Activity activity;

    private final LinearLayout rootLayout;


    public ExitPayDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        l(Gravity.CENTER_VERTICAL);
        // Uses its own dialog_exit_pay layout and, unlike ExitDialog, has no constructor that
        // changes the title.
        rootLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_exit_pay, b(), false);
        b_2.a(rootLayout);
        FrameLayout rightButton = (FrameLayout) rootLayout.findViewById(R.id.fl_right);
        FrameLayout cancelButton = (FrameLayout) rootLayout.findViewById(R.id.fl_left);
        // As in ExitDialog, the right button only calls a(), while the left one calls a() and then
        // finishes the activity.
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
                ExitPayDialog.this.activity.finish();
            }
        });
        h(R.style.Animation_FastPopup);
    }

    @Override
    protected View e() {
        return rootLayout;
    }
}
