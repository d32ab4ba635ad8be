/*
 * Shows a centered one-message dialog with the given name as its text and a single button.
 * Pressing the button dismisses the popup. Every dismissal, by the button or otherwise, finishes
 * the activity that created it, so closing the popup also closes that screen.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.popup.BasicPopup;

import com.zendeza.zhuyitai.R;

public class ContactSupplierPopup extends BasicPopup<View> {

    private TextView titleView;
    private TextView confirmButton;
    private final LinearLayout contentView;

    /**
     * Shows name as the message. Its button calls dismiss().
     */
    public ContactSupplierPopup(Activity activity, String name) {
        super(activity);
        setGravity(16);
        // The layout is inflated against the popup's root view only for its layout parameters.
        // attachToRoot is false, so nothing is added here; makeContentView returns the view.
        contentView = (LinearLayout) LayoutInflater.from(activity).inflate(R
                        .layout.dialog_contact_supplier,
                getRootView(), false);

        TextView titleView = (TextView) contentView.findViewById(R.id
                .dialog_content);
        TextView button = (TextView) contentView.findViewById(R.id.confirm);

        titleView.setText(name);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Finishing the activity here rather than in the button handler means a dismissal from any
        // source also ends the activity.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.finish();
            }
        });
    }

    @Override
    protected View makeContentView() {
        return contentView;
    }
}
