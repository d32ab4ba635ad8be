/*
 * A centred confirm-or-cancel dialog: confirm opens CompleteInfoActivity, and either button closes
 * the dialog. The constructor inflates dialog_complete_info and wires both buttons to onClick, and
 * makeContentView returns that inflated view to the base popup.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.ui.CompleteInfoActivity;

public class CompleteInfoDialog extends cn.qqtheme.framework.popup.BasicPopup<View> implements View.OnClickListener {

    /**
     * Kept so that onClick can start CompleteInfoActivity from this activity.
     */
    private final Activity activity;
    private LinearLayout dialogView;
    private FrameLayout confirmButton;
    private FrameLayout cancelButton;

    public CompleteInfoDialog(Activity activity) {
        super(activity);
        this.activity = activity;

        setGravity(android.view.Gravity.CENTER_VERTICAL);

        // Inflated against getRootView() with attachToRoot false, so the layout params resolve
        // from the root while the view is handed over through makeContentView instead of being
        // attached here.
        dialogView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_complete_info, getRootView(), false);
        com.zhy.autolayout.utils.AutoUtils.auto(dialogView);
        confirmButton = (FrameLayout) dialogView.findViewById(R.id.button_confirm);
        cancelButton = (FrameLayout) dialogView.findViewById(R.id.button_cancel);

        setAnimationStyle(R.style.Animation_CustomPopup);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    protected View makeContentView() {
        return dialogView;
    }

    @Override
    public void onClick(View v) {

        // Only confirm starts CompleteInfoActivity. Cancel and any other view fall through to dismiss()
        // with no other action.
        switch (v.getId()) {
            case R.id.button_confirm:
                activity.startActivity(new Intent(activity, CompleteInfoActivity.class));
                break;
        }
        // Runs for both buttons, so every tap ends with dismiss().
        dismiss();
    }
}
