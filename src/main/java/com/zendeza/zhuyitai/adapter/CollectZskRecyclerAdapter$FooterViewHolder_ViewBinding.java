/*
 * Fills the footer holder's loading field from the inflated footer layout and clears it again on
 * unbind. The constructor runs from ButterKnife.bind in FooterViewHolder; a missing or mistyped
 * view makes the lookup throw instead of leaving the field null.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class CollectZskRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private CollectZskRecyclerAdapter.FooterViewHolder target;

  @UiThread
  public CollectZskRecyclerAdapter$FooterViewHolder_ViewBinding(
      CollectZskRecyclerAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectZskRecyclerAdapter.FooterViewHolder target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
