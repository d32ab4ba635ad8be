/*
 * Confirms a conferee deletion by closing the dialog, finding the row's current position in its
 * parent layout, and passing that position with the stored index and id to
 * ActOrderActivity.deleteConferee.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import com.zendeza.zhuyitai.view.DeleteDialog;

class ConfereeDeleteConfirmListener implements DeleteDialog.ConfirmListener {
    final ConfereeDeleteListener listener;

    ConfereeDeleteConfirmListener(ConfereeDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onConfirm(DeleteDialog dialog, View v) {
        dialog.dismiss();
        int index = listener.layout.indexOfChild(listener.view);
        listener.owner.deleteConferee(listener.index, listener.id, index);
    }
}
