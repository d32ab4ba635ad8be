/*
 * Binds OrderDetailActivity's annotated view fields in the Butter Knife style. The constructor
 * looks up each field's view by id under a root view, checks its type and stores it in the
 * activity. unbind sets every field back to null. The binding can be cleared only once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // In Butter Knife, a required view missing from the layout raises an error whose message
    // includes the quoted field description.
    target.textOrderNumber = Utils.findRequiredViewAsType(source, R.id.text_order_number, "field 'textOrderNumber'", PFLightTextView.class);
    target.textOrderStatus = Utils.findRequiredViewAsType(source, R.id.text_order_status, "field 'textOrderStatus'", PFLightTextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", PFLightTextView.class);
    target.textOrderName = Utils.findRequiredViewAsType(source, R.id.text_order_name, "field 'textOrderName'", PFLightTextView.class);
    target.textContactName = Utils.findRequiredViewAsType(source, R.id.text_contact_name, "field 'textContactName'", PFLightTextView.class);
    target.textPlace = Utils.findRequiredViewAsType(source, R.id.text_place, "field 'textPlace'", PFLightTextView.class);
    target.textPro = Utils.findRequiredViewAsType(source, R.id.text_pro, "field 'textPro'", PFLightTextView.class);
    target.layoutPro = Utils.findRequiredViewAsType(source, R.id.layout_pro, "field 'layoutPro'", LinearLayout.class);
    target.textDemand = Utils.findRequiredViewAsType(source, R.id.text_demand, "field 'textDemand'", PFLightTextView.class);
    target.layoutDemand = Utils.findRequiredViewAsType(source, R.id.layout_demand, "field 'layoutDemand'", FrameLayout.class);
    target.mPtvCharge = Utils.findRequiredViewAsType(source, R.id.ptv_charge, "field 'mPtvCharge'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second unbind finds target null and throws, because the next line clears it during the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference so the activity no longer holds views after unbinding.
    target.textOrderNumber = null;
    target.textOrderStatus = null;
    target.textTime = null;
    target.textOrderName = null;
    target.textContactName = null;
    target.textPlace = null;
    target.textPro = null;
    target.layoutPro = null;
    target.textDemand = null;
    target.layoutDemand = null;
    target.mPtvCharge = null;
  }
}
