/*
 * Handles a long press on an expert row; the adapter attaches it only when long clicks are
 * enabled. It vibrates, then opens a confirm dialog whose callback cancels following this expert,
 * using the adapter, expert and position stored here.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import com.zendeza.zhuyitai.bean.ServiceDetail;
import com.zendeza.zhuyitai.util.VibratorUtils;
import com.zendeza.zhuyitai.util.DialogUtils;

class ProfessorListRecyclerAdapter$ExpertLongClickListener implements View.OnLongClickListener {
    final ProfessorListRecyclerAdapter adapter;
    final ServiceDetail.BodyEntity.ExpertsEntity expert;
    final int position;

    ProfessorListRecyclerAdapter$ExpertLongClickListener(ProfessorListRecyclerAdapter adapter, ServiceDetail.BodyEntity.ExpertsEntity expert, int position) {
        this.adapter = adapter;
        this.expert = expert;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        VibratorUtils.vibrate2(adapter.activityRef.get(), 36L);
        String title = "取消关注";
        String cancel = "确认取消关注？";
        DialogUtils.showOptionalConfirmDialog(adapter.activityRef.get(), title, cancel,
                "确定", "取消", new ProfessorListRecyclerAdapter$CancelCollectDialogListener(this));
        // Returning true consumes the long press, so the row's click listener does not also open
        // the detail screen.
        return true;
    }
}
