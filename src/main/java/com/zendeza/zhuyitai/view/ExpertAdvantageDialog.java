/*
 * Shows the popup_expert_advantage layout as a vertically centred popup that closes from its
 * ptv_close view.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zendeza.zhuyitai.R;

public class ExpertAdvantageDialog extends cn.qqtheme.framework.popup.BasicPopup<View> {

    private final View dialogView;
    private Context context;

    public ExpertAdvantageDialog(Activity activity) {
        super(activity);
        this.context = activity;

        setGravity(android.view.Gravity.CENTER_VERTICAL);
        // Inflated without attaching, and handed to the base popup through makeContentView.
        dialogView = LayoutInflater.from(context).inflate(R.layout.popup_expert_advantage, getRootView(), false);

        // The ptv_close view calls dismiss() and does nothing else.
        dialogView.findViewById(R.id.ptv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected View makeContentView() {
        return dialogView;
    }
}
