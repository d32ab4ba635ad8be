/*
 * Binds the footer's loading layout into a FooterViewHolder and releases it on unbind. The adapter
 * toggles that layout's visibility to show or hide its load-more indicator.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ConstructListAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private ConstructListAdapter.FooterViewHolder target;

  @UiThread
  public ConstructListAdapter$FooterViewHolder_ViewBinding(ConstructListAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstructListAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, any further unbind throws, because target is already null when checked.
    this.target = null;

    target.loading = null;
  }
}
