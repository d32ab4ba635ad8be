/*
 * Binds the footer holder's loading row to the view with id loading on construction and releases
 * it in unbind, so the adapter can show or hide it.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ServiceActorAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private ServiceActorAdapter.FooterViewHolder target;

  @UiThread
  public ServiceActorAdapter$FooterViewHolder_ViewBinding(ServiceActorAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActorAdapter.FooterViewHolder target = this.target;
    // The target is cleared before the field, so a second unbind throws instead of clearing the
    // field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
