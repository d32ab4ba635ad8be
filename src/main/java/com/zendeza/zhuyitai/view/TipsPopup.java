/*
 * Centered tip dialog that shows one text with a confirm button. The layout is passed through
 * AutoUtils.auto, and the text is centered horizontally only when the host activity is
 * BecomeSponsorActivity.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.popup.BasicPopup;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.ui.BecomeSponsorActivity;

public class TipsPopup extends BasicPopup<View> {

    private final LinearLayout contentView;
    private TextView titleView;
    private TextView confirmButton;

    /**
     * A single-message dialog whose confirm button calls dismiss().
     */
    public TipsPopup(Activity activity, String text) {
        super(activity);
        setGravity(16);
        contentView = (LinearLayout) LayoutInflater.from(activity).inflate(R
                        .layout.dialog_tips,
                getRootView(), false);
        AutoUtils.auto(contentView);

        titleView = (TextView) contentView.findViewById(R.id
                .dialog_title);

        // For any other activity the title keeps the gravity set in the layout file.
        if (activity instanceof BecomeSponsorActivity) {
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        confirmButton = (TextView) contentView.findViewById(R.id
                .confirm);

        titleView.setText(text);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Returns the view inflated in the constructor; the field is final, so it is set once per
     * popup.
     */
    @Override
    protected View makeContentView() {
        return contentView;
    }
}
