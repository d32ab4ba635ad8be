/*
 * Binds an order row holder's four PFLightTextView fields from the row view and nulls them again
 * in unbind. Compared with the ten-field order row binding in MyPhoneOrderRecyclerAdapter, this
 * row has only four fields, and the fourth is a textTime view.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import com.zendeza.zhuyitai.view.PFLightTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ProPhoneOrderRecyclerAdapter$OrderViewHolder_ViewBinding<T extends ProPhoneOrderRecyclerAdapter.OrderViewHolder> implements Unbinder {
  /**
   * Stored by the constructor so unbind can clear the holder's fields.
   */
  private T target;

  /**
   * All four ids are required. A missing one fails binding with the named field in the error.
   */
  public ProPhoneOrderRecyclerAdapter$OrderViewHolder_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.text_order_num, "field 'textOrderNum'");
    target.textOrderNum = Utils.castView(view, R.id.text_order_num, "field 'textOrderNum'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_order_status, "field 'textOrderStatus'");
    target.textOrderStatus = Utils.castView(view, R.id.text_order_status, "field 'textOrderStatus'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_order_name, "field 'textOrderName'");
    target.textOrderName = Utils.castView(view, R.id.text_order_name, "field 'textOrderName'", PFLightTextView.class);
    // textTime must also resolve to a PFLightTextView, like the other three fields.
    view = Utils.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = Utils.castView(view, R.id.text_time, "field 'textTime'", PFLightTextView.class);
  }

  /**
   * Clears every bound view so the holder does not retain them after unbind.
   */
  @Override public void unbind() {
    T target = this.target;
    target.textOrderNum = null;
    target.textOrderStatus = null;
    target.textOrderName = null;
    target.textTime = null;
  }
}
