/*
 * Per-row click handler that opens a delete-confirmation dialog for one conferee. It keeps the
 * activity, parent layout, row view, index and id in fields that ConfereeDeleteConfirmListener
 * reads when the user confirms.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.zendeza.zhuyitai.view.DeleteDialog;

class ConfereeDeleteListener implements View.OnClickListener {
    ConfereeDeleteListener(ActOrderActivity owner, LinearLayout layout, View view, int index, String id) {
        this.owner = owner;
        this.layout = layout;
        this.view = view;
        this.index = index;
        this.id = id;
    }

    final ActOrderActivity owner;
    final LinearLayout layout;
    final View view;
    final int index;
    final String id;

    @Override
    public void onClick(View v) {
        DeleteDialog.ConfirmListener listener = new ConfereeDeleteConfirmListener(this);
        DeleteDialog dialog = new DeleteDialog(owner.activity, "删除参会人", "确认要删除该参会人？", listener);
        dialog.show();
    }
}
