/*
 * Wraps a comment-entry layout in a base popup and exposes its title, edit field, cancel and send
 * views so the caller can wire their behaviour. The view is inflated once in the constructor and
 * returned by makeContentView. Only the send listener is remembered, which lets callers use
 * hasSendListener to test whether sending is already wired.
 */
package com.zendeza.zhuyitai.view.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zendeza.zhuyitai.R;

public class WriteCommentPopup extends cn.qqtheme.framework.popup.BasicPopup<View> {
    /**
     * Stays null until setSendListener is called. Passing null there clears it again and also
     * removes the click handler from the send view.
     */
    private View.OnClickListener sendListener = null;
    private final RelativeLayout rootLayout;
    private TextView cancelText;
    private TextView sendText;
    private TextView titleText;
    private EditText commentEdit;

    public WriteCommentPopup(Activity activity) {
        super(activity);
        rootLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.popup_write_comment, getRootView(), false);
        com.zhy.autolayout.utils.AutoUtils.auto(rootLayout);
        cancelText = (TextView) rootLayout.findViewById(R.id.cancel_comment);
        sendText = (TextView) rootLayout.findViewById(R.id.send_comment);
        titleText = (TextView) rootLayout.findViewById(R.id.text_title);
        commentEdit = (EditText) rootLayout.findViewById(R.id.edit_comment);
        // Passes 0 rather than a style resource, unlike the publish popup's custom style.
        setAnimationStyle(0);
    }

    @Override
    protected View makeContentView() {
        return rootLayout;
    }

    public TextView getCancelView() {
        return cancelText;
    }

    public EditText getCommentEdit() {
        return commentEdit;
    }

    public TextView getSendView() {
        return sendText;
    }

    public String getCommentText() {
        return commentEdit.getText().toString();
    }

    public boolean hasSendListener() {
        return sendListener != null;
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelText.setOnClickListener(listener);
    }

    public void setSendListener(View.OnClickListener sendListener) {
        this.sendListener = sendListener;
        sendText.setOnClickListener(sendListener);
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }
}
