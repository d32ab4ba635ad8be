/*
 * Finds the seven views of a ticket row inside an inflated item layout and stores each in the
 * matching field of a ticket view holder, then clears those fields on unbind. The constructor runs
 * first with the holder and the row's root view. unbind works once, because it nulls the stored
 * target and a second call throws.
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

public class ActiveTicketBuyRecyclerAdapter$TicketViewHolder_ViewBinding implements Unbinder {
  /**
   * This is the holder whose fields are filled. It becomes null after unbind, which is how a
   * repeated unbind is detected.
   */
  private ActiveTicketBuyRecyclerAdapter.TicketViewHolder target;

  @UiThread
  public ActiveTicketBuyRecyclerAdapter$TicketViewHolder_ViewBinding(
      ActiveTicketBuyRecyclerAdapter.TicketViewHolder target, View source) {
    this.target = target;

    // Each lookup carries the field name in its message, so a view missing from the layout, or of
    // the wrong type, fails at bind time with that name rather than as a null later.
    target.layoutTicket = Utils.findRequiredViewAsType(source, R.id.layout_ticket, "field 'layoutTicket'", RelativeLayout.class);
    target.ticketName = Utils.findRequiredViewAsType(source, R.id.ticket_name, "field 'ticketName'", PFLightTextView.class);
    target.ticketPrice = Utils.findRequiredViewAsType(source, R.id.ticket_price, "field 'ticketPrice'", PFLightTextView.class);
    // The divider is kept as a plain View, so no type check is applied to it.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.memberPrice = Utils.findRequiredViewAsType(source, R.id.member_price, "field 'memberPrice'", PFLightTextView.class);
    target.tipNeedExamine = Utils.findRequiredViewAsType(source, R.id.tip_need_examine, "field 'tipNeedExamine'", PFLightTextView.class);
    target.imageSelected = Utils.findRequiredViewAsType(source, R.id.image_selected, "field 'imageSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveTicketBuyRecyclerAdapter.TicketViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are, so any later unbind call hits the exception
    // above.
    this.target = null;

    target.layoutTicket = null;
    target.ticketName = null;
    target.ticketPrice = null;
    target.line = null;
    target.memberPrice = null;
    target.tipNeedExamine = null;
    target.imageSelected = null;
  }
}
