/*
 * Connects a footer holder to its layout. The constructor finds the view with the loading id in
 * source and stores it in the holder's loading field. unbind clears that field so the holder no
 * longer keeps the view.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class SearchAllRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private SearchAllRecyclerAdapter.FooterViewHolder target;

  @UiThread
  public SearchAllRecyclerAdapter$FooterViewHolder_ViewBinding(SearchAllRecyclerAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllRecyclerAdapter.FooterViewHolder target = this.target;
    // A second unbind call finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
