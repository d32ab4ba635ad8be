package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zendeza.zhuyitai.R;

import cn.qqtheme.framework.popup.BasicPopup;

/**
 *屏蔽弹窗
 */
public class BlockUpDialog extends BasicPopup<View> {

    private Activity activity;

    private final LinearLayout rootLayout;

    /**
     * @param activity 上下文
     */
    public BlockUpDialog(Activity activity) {
        super(activity);

        this.activity = activity;

        setGravity(Gravity.CENTER_VERTICAL);

        rootLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_block_up, getRootView(), false);

        // The view at R.id.confirm must be a PFLightTextView or the cast throws. It is the only
        // control wired here, and pressing it just calls dismiss().
        PFLightTextView confirm = (PFLightTextView) rootLayout.findViewById(R.id.confirm);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected View makeContentView() {
        return rootLayout;
    }
}
