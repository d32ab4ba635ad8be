/*
 * Wires the five row views of a ticket purchase row into a TicketViewHolder's fields by id, and
 * clears them again on unbind. The constructor runs first on the inflated row, and unbind then
 * releases the views and may be called only once.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class OldActiveTicketBuyRecyclerAdapter$TicketViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private OldActiveTicketBuyRecyclerAdapter.TicketViewHolder holder;

  @UiThread
  public OldActiveTicketBuyRecyclerAdapter$TicketViewHolder_ViewBinding(OldActiveTicketBuyRecyclerAdapter.TicketViewHolder holder,
      View source) {
    this.holder = holder;

    // Each lookup fails if the id is missing from the row or holds another view type; the quoted
    // text names the field in that error.
    holder.ticketName = Utils.findRequiredViewAsType(source, R.id.ticket_name, "field 'ticketName'", PFLightTextView.class);
    holder.ticketPrice = Utils.findRequiredViewAsType(source, R.id.ticket_price, "field 'ticketPrice'", PFLightTextView.class);
    holder.imageMinus = Utils.findRequiredViewAsType(source, R.id.image_minus, "field 'imageMinus'", ImageView.class);
    holder.ticketNum = Utils.findRequiredViewAsType(source, R.id.ticket_num, "field 'ticketNum'", EditText.class);
    holder.imageAdd = Utils.findRequiredViewAsType(source, R.id.image_add, "field 'imageAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldActiveTicketBuyRecyclerAdapter.TicketViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.ticketName = null;
    holder.ticketPrice = null;
    holder.imageMinus = null;
    holder.ticketNum = null;
    holder.imageAdd = null;
  }
}
