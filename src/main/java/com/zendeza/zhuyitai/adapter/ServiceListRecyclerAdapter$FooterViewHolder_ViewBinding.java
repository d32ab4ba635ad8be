/*
 * Binds the loading view of a ServiceListRecyclerAdapter footer holder. The constructor finds the
 * view in the inflated item and stores it on the holder, and unbind nulls it again. Unbind works
 * once per instance.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ServiceListRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private ServiceListRecyclerAdapter.FooterViewHolder target;

  @UiThread
  public ServiceListRecyclerAdapter$FooterViewHolder_ViewBinding(
      ServiceListRecyclerAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the layout lacks this id or the view is not a LinearLayout.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceListRecyclerAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
