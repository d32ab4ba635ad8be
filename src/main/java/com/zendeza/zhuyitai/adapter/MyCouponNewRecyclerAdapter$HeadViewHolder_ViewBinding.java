/*
 * Fills a HeadViewHolder's root layout, code input box and receive button from the inflated header
 * row, and nulls all three on unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MyCouponNewRecyclerAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private MyCouponNewRecyclerAdapter.HeadViewHolder target;

  @UiThread
  public MyCouponNewRecyclerAdapter$HeadViewHolder_ViewBinding(
      MyCouponNewRecyclerAdapter.HeadViewHolder target, View source) {
    this.target = target;

    // Here layout_all is cast to RelativeLayout, while the coupon rows cast the same id to
    // LinearLayout. Each cast must match the layout that this particular holder is created from.
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", RelativeLayout.class);
    target.editInput = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'editInput'", EditText.class);
    target.textReceive = Utils.findRequiredViewAsType(source, R.id.text_receive, "field 'textReceive'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponNewRecyclerAdapter.HeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes a repeated unbind throw IllegalStateException instead of
    // silently succeeding.
    this.target = null;

    target.layoutAll = null;
    target.editInput = null;
    target.textReceive = null;
  }
}
