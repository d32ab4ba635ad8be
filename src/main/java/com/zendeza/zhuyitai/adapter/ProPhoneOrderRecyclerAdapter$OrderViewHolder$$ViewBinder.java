package com.zendeza.zhuyitai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;

public class ProPhoneOrderRecyclerAdapter$OrderViewHolder$$ViewBinder<T extends ProPhoneOrderRecyclerAdapter.OrderViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * All four ids are required. A missing one fails binding with the named field in the error.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_order_num, "field 'textOrderNum'");
    target.textOrderNum = finder.castView(view, R.id.text_order_num, "field 'textOrderNum'");
    view = finder.findRequiredView(source, R.id.text_order_status, "field 'textOrderStatus'");
    target.textOrderStatus = finder.castView(view, R.id.text_order_status, "field 'textOrderStatus'");
    view = finder.findRequiredView(source, R.id.text_order_name, "field 'textOrderName'");
    target.textOrderName = finder.castView(view, R.id.text_order_name, "field 'textOrderName'");
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
  }

  /**
   * Clears every bound view so the holder does not retain them after unbind.
   */
  @Override public void unbind(T target) {
    target.textOrderNum = null;
    target.textOrderStatus = null;
    target.textOrderName = null;
    target.textTime = null;
  }
}
