/*
 * Connects the footer holder's loading row to its view and clears that link on unbind. The
 * constructor fills the holder's field from the inflated row. unbind must come after construction
 * and may run only once.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class InfoSearchRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private InfoSearchRecyclerAdapter.FooterViewHolder target;

  @UiThread
  public InfoSearchRecyclerAdapter$FooterViewHolder_ViewBinding(
      InfoSearchRecyclerAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if the row has no view with this id or if that view is not a
    // LinearLayout.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoSearchRecyclerAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
