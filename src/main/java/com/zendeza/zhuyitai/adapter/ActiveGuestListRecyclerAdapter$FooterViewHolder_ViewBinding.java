/*
 * Connects a FooterViewHolder to its layout: the constructor looks up the required loading view by
 * id, casts it to LinearLayout and stores it in the holder, and unbind clears that field.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ActiveGuestListRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private ActiveGuestListRecyclerAdapter.FooterViewHolder target;

  @UiThread
  public ActiveGuestListRecyclerAdapter$FooterViewHolder_ViewBinding(
      ActiveGuestListRecyclerAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveGuestListRecyclerAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the field makes any later unbind hit the check above and
    // throw.
    this.target = null;

    target.loading = null;
  }
}
