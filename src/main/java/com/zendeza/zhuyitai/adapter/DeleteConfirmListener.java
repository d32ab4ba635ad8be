/*
 * Runs when the user confirms a contact delete: it dismisses the dialog, shows a progress toast
 * and posts the contact's id together with the user token. The response goes to
 * DeleteResponseCallback.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.DeleteDialog;

class DeleteConfirmListener implements DeleteDialog.ConfirmListener {

    final DeleteClickListener deleteClickListener;

    DeleteConfirmListener(DeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onConfirm(DeleteDialog dialog, View view) {
        dialog.dismiss();
        ToastUtils.showToast("正在删除");
        // The id is read now, from the row position stored in DeleteClickListener, and passed
        // along so the callback can record it after a successful delete.
        final String contactsId = deleteClickListener.adapter.contacts.get(deleteClickListener.position).contacts_id;
        DeviceUtils.buildPostParams()
                .url("http://app2.service.example/app/contacts/deleteContacts.action")
                .tag("Get_Contact_Http_Request")
                .addParams("token", deleteClickListener.adapter.userToken)
                .addParams("contactsId", contactsId)
                .build()
                .connTimeOut(5000L)
                .execute(new DeleteResponseCallback(this, contactsId));
    }
}
