/*
 * Binds the image view of a SupplierDetailBannerAdapter.ViewHolder from its page view and nulls it
 * again on unbind. Subclasses must call super.unbind so the image field is cleared too, and unbind
 * throws if it is called a second time.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class SupplierDetailBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SupplierDetailBannerAdapter.ViewHolder target;

  @UiThread
  public SupplierDetailBannerAdapter$ViewHolder_ViewBinding(SupplierDetailBannerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierDetailBannerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
