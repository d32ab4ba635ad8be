/*
 * Fills a SecondHolder's text, up and down arrow images and divider from its row view by id. It
 * fails at bind time if any id is missing or has a different type, and clears the same fields on
 * unbind.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class SupplierClassifyRightFragment$RecyclerAdapter$SecondHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private SupplierClassifyRightFragment.RecyclerAdapter.SecondHolder target;

  @UiThread
  public SupplierClassifyRightFragment$RecyclerAdapter$SecondHolder_ViewBinding(
      SupplierClassifyRightFragment.RecyclerAdapter.SecondHolder target, View source) {
    this.target = target;

    target.textItem = Utils.findRequiredViewAsType(source, R.id.text_item, "field 'textItem'", TextView.class);
    target.imageUp = Utils.findRequiredViewAsType(source, R.id.image_up, "field 'imageUp'", ImageView.class);
    target.imageDown = Utils.findRequiredViewAsType(source, R.id.image_down, "field 'imageDown'", ImageView.class);
    // The divider is type-checked as an ImageView here, so the second-level row layout must use an
    // ImageView for that id.
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierClassifyRightFragment.RecyclerAdapter.SecondHolder target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textItem = null;
    target.imageUp = null;
    target.imageDown = null;
    target.line = null;
  }
}
