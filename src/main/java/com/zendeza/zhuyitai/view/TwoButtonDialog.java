/*
 * Shows a centred dialog with a title, a tip and two buttons labelled 取消 and 确认, reusing the
 * dialog_exit_order layout. The constructor inflates and scales the layout, then hands all text
 * and listeners to setContent. setContent can be called again later to replace them, while setTip
 * changes only the tip.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;

import cn.qqtheme.framework.popup.BasicPopup;

/**
 * 双按钮对话框
 */
public class TwoButtonDialog extends BasicPopup<View> {

    private final LinearLayout rootLayout;

    /**
     * @param activity  上下文
     * @param title     标题
     * @param tip       提示内容
     * @param onLClickListener 左按钮点击监听
     * @param onRClickListener 右按钮点击监听
     */
    public TwoButtonDialog(Activity activity, String title, CharSequence tip, View.OnClickListener onLClickListener, View.OnClickListener onRClickListener) {
        super(activity);
        setGravity(Gravity.CENTER_VERTICAL);
        rootLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dialog_exit_order, getRootView(), false);
        AutoUtils.auto(rootLayout);
        setAnimationStyle(R.style.Animation_FastPopup);
        // setContent needs rootLayout, so it must run after the inflate above.
        setContent(title, tip, onLClickListener, onRClickListener);
    }

    @Override
    protected View makeContentView() {
        return rootLayout;
    }

    /**
     * Calling this again sets new listeners on the same buttons and replaces the earlier ones,
     * since a View keeps only one click listener.
     */
    public void setContent(String title, CharSequence tip, View.OnClickListener onLClickListener, View.OnClickListener onRClickListener) {
        FrameLayout leftButton = (FrameLayout) rootLayout.findViewById(R.id.fl_left);
        FrameLayout rightButton = (FrameLayout) rootLayout.findViewById(R.id.fl_right);
        TextView textTitle = (TextView) rootLayout.findViewById(R.id.ptv_title);
        TextView textTip = (TextView) rootLayout.findViewById(R.id.ptv_tip);
        TextView textLeft = (TextView) rootLayout.findViewById(R.id.ptv_left);
        TextView textRight = (TextView) rootLayout.findViewById(R.id.ptv_right);
        // The button labels are fixed here and overwrite whatever the layout holds each time
        // setContent runs.
        textLeft.setText("取消");
        textRight.setText("确认");
        textTitle.setText(title);
        textTip.setText(tip);
        // One shared listener serves whichever buttons were passed a null listener, and it closes
        // this dialog.
        View.OnClickListener closeRunnable = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
        // A null listener makes the button just call dismiss(). A non-null one replaces that entirely,
        // so it must call dismiss() itself if that step is wanted.
        if (onLClickListener == null){
            leftButton.setOnClickListener(closeRunnable);
        } else {
            leftButton.setOnClickListener(onLClickListener);
        }
        if (onRClickListener == null){
            rightButton.setOnClickListener(closeRunnable);
        } else {
            rightButton.setOnClickListener(onRClickListener);
        }
    }

    /**
     * Looks up the tip view again on each call. The text accepts any CharSequence, so spans set by
     * the caller keep their styling.
     */
    public void setTip(CharSequence tip){
        TextView textTip = (TextView) rootLayout.findViewById(R.id.ptv_tip);
        textTip.setText(tip);
    }

}
