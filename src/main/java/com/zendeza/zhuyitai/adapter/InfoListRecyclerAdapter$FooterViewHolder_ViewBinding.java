/*
 * Binds the footer holder's loading view by id and releases it. The adapter keeps the last bound
 * footer holder and toggles this view's visibility to show or hide the loading indicator. After
 * unbind the field is null, which the adapter's null checks tolerate.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class InfoListRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private InfoListRecyclerAdapter.FooterViewHolder target;

  @UiThread
  public InfoListRecyclerAdapter$FooterViewHolder_ViewBinding(InfoListRecyclerAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListRecyclerAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
