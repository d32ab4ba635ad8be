/*
 * Callback handed to the confirm dialog opened on a long-pressed video row. It reads the activity,
 * article id, adapter and list position held by the listener that opened the dialog, and passes
 * them to CollectHelper.cancelVideoCollect.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendeza.zhuyitai.common.CollectHelper;

class ConfirmDialogListener implements MaterialDialog.SingleButtonCallback {
    /**
     * Source of every call argument; it is fixed once per dialog.
     */
    final ItemLongClickListener itemListener;

    ConfirmDialogListener(ItemLongClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        Activity activity = itemListener.adapter.activity;
        CollectHelper.cancelVideoCollect(activity,
                itemListener.articleId, itemListener.adapter, itemListener.position);
    }
}
