/*
 * Submits the text typed into a comment's reply popup. Blank text and text over 300 characters are
 * rejected with a toast. Otherwise it hides the keyboard, shows a wait dialog and sends the reply,
 * with SubmitReplyCallback handling the result. The parent comment's id and grade are read from
 * the adapter's comments list at the index that CommentOperationListener captured.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.info.CommentPopup;
import com.zendeza.zhuyitai.view.info.CommentPopupWindow;

class SubmitReplyListener implements View.OnClickListener {
    final CommentOperationListener listener;
    final CommentPopupWindow popup;
    final String commentId;

    SubmitReplyListener(CommentOperationListener listener, CommentPopupWindow popup, String commentId) {
        this.listener = listener;
        this.popup = popup;
        this.commentId = commentId;
    }

    @Override
    public void onClick(View v) {
        CommentPopup menu = popup.getCommentPopup();
        String text = menu.getCommentText();

        if (text.trim().length() == 0) {
            ToastUtils.showToast("请输入评论内容");
            return;
        }

        if (text.length() <= 0 || text.length() > 300) {
            ToastUtils.showToast("评论字数必须在1~300个字符之间");
            return;
        }

        menu.hideKeyboard();

        // 弹框
        MaterialDialog dialog = DialogUtils.showTitledWaitDialog(listener.adapter.activityRef.get(), "正在提交评论");
        // 发送网络请求
        SubmitReplyCallback callback = new SubmitReplyCallback(this, dialog);

        // The reply is sent one grade deeper than its parent; for example, replying to a grade 1
        // comment sends grade 2.
        AppActionUtils.sendComment(listener.adapter.activityRef.get(), listener.adapter.info.info_id, text, listener.adapter.comments.get(listener.position).commentId, listener.adapter.comments.get(listener.position).grade + 1, callback);
    }
}
