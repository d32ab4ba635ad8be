/*
 * Finds the service row's pager and "more" label for its holder, and releases both on unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class HomeRecRecyclerAdapter$ServiceViewHolder_ViewBinding implements Unbinder {
  private HomeRecRecyclerAdapter.ServiceViewHolder target;

  /**
   * The pager must be a ViewPager and the label any TextView; otherwise the typed lookup fails
   * naming the field.
   */
  @UiThread
  public HomeRecRecyclerAdapter$ServiceViewHolder_ViewBinding(
      HomeRecRecyclerAdapter.ServiceViewHolder target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.textMore = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'textMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecRecyclerAdapter.ServiceViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target nulled first, a second unbind throws rather than repeating the clearing.
    this.target = null;

    target.vp = null;
    target.textMore = null;
  }
}
