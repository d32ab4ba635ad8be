/*
 * Runs the cancel-follow action for one expert when the confirmation dialog opened by a long press
 * reports a button press. It reads the activity, the expert and the bind-time row position from
 * the long-click listener that created it.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendeza.zhuyitai.bean.ServiceDetail;
import com.zendeza.zhuyitai.common.CollectHelper;

class ProfessorListRecyclerAdapter$CancelCollectDialogListener implements MaterialDialog.SingleButtonCallback {
    final ProfessorListRecyclerAdapter$ExpertLongClickListener listener;

    ProfessorListRecyclerAdapter$CancelCollectDialogListener(ProfessorListRecyclerAdapter$ExpertLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
        Activity activity = listener.adapter.activityRef.get();
        ServiceDetail.BodyEntity.ExpertsEntity expert = listener.expert;
        // Passes the expert's id and collect id, together with the adapter and the position
        // captured when the row was bound.
        CollectHelper.cancelProfessorCollect(activity, expert.expert_id,
                expert.collect_id, listener.adapter, listener.position);
    }
}
