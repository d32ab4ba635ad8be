/*
 * Looks up the ten views of a ticket row by id and assigns them to the matching fields of an
 * ActiveTicketListRecyclerAdapter.TicketViewHolder, then clears those fields on unbind. The
 * constructor must run before the adapter touches any holder field. unbind can run only once,
 * because it nulls its own target reference before it clears the fields.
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

public class ActiveTicketListRecyclerAdapter$TicketViewHolder_ViewBinding implements Unbinder {
  private ActiveTicketListRecyclerAdapter.TicketViewHolder target;

  @UiThread
  public ActiveTicketListRecyclerAdapter$TicketViewHolder_ViewBinding(ActiveTicketListRecyclerAdapter.TicketViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an error that names the quoted field if the id is missing under source or
    // the view has another class. A layout that lacks any one of these ids therefore cannot
    // produce a holder.
    target.ticketName = Utils.findRequiredViewAsType(source, R.id.ticket_name, "field 'ticketName'", PFLightTextView.class);
    target.ticketPrice = Utils.findRequiredViewAsType(source, R.id.ticket_price, "field 'ticketPrice'", PFLightTextView.class);
    target.memberPrice = Utils.findRequiredViewAsType(source, R.id.member_price, "field 'memberPrice'", PFLightTextView.class);
    // The line field takes any View, so this lookup only checks that the id exists and casts
    // nothing.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.imageTip = Utils.findRequiredViewAsType(source, R.id.image_tip, "field 'imageTip'", ImageView.class);
    target.tipNeedExamine = Utils.findRequiredViewAsType(source, R.id.tip_need_examine, "field 'tipNeedExamine'", PFLightTextView.class);
    target.imageSelected = Utils.findRequiredViewAsType(source, R.id.image_selected, "field 'imageSelected'", ImageView.class);
    target.layoutTicket = Utils.findRequiredViewAsType(source, R.id.layout_ticket, "field 'layoutTicket'", RelativeLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", PFLightTextView.class);
    target.textDisable = Utils.findRequiredViewAsType(source, R.id.text_disable, "field 'textDisable'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveTicketListRecyclerAdapter.TicketViewHolder target = this.target;
    // A second unbind fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketName = null;
    target.ticketPrice = null;
    target.memberPrice = null;
    target.line = null;
    target.imageTip = null;
    target.tipNeedExamine = null;
    target.imageSelected = null;
    target.layoutTicket = null;
    target.tip = null;
    target.textDisable = null;
  }
}
