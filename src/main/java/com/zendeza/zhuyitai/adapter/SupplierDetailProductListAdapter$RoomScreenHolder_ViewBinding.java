/*
 * Connects a RoomScreenHolder's label text view and delete icon to child views of the source by
 * id, and nulls both on unbind. Construction and unbind pair one to one, since the target
 * reference is dropped on the first unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SupplierDetailProductListAdapter$RoomScreenHolder_ViewBinding implements Unbinder {
  private SupplierDetailProductListAdapter.RoomScreenHolder target;

  @UiThread
  public SupplierDetailProductListAdapter$RoomScreenHolder_ViewBinding(
      SupplierDetailProductListAdapter.RoomScreenHolder target, View source) {
    this.target = target;

    target.mPtvLabel = Utils.findRequiredViewAsType(source, R.id.ptv_label, "field 'mPtvLabel'", PFLightTextView.class);
    target.mIvDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierDetailProductListAdapter.RoomScreenHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtvLabel = null;
    target.mIvDelete = null;
  }
}
