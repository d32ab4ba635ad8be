/*
 * Binds the four views of a SelectMemberRecyclerAdapter ticket row to its holder's fields and
 * later clears them. The constructor looks up each view by id in the row and checks its type.
 * unbind can run only once per binding.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SelectMemberRecyclerAdapter$TicketViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind to mark the binding as cleared.
   */
  private SelectMemberRecyclerAdapter.TicketViewHolder target;

  @UiThread
  public SelectMemberRecyclerAdapter$TicketViewHolder_ViewBinding(SelectMemberRecyclerAdapter.TicketViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails right away if the id is missing from the row or the view has another type,
    // naming the field in the error.
    target.layoutTicket = Utils.findRequiredViewAsType(source, R.id.layout_ticket, "field 'layoutTicket'", RelativeLayout.class);
    target.ticketName = Utils.findRequiredViewAsType(source, R.id.ticket_name, "field 'ticketName'", PFLightTextView.class);
    target.ticketPrice = Utils.findRequiredViewAsType(source, R.id.ticket_price, "field 'ticketPrice'", PFLightTextView.class);
    target.imageSelected = Utils.findRequiredViewAsType(source, R.id.image_selected, "field 'imageSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMemberRecyclerAdapter.TicketViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing, so double cleanup shows up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTicket = null;
    target.ticketName = null;
    target.ticketPrice = null;
    target.imageSelected = null;
  }
}
