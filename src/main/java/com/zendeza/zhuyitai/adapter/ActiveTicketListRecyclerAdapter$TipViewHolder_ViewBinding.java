/*
 * Binds the title and tip text views of an ActiveTicketListRecyclerAdapter.TipViewHolder by id and
 * nulls them on unbind. The adapter uses this holder for rows from two different title layouts, so
 * both layouts must carry both ids.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ActiveTicketListRecyclerAdapter$TipViewHolder_ViewBinding implements Unbinder {
  private ActiveTicketListRecyclerAdapter.TipViewHolder target;

  @UiThread
  public ActiveTicketListRecyclerAdapter$TipViewHolder_ViewBinding(ActiveTicketListRecyclerAdapter.TipViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", PFLightTextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveTicketListRecyclerAdapter.TipViewHolder target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tip = null;
  }
}
