/*
 * Dialog callback for the cancel-favorite confirmation: when the dialog invokes it, it hands the
 * long-click listener's info id, row position, adapter and that adapter's current activity to
 * CollectHelper.cancelInfoCollect.
 */
package com.zendeza.zhuyitai.adapter;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendeza.zhuyitai.common.CollectHelper;

/**
 * 确认取消收藏
 */
class CancelFavoriteConfirmListener implements MaterialDialog.SingleButtonCallback {

    final CancelFavoriteLongClickListener listener;

    CancelFavoriteConfirmListener(CancelFavoriteLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        CollectHelper.cancelInfoCollect(listener.adapter.activityRef.get(), listener.infoId, listener.adapter, listener.position);
    }
}
