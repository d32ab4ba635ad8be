/*
 * Links the activity row's item container and its "more" label to their views, and releases both
 * when unbind runs.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class HomeRecRecyclerAdapter$IndustryActiveHolder_ViewBinding implements Unbinder {
  private HomeRecRecyclerAdapter.IndustryActiveHolder target;

  /**
   * Both ids must exist in the row layout with these exact view classes, or the lookup fails
   * naming the quoted field.
   */
  @UiThread
  public HomeRecRecyclerAdapter$IndustryActiveHolder_ViewBinding(
      HomeRecRecyclerAdapter.IndustryActiveHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'container'", LinearLayout.class);
    target.textMore = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'textMore'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecRecyclerAdapter.IndustryActiveHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a repeated unbind throw above.
    this.target = null;

    target.container = null;
    target.textMore = null;
  }
}
