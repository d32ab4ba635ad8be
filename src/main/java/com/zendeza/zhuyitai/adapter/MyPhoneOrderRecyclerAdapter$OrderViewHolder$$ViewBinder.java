package com.zendeza.zhuyitai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;

/**
 * Every OrderViewHolder field is bound with findRequiredView, so the row layout must contain all
 * ten ids. A missing id fails during bind rather than leaving a null field for onBindViewHolder to
 * hit later. Each line passes the id twice, once to find and once to cast, along with a field
 * label used in the error text.
 */
public class MyPhoneOrderRecyclerAdapter$OrderViewHolder$$ViewBinder<T extends MyPhoneOrderRecyclerAdapter.OrderViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.textOrderNum = finder.castView((View) finder.findRequiredView(source, R.id.text_order_num, "field 'textOrderNum'"), R.id.text_order_num, "field 'textOrderNum'");
        target.textOrderStatus = finder.castView((View) finder.findRequiredView(source, R.id.text_order_status, "field 'textOrderStatus'"), R.id.text_order_status, "field 'textOrderStatus'");
        target.textOrderName = finder.castView((View) finder.findRequiredView(source, R.id.text_order_name, "field 'textOrderName'"), R.id.text_order_name, "field 'textOrderName'");
        target.textOrderMoney = finder.castView((View) finder.findRequiredView(source, R.id.text_order_money, "field 'textOrderMoney'"), R.id.text_order_money, "field 'textOrderMoney'");
        target.textPayStatus = finder.castView((View) finder.findRequiredView(source, R.id.text_pay_status, "field 'textPayStatus'"), R.id.text_pay_status, "field 'textPayStatus'");
        target.textRemindPro = finder.castView((View) finder.findRequiredView(source, R.id.text_remind_pro, "field 'textRemindPro'"), R.id.text_remind_pro, "field 'textRemindPro'");
        target.textHasRemind = finder.castView((View) finder.findRequiredView(source, R.id.text_has_remind, "field 'textHasRemind'"), R.id.text_has_remind, "field 'textHasRemind'");
        target.textCancelOrder = finder.castView((View) finder.findRequiredView(source, R.id.text_cancel_order, "field 'textCancelOrder'"), R.id.text_cancel_order, "field 'textCancelOrder'");
        target.textPayNow = finder.castView((View) finder.findRequiredView(source, R.id.text_pay_now, "field 'textPayNow'"), R.id.text_pay_now, "field 'textPayNow'");
        target.layoutButton = finder.castView((View) finder.findRequiredView(source, R.id.layout_button, "field 'layoutButton'"), R.id.layout_button, "field 'layoutButton'");
    }

    @Override
    public void unbind(T target) {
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
