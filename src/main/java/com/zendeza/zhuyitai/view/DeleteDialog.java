/*
 * Shows a centred confirm-delete popup whose left button only dismisses it. The one-argument
 * constructor inflates the layout and wires that button. The four-argument one chains to it, then
 * fills the title and tip texts and routes the right button to a ConfirmListener. When the short
 * constructor is used alone, the right button gets no listener here.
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
 * 删除确认对话框
 */
public class DeleteDialog extends BasicPopup<View> {

    private Activity activity;

    private final LinearLayout rootLayout;

    public DeleteDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setGravity(Gravity.CENTER_VERTICAL);
        rootLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_delete, getRootView(), false);
        AutoUtils.auto(rootLayout);
        FrameLayout cancelButton = (FrameLayout) rootLayout.findViewById(R.id.fl_left);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setAnimationStyle(R.style.Animation_FastPopup);
    }

    @Override
    protected View makeContentView() {
        return rootLayout;
    }

    /**
     * this(activity) must run first so that rootLayout exists before its text views and right
     * button are looked up.
     */
    public DeleteDialog(Activity activity, String delete, String cache, ConfirmListener listener) {
        this(activity);
        ((TextView) rootLayout.findViewById(R.id.ptv_title)).setText(delete);
        ((TextView) rootLayout.findViewById(R.id.ptv_tip)).setText(cache);
        ((FrameLayout) rootLayout.findViewById(R.id.fl_right)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right button does not call dismiss(). The listener receives the dialog itself and
                // decides what happens next. A null listener throws on this click, not at
                // construction.
                listener.onConfirm(DeleteDialog.this, v);
            }
        });
    }

    /**
     * Callback for the right button. It receives the dialog, so it can call dismiss() or change
     * the dialog after doing its own work.
     */
    public interface ConfirmListener {

        void onConfirm(DeleteDialog dialog, View v);

    }

}
