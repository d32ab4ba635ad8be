/*
 * Resolves the nine views of an activity-order row onto the holder: eight PFLightTextView fields
 * plus the button row container, and unbind nulls them again. The constructor runs once per holder
 * on the UI thread, and a second unbind throws because the target is already cleared.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MyActOrderRecyclerAdapter$OrderViewHolder_ViewBinding implements Unbinder {
    private MyActOrderRecyclerAdapter.OrderViewHolder target;

    @UiThread
    public MyActOrderRecyclerAdapter$OrderViewHolder_ViewBinding(MyActOrderRecyclerAdapter.OrderViewHolder holder, View source) {
        this.target = holder;
        // Each lookup fails at once with a message naming the field when the id is missing or has
        // another type, so the row layout and the holder fields must change together.
        holder.textActName = Utils.findRequiredViewAsType(source, R.id.text_act_name, "field 'textActName'", PFLightTextView.class);
        holder.textOrderNum = Utils.findRequiredViewAsType(source, R.id.text_order_num, "field 'textOrderNum'", PFLightTextView.class);
        holder.textOrderMoney = Utils.findRequiredViewAsType(source, R.id.text_order_money, "field 'textOrderMoney'", PFLightTextView.class);
        holder.textOrderStatus = Utils.findRequiredViewAsType(source, R.id.text_order_status, "field 'textOrderStatus'", PFLightTextView.class);
        holder.textPayStatus = Utils.findRequiredViewAsType(source, R.id.text_pay_status, "field 'textPayStatus'", PFLightTextView.class);
        holder.textPayWay = Utils.findRequiredViewAsType(source, R.id.text_pay_way, "field 'textPayWay'", PFLightTextView.class);
        holder.textPayNow = Utils.findRequiredViewAsType(source, R.id.text_pay_now, "field 'textPayNow'", PFLightTextView.class);
        holder.textCancelOrder = Utils.findRequiredViewAsType(source, R.id.text_cancel_order, "field 'textCancelOrder'", PFLightTextView.class);
        // layoutButton is the container whose visibility the adapter derives from the pay and
        // cancel buttons.
        holder.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyActOrderRecyclerAdapter.OrderViewHolder holder = this.target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Target is cleared before the fields, so the holder is released from this binding and
            // a repeat call throws.
            this.target = null;
            holder.textActName = null;
            holder.textOrderNum = null;
            holder.textOrderMoney = null;
            holder.textOrderStatus = null;
            holder.textPayStatus = null;
            holder.textPayWay = null;
            holder.textPayNow = null;
            holder.textCancelOrder = null;
            holder.layoutButton = null;
        }
    }
}
