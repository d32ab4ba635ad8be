/*
 * Binds the title and tip text views of a section-header row to a header view holder and releases
 * them on unbind. It follows the same order as the ticket row binding: the constructor fills the
 * fields, and unbind may run only once.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ActiveTicketBuyRecyclerAdapter$TipViewHolder_ViewBinding implements Unbinder {
  private ActiveTicketBuyRecyclerAdapter.TipViewHolder target;

  @UiThread
  public ActiveTicketBuyRecyclerAdapter$TipViewHolder_ViewBinding(
      ActiveTicketBuyRecyclerAdapter.TipViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", PFLightTextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveTicketBuyRecyclerAdapter.TipViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tip = null;
  }
}
