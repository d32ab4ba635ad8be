/*
 * Applies the server's answer to a contact delete. After the login check it parses the body as
 * Contacts and shows head.msg; on success it removes the row from the adapter, records the id and
 * corrects defaultPosition. It reaches the adapter only through confirmListener and then
 * deleteClickListener, and it shares that adapter's list and indexes.
 */
package com.zendeza.zhuyitai.adapter;

import com.zendeza.zhuyitai.bean.Contacts;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

class DeleteResponseCallback extends LoginCheckCallback {

    final String contactsId;
    final DeleteConfirmListener confirmListener;

    DeleteResponseCallback(DeleteConfirmListener confirmListener, String contactsId) {
        this.confirmListener = confirmListener;
        this.contactsId = contactsId;
    }

    @Override
    public void onResponse(String response) {
        // When checkLoginAndRedirect returns false, handling ends with nothing changed.
        if (!checkLoginAndRedirect(response)) return;
        Contacts contacts = JsonUtils.fromJson(response, Contacts.class);
        ToastUtils.showToast(contacts.head.msg);
        if (contacts.head.success) {
            confirmListener.deleteClickListener.adapter.contacts.remove(confirmListener.deleteClickListener.position);
            confirmListener.deleteClickListener.adapter.deletedContactIds.add(contactsId);
            // Example: default at 4 and row 1 is deleted, so the second check lowers it to 3. If
            // row 4 itself is deleted, the first check sets -1 and the second check (4 < -1) then
            // does nothing.
            if (confirmListener.deleteClickListener.position == confirmListener.deleteClickListener.adapter.defaultPosition) {
                confirmListener.deleteClickListener.adapter.defaultPosition = -1;
            }
            if (confirmListener.deleteClickListener.position < confirmListener.deleteClickListener.adapter.defaultPosition) {
                confirmListener.deleteClickListener.adapter.defaultPosition -= 1;
            }
            confirmListener.deleteClickListener.adapter.notifyItemRemoved(confirmListener.deleteClickListener.position);
            // Rebinds the rows from the removed index to the end so their positions and the
            // default tag refresh.
            confirmListener.deleteClickListener.adapter.notifyItemRangeChanged(confirmListener.deleteClickListener.position, confirmListener.deleteClickListener.adapter.contacts.size() - confirmListener.deleteClickListener.position);
        }
    }
}
