/*
 * Centered result dialog for a gift attempt. Its icon and message switch between success and
 * failure, and a tap on it closes it. The constructor inflates the layout and then applies the
 * first state through showResult. showResult can be called again later on the same popup to change
 * that state.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.popup.BasicPopup;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;

/**
 * 回执弹窗
 */
public class SuccessFailPopup extends BasicPopup<View> {

    private final RelativeLayout contentView;
    private Activity activity;

    public SuccessFailPopup(Activity context, boolean success) {
        super(context);
        this.activity = context;
        setGravity(16);
        contentView = (RelativeLayout) LayoutInflater.from(activity).inflate(R
                .layout.dialog_success_fail, getRootView(), false);
        AutoUtils.auto(contentView);
        setAnimationStyle(R.style.Animation_FastPopup);
        // This call must follow the inflation, because showResult looks up its views in
        // contentView.
        showResult(success);

        // A click anywhere on the content calls dismiss().
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected View makeContentView() {
        return contentView;
    }

    public void showResult(boolean success) {
        // The views are looked up on each call rather than kept in fields, so repeated calls
        // simply overwrite the icon and the text.
        ImageView pic = (ImageView) contentView.findViewById(R.id.image_icon);
        TextView textView = (TextView) contentView.findViewById(R.id.text_tip);

        if (success) {
            pic.setImageResource(R.drawable.icon_success);
            textView.setText("  赠送成功！");
        } else {
            pic.setImageResource(R.drawable.icon_wrong);
            textView.setText("赠送失败！请稍后重试");
        }
    }
}
