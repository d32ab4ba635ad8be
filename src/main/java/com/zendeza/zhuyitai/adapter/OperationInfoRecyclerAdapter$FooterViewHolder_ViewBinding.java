/*
 * Binds the footer row: the constructor finds the loading container by id and stores it in the
 * holder, and unbind clears it together with the target.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class OperationInfoRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private OperationInfoRecyclerAdapter.FooterViewHolder target;

  @UiThread
  public OperationInfoRecyclerAdapter$FooterViewHolder_ViewBinding(
      OperationInfoRecyclerAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationInfoRecyclerAdapter.FooterViewHolder target = this.target;
    // Only one unbind is allowed; a second call finds target null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
