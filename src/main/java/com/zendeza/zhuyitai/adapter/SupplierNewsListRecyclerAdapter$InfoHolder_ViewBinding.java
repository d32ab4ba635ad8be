/*
 * Fills the news row holder's image and three text fields from views found by id in the inflated
 * row, and empties them again on unbind. Each lookup requires the view to exist with the stated
 * type; unbind clears the stored holder first, so a second call throws instead of repeating.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SupplierNewsListRecyclerAdapter$InfoHolder_ViewBinding implements Unbinder {
  private SupplierNewsListRecyclerAdapter.InfoHolder target;

  @UiThread
  public SupplierNewsListRecyclerAdapter$InfoHolder_ViewBinding(SupplierNewsListRecyclerAdapter.InfoHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the row layout lacks the id or holds a
    // view of another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", PFLightTextView.class);
    target.textCompany = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'textCompany'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierNewsListRecyclerAdapter.InfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.textTitle = null;
    target.textTime = null;
    target.textCompany = null;
  }
}
