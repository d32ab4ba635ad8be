/*
 * Explains a system permission before it is requested. The title and text are built from the given
 * name and purpose, and the confirm button runs the caller's listener and then closes the dialog.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendeza.zhuyitai.R;

public class PermissionDialog extends cn.qqtheme.framework.popup.BasicPopup<View> {

    private Activity activity;
    private LinearLayout dialogView;

    /**
     * listener is called on confirm and must not be null. Tapping with null throws before dismiss()
     * runs.
     */
    public PermissionDialog(Activity activity, String name, String purpose, View.OnClickListener listener) {
        super(activity);
        this.activity = activity;

        // Centres the dialog on both axes, unlike the other dialogs here, which centre only
        // vertically.
        setGravity(Gravity.CENTER);

        dialogView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_permission, getRootView(), false);

        TextView title = (TextView) dialogView.findViewById(R.id.text_title);
        TextView tip = (TextView) dialogView.findViewById(R.id.text_tip);
        TextView btn = (TextView) dialogView.findViewById(R.id.btn_confirm);

        setAnimationStyle(R.style.Animation_FastPopup);

        title.setText(name + "权限使用说明");
        // purpose is placed inside a fixed sentence, and name goes before a fixed title suffix
        // above.
        tip.setText("为了支持" + purpose + "，我们将征求您的同意来获取对应系统权限");

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's handler runs first, then dismiss().
                listener.onClick(v);
                PermissionDialog.this.dismiss();
            }
        });
    }

    @Override
    protected View makeContentView() {
        return dialogView;
    }
}
