/*
 * Handles a tap on a comment's operation icon. A comment with auditStatus 1 only gets a toast. Any
 * other comment gets a reply popup, taken from the adapter's replyPopups cache by comment id or
 * created there, which is given a fresh SubmitReplyListener and shown anchored to the icon. The
 * stored position is the comment's index in the adapter's comments list, which the reply flow
 * later uses to read and update that list.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import com.zendeza.zhuyitai.bean.InfoDetail;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.info.CommentPopupWindow;

class CommentOperationListener implements View.OnClickListener {
    final InfoDetail.BodyEntity.CommentsEntity entity;
    final InfoCommentRecyclerAdapter adapter;
    final int position;
    final InfoCommentRecyclerAdapter.CommentViewHolder holder;

    CommentOperationListener(InfoCommentRecyclerAdapter adapter, InfoDetail.BodyEntity.CommentsEntity entity, int position, InfoCommentRecyclerAdapter.CommentViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (entity.auditStatus == 1) {
            ToastUtils.showToast("不能对已删除的评论进行操作");
            return;
        }

        final String commentId = entity.commentId;

        CommentPopupWindow popupWindow;
        // Reusing the cached popup keeps one popup per comment until a successful reply removes it
        // from the cache.
        if (adapter.replyPopups.get(commentId) == null) {
            popupWindow = new CommentPopupWindow(adapter.activityRef.get(), entity, adapter.info.is_comment);
            adapter.replyPopups.put(commentId, popupWindow);
        } else {
            popupWindow = adapter.replyPopups.get(commentId);
        }

        // 评论提交按钮
        popupWindow.setOnConfirmClickListener(new SubmitReplyListener(this, popupWindow, commentId));
        // 显示菜单
        popupWindow.showPopupWindow(holder.commentOperation);
    }

}
