/*
 * Fills a CompanyHolder with three views found by id in the company row: the container, the title
 * text and the logo grid. unbind clears the same three fields and throws if the binding was
 * already cleared.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ActiveChannelListRecyclerAdapter$CompanyHolder_ViewBinding implements Unbinder {
  private ActiveChannelListRecyclerAdapter.CompanyHolder target;

  @UiThread
  public ActiveChannelListRecyclerAdapter$CompanyHolder_ViewBinding(
      ActiveChannelListRecyclerAdapter.CompanyHolder target, View source) {
    // Stored so unbind can reach the holder, and cleared there.
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'gridLayout'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveChannelListRecyclerAdapter.CompanyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the holder's references to the row's views.
    target.container = null;
    target.textTitle = null;
    target.gridLayout = null;
  }
}
