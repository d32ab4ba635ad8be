/*
 * Shows a single-choice list of saved invoice titles plus a final "don't use history" row, each
 * with a checkbox. Binding checks the row at selectedPosition. Tapping a row checks its box, and
 * the box's CheckedChangeListener updates selectedPosition and rebinds all rows. It then sets
 * selectedEntity through a posted SelectEntryRunnable. getSelectedEntity stays null until some box
 * has been checked through its listener.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.refactor.library.SmoothCheckBox;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.InvoiceHistory;
import com.zendeza.zhuyitai.ui.InvoiceInfoActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class InvoiceHistoryRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * -1 means nothing is chosen yet; the first bind replaces it with the last index, so the
     * placeholder row starts checked.
     */
    int selectedPosition = -1;
    InvoiceHistory.BodyEntity.InvoiceTitleEntity selectedEntity;

    private LayoutInflater inflater;
    private WeakReference<InvoiceInfoActivity> activityRef;
    private List<InvoiceHistory.BodyEntity.InvoiceTitleEntity> entities;

    public InvoiceHistoryRecyclerAdapter(InvoiceInfoActivity activity, List<InvoiceHistory.BodyEntity.InvoiceTitleEntity> entities) {
        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<>(activity);
        // A null list is replaced so the placeholder can always be appended; a list passed in is
        // changed in place and grows by one.
        if (entities == null)
            entities = new ArrayList<>();
        // Trailing placeholder entry for the "don't use history" option
        entities.add(new InvoiceHistory.BodyEntity.InvoiceTitleEntity());
        this.entities = entities;
    }

    @Override
    public int getItemCount() {
        // The count includes the placeholder row, e.g. 3 saved titles give 4 rows.
        return entities != null ? entities.size() : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InvoiceHistoryHolder invoiceHolder = (InvoiceHistoryHolder) holder;
        final InvoiceHistory.BodyEntity.InvoiceTitleEntity entity = entities.get(position);

        // The last row holds the empty placeholder entity, so it shows fixed text and hides the
        // code.
        if (position == getItemCount() - 1) {
            invoiceHolder.textCompany.setText("不使用历史记录");
            invoiceHolder.textCode.setVisibility(View.GONE);
        } else {
            invoiceHolder.textCompany.setText(entity.invoice_name);
            invoiceHolder.textCode.setText(entity.invoice_code);
            invoiceHolder.textCode.setVisibility(View.VISIBLE);
        }
        if (selectedPosition == -1)
            selectedPosition = getItemCount() - 1;
        if (selectedPosition == position) {
            // Checking without the listener keeps a bind from setting selectedPosition and calling
            // notifyDataSetChanged again. A recycled holder may still carry the listener from its
            // previous position here.
            invoiceHolder.checkBox.setCheckedNoListener(true);
        } else {
            // Unchecking through setChecked is harmless because the listener ignores false.
            invoiceHolder.checkBox.setChecked(false);
        }
        // The box itself is made unclickable below, so a row is selected only through this tap,
        // and tapping a checked row never unchecks it.
        invoiceHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                invoiceHolder.checkBox.setChecked(true);
            }
        });

        invoiceHolder.checkBox.setClickable(false);
        // The listener captures the position and entity at bind time; every rebind replaces it.
        invoiceHolder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, position, invoiceHolder, entity));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_invoice_history, parent, false);
        return new InvoiceHistoryHolder(view);
    }

    public InvoiceHistory.BodyEntity.InvoiceTitleEntity getSelectedEntity() {
        return selectedEntity;
    }

    class InvoiceHistoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_company)
        PFLightTextView textCompany;
        @BindView(R.id.text_code)
        PFLightTextView textCode;
        @BindView(R.id.check_box)
        SmoothCheckBox checkBox;

        public InvoiceHistoryHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
