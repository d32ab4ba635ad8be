/*
 * Handles the server's answer to a submitted reply. Either outcome first dismisses the wait dialog
 * and then defers to LoginCheckCallback. A parsed response shows the server's message. On success,
 * the reply is inserted below the replied comment through addReply, and the cached popup for that
 * comment is dropped, so the next reply opens a new one. A response that cannot be parsed, or has
 * no head, shows a generic busy toast.
 */
package com.zendeza.zhuyitai.adapter;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendeza.zhuyitai.bean.SendComment;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import okhttp3.Call;

class SubmitReplyCallback extends LoginCheckCallback {
    final MaterialDialog dialog;
    final SubmitReplyListener listener;

    SubmitReplyCallback(SubmitReplyListener listener, MaterialDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onError(Call call, Exception e) {
        dialog.dismiss();
        super.onError(call, e);
    }

    @Override
    public void onResponse(String response) {
        dialog.dismiss();
        super.onResponse(response);

        SendComment feedback = JsonUtils.fromJson(response, SendComment.class);
        if (feedback != null && feedback.head != null) {
            ToastUtils.showToast(feedback.head.msg);

            if (feedback.head.success) {
                LogUtils.logLong("phone  " + feedback.body.phoneCall);

                // 通知添加评论
                listener.listener.adapter.addReply(feedback, listener.listener.position);

                // 将标记移除
                listener.listener.adapter.replyPopups.remove(listener.commentId);
            }
        } else {
            ToastUtils.showToast("服务器繁忙，请重试");
        }
    }
}
