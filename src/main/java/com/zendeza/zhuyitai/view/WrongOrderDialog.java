package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendeza.zhuyitai.R;

/**
 * Centered message dialog with a single button. The text comes from the constructor and can be
 * replaced later with setContent.
 */
public class WrongOrderDialog extends cn.qqtheme.framework.d.a_2<View> {

    private Activity activity;
    private final LinearLayout dialogView;
    private final TextView contentView;

    public WrongOrderDialog(Activity activity, String content) {
        super(activity);
        this.activity = activity;

        l(Gravity.CENTER_VERTICAL);

        // Inflated against b() with attachToRoot false, so the layout params resolve without
        // attaching. e() returns this view.
        dialogView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_order_wrong, b(),
                false);
        com.zhy.autolayout.e.b_2.a(dialogView);

        contentView = (TextView) dialogView.findViewById(R.id.dialog_content);
        contentView.setText(content);

        // The button's only action is a().
        dialogView.findViewById(R.id.layout_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WrongOrderDialog.this.a();
            }
        });

        h(R.style.Animation_FastPopup);
    }

    @Override
    protected View e() {
        return dialogView;
    }

    public void setContent(String content) {
        contentView.setText(content);
    }
}
