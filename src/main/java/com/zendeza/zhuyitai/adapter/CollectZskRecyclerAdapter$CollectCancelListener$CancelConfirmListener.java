/*
 * Runs when the confirm button of the cancel-collection dialog is pressed. It hands the stored
 * article id, adapter and row position from the long-click listener to
 * CollectHelper.cancelZskCollect, together with the adapter's current activity.
 */
package com.zendeza.zhuyitai.adapter;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendeza.zhuyitai.common.CollectHelper;

 class CollectZskRecyclerAdapter$CollectCancelListener$CancelConfirmListener implements MaterialDialog.SingleButtonCallback {
    /**
     * Source of the activity, article id, adapter and position, all read only at click time.
     */
    final CollectZskRecyclerAdapter$CollectCancelListener listener;

    CollectZskRecyclerAdapter$CollectCancelListener$CancelConfirmListener(
    CollectZskRecyclerAdapter$CollectCancelListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        CollectHelper.cancelZskCollect(
        listener.adapter.activityRef.get(),
        listener.articleId,
        listener.adapter,
        listener.position);
    }
}
