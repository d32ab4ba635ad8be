package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.d.a_2;

import com.zhy.autolayout.e.b_2;
import com.zendeza.zhuyitai.R;

/**
 * 回执弹窗
 */
public class SuccessFailPopup extends a_2<View> {

    private final RelativeLayout contentView;
    private Activity activity;

    /**
     * A result dialog whose icon and text depend on success.
     */
    public SuccessFailPopup(Activity context, boolean success) {
        super(context);
        this.activity = context;
        l(16);
        contentView = (RelativeLayout) LayoutInflater.from(activity).inflate(R
                .layout.dialog_success_fail, b(), false);
        b_2.a(contentView);
        h(R.style.Animation_FastPopup);
        showResult(success);

        // A click anywhere on the content calls a().
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a();
            }
        });
    }

    @Override
    protected View e() {
        return contentView;
    }

    /**
     * Can be called again to switch the state. The views are looked up on each call.
     */
    public void showResult(boolean success) {
        ImageView pic = (ImageView) contentView.findViewById(R.id.image_icon);
        TextView textView = (TextView) contentView.findViewById(R.id.text_tip);

        if (success) {
            pic.setImageResource(R.drawable.icon_success);
            // The leading spaces belong to the shown text.
            textView.setText("  赠送成功！");
        } else {
            pic.setImageResource(R.drawable.icon_wrong);
            textView.setText("赠送失败！请稍后重试");
        }
    }
}
