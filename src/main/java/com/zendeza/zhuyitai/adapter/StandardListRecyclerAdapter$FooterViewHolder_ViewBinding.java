/*
 * Binds the footer holder's loading layout from its row view, and clears it again on unbind. A
 * binding can be undone only once, because a second unbind finds no target and throws.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class StandardListRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private StandardListRecyclerAdapter.FooterViewHolder target;

  @UiThread
  public StandardListRecyclerAdapter$FooterViewHolder_ViewBinding(StandardListRecyclerAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Looks up the view by id and casts it to LinearLayout, so a row layout without that id fails
    // here rather than later.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardListRecyclerAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
