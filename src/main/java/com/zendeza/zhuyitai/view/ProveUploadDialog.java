/*
 * Popup that shows a tip text supplied by the caller, with a single OK action that closes it. The
 * constructor inflates and wires the layout, and makeContentView() returns that view to
 * BasicPopup.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.popup.BasicPopup;
import com.zendeza.zhuyitai.R;

/**
 * 上传证明材料的提示弹窗
 */

public class ProveUploadDialog extends BasicPopup<View> {
    private LinearLayout contentView;
    private final Activity activity;

    /**
     * Shows tipText in text_tip. The OK text is the only view given a click listener, and it calls
     * dismiss().
     */
    public ProveUploadDialog(Activity activity, String tipText) {
        super(activity);
        this.activity = activity;
        setGravity(16);
        // Inflated with getRootView() as parent but not attached, so the root takes its layout
        // params from the XML. The root must be a LinearLayout for the cast to succeed.
        contentView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_tip_upload_prove,
                getRootView(), false);
        PFLightTextView tipView = (PFLightTextView) contentView.findViewById(R.id.text_tip);
        final PFLightTextView okTextView = (PFLightTextView) contentView.findViewById(R.id.text_ok);
        setAnimationStyle(R.style.Animation_FastPopup);
        tipView.setText(tipText);
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected View makeContentView() {
        return contentView;
    }
}
