/*
 * Lists the given tickets in a RecyclerView with one extra trailing "不使用" row and keeps a single
 * selected row. onBindViewHolder fills each row, styles it through setTicketSelected by comparing
 * its position with selectedPosition, and remembers the selected row's holder in selectedHolder. A
 * click changes the styling of the old and new holders directly and updates both fields without
 * notifying the adapter. updateTickets swaps the list and selection and rebinds every row. Callers
 * read the result through getSelectedPosition.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.ActiveDetail;
import com.zendeza.zhuyitai.ui.ActOrderActivity;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SelectMemberPopup;

import java.util.List;

public class SelectMemberRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private SelectMemberPopup popup;
    private ActOrderActivity activity;

    /**
     * getItemViewType returns this for every position, so each row, including the "不使用" row, uses
     * TicketViewHolder.
     */
    private static final int TYPE_TICKET = 1;

    private LayoutInflater inflater;
    private List<ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity> tickets;
    /**
     * Row index of the current choice. With 3 tickets, 0 to 2 are tickets and 3 is the "不使用" row.
     */
    private int selectedPosition;
    /**
     * Holder last bound or clicked at selectedPosition; a click un-highlights it before
     * highlighting the new row.
     */
    private TicketViewHolder selectedHolder;

    public SelectMemberRecyclerAdapter(ActOrderActivity activity,List<ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity> tickets
                                            ,SelectMemberPopup popup,int selectedPosition) {
        this.popup = popup;
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.tickets = tickets;
        this.selectedPosition = selectedPosition;
    }

    /**
     * Switches a row between highlighted (check icon shown, cyan background, white text) and plain
     * (icon hidden but keeping its space, no background, _2B55A1 text).
     */
    private void setTicketSelected(TicketViewHolder ticketViewHolder,boolean isSelected){

        // selectedHolder is still null when the selected row has not been bound or clicked yet.
        if (ticketViewHolder == null) {
            return;
        }

        if (isSelected) {
            ticketViewHolder.imageSelected.setVisibility(View.VISIBLE);
            ticketViewHolder.layoutTicket.setBackground(DisplayUtils.getDrawable(R.drawable.button_cyan_high_radius_background));
            ticketViewHolder.ticketName.setTextColor(DisplayUtils.getColor(R.color.white));
            ticketViewHolder.ticketPrice.setTextColor(DisplayUtils.getColor(R.color.white));
        } else {
            ticketViewHolder.imageSelected.setVisibility(View.INVISIBLE);
            ticketViewHolder.layoutTicket.setBackground(null);
            ticketViewHolder.ticketName.setTextColor(DisplayUtils.getColor(R.color._2B55A1));
            ticketViewHolder.ticketPrice.setTextColor(DisplayUtils.getColor(R.color._2B55A1));
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Replaces the ticket list and selection together and rebinds every row, so the stored
     * selectedHolder is set again on the next bind.
     */
    public void updateTickets(List<ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity> tickets,int selectedPosition) {
        this.tickets = tickets;
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With a null or empty list the count is 1, and only the "不使用" row is shown.
        return tickets != null ? tickets.size() + 1 : 1;//展开的数量要多一个  内容为"不使用"
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof TicketViewHolder) {

            final TicketViewHolder ticketViewHolder = (TicketViewHolder) holder;

            // An empty list reaches here only at position 0, which is the "不使用" row.
            if (tickets == null || tickets.size() == 0) {
                ticketViewHolder.ticketName.setText("不使用");
                ticketViewHolder.ticketPrice.setText("");
            } else if (position < tickets.size()) {
                ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity entity = tickets.get(position);
                ticketViewHolder.ticketName.setText(entity.ticket_name);
                // Price text is "¥" followed by ticket_price as formatted by CommonUtils.
                ticketViewHolder.ticketPrice.setText("¥" + CommonUtils.formatTwoDecimalsFromString(entity.ticket_price));
            } else {
                ticketViewHolder.ticketName.setText("不使用");
                ticketViewHolder.ticketPrice.setText("");
            }

            // The style is set on every bind because recycled holders keep the look of the row
            // they showed before.
            setTicketSelected(ticketViewHolder, position == selectedPosition);
            if (position==selectedPosition) {
                selectedHolder = ticketViewHolder;
            }
            // position is captured at bind time. selectedPosition is read when the click happens,
            // so the check compares against the current choice.
            ticketViewHolder.layoutTicket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Clicking the already selected row skips the un-highlight and only highlights
                    // it again.
                    if (position != selectedPosition) {
                        setTicketSelected(selectedHolder, false);
                    }
                    setTicketSelected(ticketViewHolder, true);

                    // Only the fields change here, with no notify call; the rows stay in step
                    // because both holders were restyled just above.
                    selectedPosition = position;
                    selectedHolder = ticketViewHolder;
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout is inflated without attaching it; RecyclerView adds it itself.
        if (viewType == TYPE_TICKET) {
            View view = inflater.inflate(R.layout.item_active_buy_ticket, parent, false);
            return new TicketViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_TICKET;
    }

    class TicketViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.layout_ticket)
        RelativeLayout layoutTicket;
        @BindView(R.id.ticket_name)
        PFLightTextView ticketName;
        @BindView(R.id.ticket_price)
        PFLightTextView ticketPrice;
        @BindView(R.id.image_selected)
        ImageView imageSelected;

        public TicketViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
