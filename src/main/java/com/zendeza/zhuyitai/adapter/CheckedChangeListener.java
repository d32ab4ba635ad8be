/*
 * Reacts to a row's checkbox becoming checked. It records the row index on the adapter and asks
 * the adapter to rebind every row, so the other boxes clear. It then posts a SelectEntryRunnable
 * to the row view, which stores the selected entity. Unchecking does nothing.
 */
package com.zendeza.zhuyitai.adapter;

import cn.refactor.library.SmoothCheckBox;

import com.zendeza.zhuyitai.bean.InvoiceHistory;

class CheckedChangeListener implements SmoothCheckBox.OnCheckedChangeListener {

    final InvoiceHistoryRecyclerAdapter adapter;
    final int position;
    final InvoiceHistoryRecyclerAdapter.InvoiceHistoryHolder holder;
    final InvoiceHistory.BodyEntity.InvoiceTitleEntity entity;

    CheckedChangeListener(InvoiceHistoryRecyclerAdapter adapter,
                          int position,
                          InvoiceHistoryRecyclerAdapter.InvoiceHistoryHolder holder,
                          InvoiceHistory.BodyEntity.InvoiceTitleEntity entity) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
        if (isChecked) {
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
            // The entity is stored through a posted runnable, so selectedEntity changes only after
            // the current event has finished on the view's thread.
            holder.itemView.post(new SelectEntryRunnable(this));
        }
    }
}
