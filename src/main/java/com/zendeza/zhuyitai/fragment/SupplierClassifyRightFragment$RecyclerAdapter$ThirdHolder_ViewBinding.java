/*
 * Fills a ThirdHolder's text and divider from its row view by id and clears them again on unbind.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class SupplierClassifyRightFragment$RecyclerAdapter$ThirdHolder_ViewBinding implements Unbinder {
  private SupplierClassifyRightFragment.RecyclerAdapter.ThirdHolder target;

  @UiThread
  public SupplierClassifyRightFragment$RecyclerAdapter$ThirdHolder_ViewBinding(
      SupplierClassifyRightFragment.RecyclerAdapter.ThirdHolder target, View source) {
    this.target = target;

    target.textItem = Utils.findRequiredViewAsType(source, R.id.text_item, "field 'textItem'", TextView.class);
    // The divider is looked up as a plain View, so unlike the second-level row, any view type is
    // accepted for that id.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierClassifyRightFragment.RecyclerAdapter.ThirdHolder target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textItem = null;
    target.line = null;
  }
}
