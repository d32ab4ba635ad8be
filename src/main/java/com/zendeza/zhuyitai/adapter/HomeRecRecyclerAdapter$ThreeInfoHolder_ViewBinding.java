/*
 * Stores the info row's single container view on its holder and nulls it on unbind, which may run
 * only once.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class HomeRecRecyclerAdapter$ThreeInfoHolder_ViewBinding implements Unbinder {
  private HomeRecRecyclerAdapter.ThreeInfoHolder target;

  /**
   * Fails with the quoted field name when the container id is missing or the view there is not a
   * LinearLayout.
   */
  @UiThread
  public HomeRecRecyclerAdapter$ThreeInfoHolder_ViewBinding(
      HomeRecRecyclerAdapter.ThreeInfoHolder target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecRecyclerAdapter.ThreeInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
  }
}
