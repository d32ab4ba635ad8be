/*
 * Wires an order row's holder to its views. The constructor stores the holder, looks up each of
 * its ten fields in the row view and casts it. unbind later sets the same ten fields back to null
 * through the stored holder, so it relies on the constructor having run first.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;
import com.zendeza.zhuyitai.view.PFLightTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

/**
 * Every OrderViewHolder field is bound with findRequiredView, so the row layout must contain all
 * ten ids. A missing id fails during bind rather than leaving a null field for onBindViewHolder to
 * hit later. Each line passes the id twice, once to find and once to cast, along with a field
 * label used in the error text.
 */
public class MyPhoneOrderRecyclerAdapter$OrderViewHolder_ViewBinding<T extends MyPhoneOrderRecyclerAdapter.OrderViewHolder> implements Unbinder {
    /**
     * Set only in the constructor and read by unbind without a null check.
     */
    private T target;

    public MyPhoneOrderRecyclerAdapter$OrderViewHolder_ViewBinding(final T target, View source) {
        this.target = target;
        // This field and the eight that follow it are cast to PFLightTextView. If the view under
        // an id is some other type, the cast fails and reports that field's label.
        target.textOrderNum = Utils.castView(Utils.findRequiredView(source, R.id.text_order_num, "field 'textOrderNum'"), R.id.text_order_num, "field 'textOrderNum'", PFLightTextView.class);
        target.textOrderStatus = Utils.castView(Utils.findRequiredView(source, R.id.text_order_status, "field 'textOrderStatus'"), R.id.text_order_status, "field 'textOrderStatus'", PFLightTextView.class);
        target.textOrderName = Utils.castView(Utils.findRequiredView(source, R.id.text_order_name, "field 'textOrderName'"), R.id.text_order_name, "field 'textOrderName'", PFLightTextView.class);
        target.textOrderMoney = Utils.castView(Utils.findRequiredView(source, R.id.text_order_money, "field 'textOrderMoney'"), R.id.text_order_money, "field 'textOrderMoney'", PFLightTextView.class);
        target.textPayStatus = Utils.castView(Utils.findRequiredView(source, R.id.text_pay_status, "field 'textPayStatus'"), R.id.text_pay_status, "field 'textPayStatus'", PFLightTextView.class);
        target.textRemindPro = Utils.castView(Utils.findRequiredView(source, R.id.text_remind_pro, "field 'textRemindPro'"), R.id.text_remind_pro, "field 'textRemindPro'", PFLightTextView.class);
        target.textHasRemind = Utils.castView(Utils.findRequiredView(source, R.id.text_has_remind, "field 'textHasRemind'"), R.id.text_has_remind, "field 'textHasRemind'", PFLightTextView.class);
        target.textCancelOrder = Utils.castView(Utils.findRequiredView(source, R.id.text_cancel_order, "field 'textCancelOrder'"), R.id.text_cancel_order, "field 'textCancelOrder'", PFLightTextView.class);
        target.textPayNow = Utils.castView(Utils.findRequiredView(source, R.id.text_pay_now, "field 'textPayNow'"), R.id.text_pay_now, "field 'textPayNow'", PFLightTextView.class);
        // layoutButton is the one field here that must be a LinearLayout rather than a
        // PFLightTextView.
        target.layoutButton = Utils.castView(Utils.findRequiredView(source, R.id.layout_button, "field 'layoutButton'"), R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Reads the stored holder once, and every field below is cleared through that local.
        T target = this.target;
        // Clears every field bound above. Keep bind and unbind in step when fields are added or
        // removed.
        target.textOrderNum = null;
        target.textOrderStatus = null;
        target.textOrderName = null;
        target.textOrderMoney = null;
        target.textPayStatus = null;
        target.textRemindPro = null;
        target.textHasRemind = null;
        target.textCancelOrder = null;
        target.textPayNow = null;
        target.layoutButton = null;
    }
}
