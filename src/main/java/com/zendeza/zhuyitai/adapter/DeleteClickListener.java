/*
 * Handles a tap on a contact row's delete button. When getNetworkType returns 0 it only shows a
 * toast; otherwise it opens a DeleteDialog, and DeleteConfirmListener acts on the confirm.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.DeleteDialog;

class DeleteClickListener implements View.OnClickListener {

    /**
     * Row index taken when the row was bound; the later steps use it to find and remove the
     * contact.
     */
    final int position;
    final ContactsRecyclerAdapter adapter;

    DeleteClickListener(ContactsRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.getNetworkType(adapter.activityRef.get()) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        DeleteConfirmListener confirmListener = new DeleteConfirmListener(this);
        DeleteDialog confirmDialog = new DeleteDialog(adapter.activityRef.get(), "删除联系人", "确认要删除该联系方式？", confirmListener);
        confirmDialog.show();
    }
}
