/*
 * Fills the two text-view fields of an ActiveTicketListRecyclerAdapter.InspectViewHolder from a
 * row view, and clears them again. The constructor looks up each view by id under the given source
 * and keeps the holder. unbind drops that holder reference first and then nulls the fields, so it
 * can run only once for each binding.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ActiveTicketListRecyclerAdapter$InspectViewHolder_ViewBinding implements Unbinder {
  private ActiveTicketListRecyclerAdapter.InspectViewHolder target;

  @UiThread
  public ActiveTicketListRecyclerAdapter$InspectViewHolder_ViewBinding(ActiveTicketListRecyclerAdapter.InspectViewHolder target,
      View source) {
    this.target = target;

    target.ticketName = Utils.findRequiredViewAsType(source, R.id.ticket_name, "field 'ticketName'", PFLightTextView.class);
    target.ticketPrice = Utils.findRequiredViewAsType(source, R.id.ticket_price, "field 'ticketPrice'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveTicketListRecyclerAdapter.InspectViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketName = null;
    target.ticketPrice = null;
  }
}
