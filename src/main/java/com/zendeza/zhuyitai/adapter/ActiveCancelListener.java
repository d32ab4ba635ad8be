/*
 * Runs when the confirming button of an activity's cancel-collection dialog is pressed. It reads
 * the Activity, activity id, adapter and row position from the ActiveLongClickListener that
 * created it. It passes them to CollectHelper.toggleActiveCollect with the flag false.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendeza.zhuyitai.common.CollectHelper;

class ActiveCancelListener implements MaterialDialog.SingleButtonCallback {

    final ActiveLongClickListener longClickListener;

    ActiveCancelListener(ActiveLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        Activity activity = longClickListener.adapter.activityRef.get();
        CollectHelper.toggleActiveCollect(activity, longClickListener.activeId, false,
                longClickListener.adapter, longClickListener.position);
    }
}
