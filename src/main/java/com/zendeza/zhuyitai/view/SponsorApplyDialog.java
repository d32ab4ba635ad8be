/*
 * A vertically centred popup built from dialog_sponsor_apply whose confirm button closes it.
 * makeContentView returns the view inflated in the constructor.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendeza.zhuyitai.R;

public class SponsorApplyDialog extends cn.qqtheme.framework.popup.BasicPopup<View> {

    private TextView titleView;
    private TextView confirmButton;
    /**
     * Inflated with attachToRoot false, so it is sized by the root's layout params without being
     * attached there.
     */
    private final LinearLayout dialogView;

    public SponsorApplyDialog(Activity activity) {
        super(activity);

        setGravity(android.view.Gravity.CENTER_VERTICAL);

        //装载根布局
        dialogView = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_sponsor_apply, getRootView(), false);


        confirmButton = (TextView) dialogView.findViewById(R.id.confirm);

        // The confirm button's only action is dismiss().
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SponsorApplyDialog.this.dismiss();
            }
        });
    }

    @Override
    protected View makeContentView() {
        return dialogView;
    }
}
