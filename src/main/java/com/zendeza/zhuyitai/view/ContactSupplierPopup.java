package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.d.a_2;

import com.zendeza.zhuyitai.R;

public class ContactSupplierPopup extends a_2<View> {

    private TextView titleView;
    private TextView confirmButton;
    private final LinearLayout contentView;

    /**
     * Shows name as the message. Its button calls a().
     */
    public ContactSupplierPopup(Activity activity, String name) {
        super(activity);
        l(16);
        contentView = (LinearLayout) LayoutInflater.from(activity).inflate(R
                        .layout.dialog_contact_supplier,
                b(), false);

        // These locals shadow the fields of the same names, which stay null.
        TextView titleView = (TextView) contentView.findViewById(R.id
                .dialog_content);
        TextView button = (TextView) contentView.findViewById(R.id.confirm);

        titleView.setText(name);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a();
            }
        });

        // Closing this dialog in any way also finishes the host activity.
        o(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                activity.finish();
            }
        });
    }

    @Override
    protected View e() {
        return contentView;
    }
}
