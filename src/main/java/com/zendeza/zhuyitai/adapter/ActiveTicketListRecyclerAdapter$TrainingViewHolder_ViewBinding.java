/*
 * Binds the name, price and detail text views of an
 * ActiveTicketListRecyclerAdapter.TrainingViewHolder by id, and nulls them again on unbind. unbind
 * reads and clears the stored holder before it touches the fields, so a second call throws instead
 * of running on a null holder.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ActiveTicketListRecyclerAdapter$TrainingViewHolder_ViewBinding implements Unbinder {
  private ActiveTicketListRecyclerAdapter.TrainingViewHolder target;

  @UiThread
  public ActiveTicketListRecyclerAdapter$TrainingViewHolder_ViewBinding(ActiveTicketListRecyclerAdapter.TrainingViewHolder target,
      View source) {
    this.target = target;

    target.ticketName = Utils.findRequiredViewAsType(source, R.id.ticket_name, "field 'ticketName'", PFLightTextView.class);
    target.ticketPrice = Utils.findRequiredViewAsType(source, R.id.ticket_price, "field 'ticketPrice'", PFLightTextView.class);
    // ticketDetail must exist even in rows with no picture, because the adapter only makes it
    // INVISIBLE and never leaves it unbound.
    target.ticketDetail = Utils.findRequiredViewAsType(source, R.id.ticket_detail, "field 'ticketDetail'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveTicketListRecyclerAdapter.TrainingViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ticketName = null;
    target.ticketPrice = null;
    target.ticketDetail = null;
  }
}
