/*
 * A vertically centred message popup that shows caller-supplied text, with one button that
 * dismisses it. Because contentView is kept as a field, setContent can replace the text at any
 * point after construction.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendeza.zhuyitai.R;

public class WrongOrderDialog extends cn.qqtheme.framework.popup.BasicPopup<View> {

    private Activity activity;
    private final LinearLayout dialogView;
    /**
     * Kept so that setContent can change the text after construction.
     */
    private final TextView contentView;

    public WrongOrderDialog(Activity activity, String content) {
        super(activity);
        this.activity = activity;

        setGravity(Gravity.CENTER_VERTICAL);

        // Inflated against getRootView() with attachToRoot false, so the layout params resolve without
        // attaching. makeContentView() returns this view.
        dialogView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_order_wrong, getRootView(),
                false);
        com.zhy.autolayout.utils.AutoUtils.auto(dialogView);

        contentView = (TextView) dialogView.findViewById(R.id.dialog_content);
        contentView.setText(content);

        // The button's only action is dismiss().
        dialogView.findViewById(R.id.layout_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WrongOrderDialog.this.dismiss();
            }
        });

        // Uses the same fast popup animation style as PermissionDialog and PublishTipsDialog.
        setAnimationStyle(R.style.Animation_FastPopup);
    }

    @Override
    protected View makeContentView() {
        return dialogView;
    }

    public void setContent(String content) {
        // Updates the same TextView in place, whether or not the dialog is showing.
        contentView.setText(content);
    }
}
