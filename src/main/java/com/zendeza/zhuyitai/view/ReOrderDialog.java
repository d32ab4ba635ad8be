/*
 * A vertically centred notice with one confirm button that dismisses it. The two-argument
 * constructor also keeps the activity in a WeakReference and, when its flag is true, finishes that
 * activity on dismissal. The one-argument constructor sets no dismiss listener and leaves
 * activityRef null.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendeza.zhuyitai.R;

import java.lang.ref.WeakReference;

public class ReOrderDialog extends cn.qqtheme.framework.popup.BasicPopup<View> {

    /**
     * Set only by the two-argument constructor.
     */
    private WeakReference<Activity> activityRef;
    private final LinearLayout dialogView;

    public ReOrderDialog(Activity activity) {
        super(activity);
        setGravity(Gravity.CENTER_VERTICAL);
        dialogView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_re_order,
                getRootView(), false);
        com.zhy.autolayout.utils.AutoUtils.auto(dialogView);
        TextView confirmButton = (TextView) dialogView.findViewById(R.id.confirm);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReOrderDialog.this.dismiss();
            }
        });
    }

    public ReOrderDialog(Activity activity, final boolean isFinishActivityWhenDismiss) {
        super(activity);
        // The WeakReference means the dismiss listener does not by itself keep the activity
        // reachable.
        activityRef = new WeakReference<>(activity);

        setGravity(Gravity.CENTER_VERTICAL);

        dialogView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_re_order,
                getRootView(), false);
        com.zhy.autolayout.utils.AutoUtils.auto(dialogView);
        TextView confirmButton = (TextView) dialogView.findViewById(R.id.confirm);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReOrderDialog.this.dismiss();
            }
        });

        // This fires on any dismissal, including the one from the confirm button, so with the flag
        // true every close finishes the activity.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isFinishActivityWhenDismiss) {
                    activityRef.get().finish();
                }
            }
        });
    }

    @Override
    protected View makeContentView() {
        return dialogView;
    }
}
