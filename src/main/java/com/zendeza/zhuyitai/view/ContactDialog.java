/*
 * Shows a centred popup with an email address, a link that copies that address to the clipboard,
 * and a close button. The address arrives through the constructor and is captured by the copy
 * listener, so each dialog copies only the value it was built with.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.util.ToastUtils;

import cn.qqtheme.framework.popup.BasicPopup;

/**
 * 联系邮箱弹窗
 */
public class ContactDialog extends BasicPopup<View> {

    private Activity activity;

    private LinearLayout rootLayout;

    /**
     * @param activity 上下文
     */
    public ContactDialog(final Activity activity, final String email) {
        super(activity);

        this.activity = activity;

        setGravity(Gravity.CENTER);

        rootLayout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_contact, getRootView(), false);

        TextView tip = (TextView) rootLayout.findViewById(R.id.tip);
        LinearLayout layoutText = (LinearLayout) rootLayout.findViewById(R.id.layout_text);
        TextView textEmail = (TextView) rootLayout.findViewById(R.id.text_email);
        TextView textCopy = (TextView) rootLayout.findViewById(R.id.text_copy);
        TextView close = (TextView) rootLayout.findViewById(R.id.close);

        setAnimationStyle(R.style.Animation_FastPopup);

        textEmail.setText(email);
        // Paint.setFlags replaces every paint flag with underline alone, which clears
        // anti-aliasing. The next line switches anti-aliasing back on, so swapping the two lines
        // would lose it.
        textCopy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);  //下划线
        textCopy.getPaint().setAntiAlias(true);//抗锯齿

        textCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes a plain-text clip labelled 邮箱 that holds the email string and replaces
                // the current primary clip, then confirms with a toast.
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("邮箱", email);
                cmb.setPrimaryClip(mClipData);
                ToastUtils.showToast("邮箱已复制");
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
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
