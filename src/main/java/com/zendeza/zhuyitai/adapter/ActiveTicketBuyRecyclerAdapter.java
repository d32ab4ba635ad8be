/*
 * Feeds a RecyclerView with a ticket-choice list: a header, one row per active ticket, then, only
 * when visit tickets exist, a second header and one row per visit ticket. Row types come purely
 * from the position and the list sizes in getItemCount and getItemViewType, and onBindViewHolder
 * repeats the same arithmetic to map a position back to a list index, so the three must change
 * together. Tapping an active ticket row flips its isSelected flag in place and calls the purchase
 * popup's refreshSelection. Visit ticket rows are always drawn greyed and disabled, with no click
 * handler.
 */
package com.zendeza.zhuyitai.adapter;

import android.text.TextUtils;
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
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.ui.ActiveDetailActivity;
import com.zendeza.zhuyitai.view.BuyActivePopup;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

public class ActiveTicketBuyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    private final static int TYPE_TICKET = 1;
    private final static int TYPE_TIP = 2;

    private ActiveDetailActivity activity;
    /**
     * The adapter keeps the caller's list references and changes ticket isSelected flags on those
     * same objects, so the caller sees each selection.
     */
    private List<ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity> activeTickets;
    private List<ActiveDetail.BodyEntity.ActiveEntity.VisitTicketsEntity> visitTickets;
    /**
     * Told through refreshSelection after every toggle of an active ticket.
     */
    private BuyActivePopup buyActivePopup;

    public ActiveTicketBuyRecyclerAdapter(ActiveDetailActivity activity, List<ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity> activeTickets, List<ActiveDetail.BodyEntity.ActiveEntity.VisitTicketsEntity> visitTickets, BuyActivePopup buyActivePopup) {
        this.buyActivePopup = buyActivePopup;
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.activeTickets = activeTickets;
        this.visitTickets = visitTickets;
    }

    /**
     * Counts one header plus each active ticket, plus a second header and each visit ticket only
     * when visit tickets exist. For example, 3 active and 2 visit tickets give 3 + 1 + (2 + 1) = 7
     * rows. A null activeTickets list gives zero rows even if visit tickets exist.
     */
    @Override
    public int getItemCount() {
        if (activeTickets != null) {
            int visitTicketCount = 0;
            if (visitTickets != null && !visitTickets.isEmpty()) {
                visitTicketCount = visitTickets.size() + 1;
            }
            return activeTickets.size() + 1 + visitTicketCount;
        } else {
            return 0;
        }

    }

    /**
     * With 3 active tickets and visit tickets present, positions 0 and 4 (3 + 1) are headers and
     * every other position is a ticket row. The visit checks mirror getItemCount, so no second
     * header appears when that section is absent.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            //活动门票
            return TYPE_TIP;
        } else if (activeTickets != null && visitTickets != null && !visitTickets.isEmpty() && position == activeTickets.size() + 1) {
            //参观门票
            return TYPE_TIP;
        } else {
            //门票
            return TYPE_TICKET;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TipViewHolder) {
            TipViewHolder tipViewHolder = (TipViewHolder) holder;
            // Position 0 is the first header. Any other header position belongs to the visit
            // section, which also shows the tip line.
            if (position == 0) {
                tipViewHolder.title.setText("普通门票");
                tipViewHolder.tip.setVisibility(View.GONE);
            } else {
                tipViewHolder.title.setText(" 考察门票");
                tipViewHolder.tip.setVisibility(View.VISIBLE);
            }

        }
        if (holder instanceof TicketViewHolder) {
            TicketViewHolder ticketViewHolder = (TicketViewHolder) holder;
            ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity ticket;
            // Positions 1 through activeTickets.size() hold active tickets, hence the index
            // position - 1.
            if (position < activeTickets.size() + 1) {
                //普通门票
                ticket = activeTickets.get(position - 1);
                ticketViewHolder.ticketName.setText(ticket.ticket_name);
                ticketViewHolder.ticketPrice.setText("¥" + CommonUtils.formatTwoDecimalsFromString(ticket.ticket_price));
                // The divider and member price are hidden with INVISIBLE rather than GONE, so they
                // keep their space in the row.
                if (!TextUtils.isEmpty(ticket.zshy_ticket_price)) {
                    ticketViewHolder.line.setVisibility(View.VISIBLE);
                    ticketViewHolder.memberPrice.setVisibility(View.VISIBLE);
                    ticketViewHolder.memberPrice.setText("超级会员价：" + CommonUtils.formatTwoDecimalsFromString(ticket.zshy_ticket_price));
                } else {
                    ticketViewHolder.line.setVisibility(View.INVISIBLE);
                    ticketViewHolder.memberPrice.setVisibility(View.INVISIBLE);
                }
                // The examine tip appears only when the flag is exactly the string "1". Null or
                // any other value hides it.
                if ("1".equals(ticket.is_required_site_audit)) {
                    ticketViewHolder.tipNeedExamine.setVisibility(View.VISIBLE);
                } else {
                    ticketViewHolder.tipNeedExamine.setVisibility(View.GONE);
                }

                // Every colour, background and enabled state is set on each bind because holders
                // are recycled and would otherwise keep the look of the ticket they showed before.
                if (ticket.isSelected) {
                    ticketViewHolder.imageSelected.setVisibility(View.VISIBLE);
                    ticketViewHolder.layoutTicket.setBackground(DisplayUtils.getDrawable(R.drawable.button_cyan_high_radius_background));
                    ticketViewHolder.ticketName.setTextColor(DisplayUtils.getColor(R.color.white));
                    ticketViewHolder.ticketPrice.setTextColor(DisplayUtils.getColor(R.color.white));
                    ticketViewHolder.line.setBackgroundColor(DisplayUtils.getColor(R.color.select_grey3));
                    ticketViewHolder.memberPrice.setTextColor(DisplayUtils.getColor(R.color.select_yellow));
                    ticketViewHolder.layoutTicket.setEnabled(true);
                } else {
                    ticketViewHolder.imageSelected.setVisibility(View.INVISIBLE);
                    ticketViewHolder.layoutTicket.setBackground(null);
                    ticketViewHolder.line.setBackgroundColor(DisplayUtils.getColor(R.color.grey3));
                    ticketViewHolder.memberPrice.setTextColor(DisplayUtils.getColor(R.color.yellow));
                    // An unselected ticket outside its sale window is greyed and disabled so it
                    // cannot be chosen. A selected one stays enabled so it can still be
                    // deselected.
                    if (!DateUtils2.isNowBetween(ticket.ticket_start_time, ticket.ticket_end_time)) {
                        //不在售票时间内不能选择
                        ticketViewHolder.ticketName.setTextColor(DisplayUtils.getColor(R.color.textGrey4));
                        ticketViewHolder.ticketPrice.setTextColor(DisplayUtils.getColor(R.color.textGrey4));
                        ticketViewHolder.layoutTicket.setEnabled(false);
                    } else {
                        ticketViewHolder.ticketName.setTextColor(DisplayUtils.getColor(R.color._2B55A1));
                        ticketViewHolder.ticketPrice.setTextColor(DisplayUtils.getColor(R.color._2B55A1));
                        ticketViewHolder.layoutTicket.setEnabled(true);
                    }
                }

                // A new listener is set on every bind, replacing the one left from the row's
                // previous ticket.
                ticketViewHolder.layoutTicket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click restyles the row directly instead of rebinding. It then flips
                        // the flag and lets the popup react to the new selection.
                        if (ticket.isSelected) {
                            ticketViewHolder.imageSelected.setVisibility(View.INVISIBLE);
                            ticketViewHolder.layoutTicket.setBackground(null);
                            ticketViewHolder.ticketName.setTextColor(DisplayUtils.getColor(R.color._2B55A1));
                            ticketViewHolder.ticketPrice.setTextColor(DisplayUtils.getColor(R.color._2B55A1));
                        } else {
                            ticketViewHolder.imageSelected.setVisibility(View.VISIBLE);
                            ticketViewHolder.layoutTicket.setBackground(DisplayUtils.getDrawable(R.drawable.button_cyan_high_radius_background));
                            ticketViewHolder.ticketName.setTextColor(DisplayUtils.getColor(R.color.white));
                            ticketViewHolder.ticketPrice.setTextColor(DisplayUtils.getColor(R.color.white));
                        }
                        ticket.isSelected = !ticket.isSelected;
                        buyActivePopup.refreshSelection();
                    }
                });
            } else {
                //考察门票  无法点击
                ticket = (ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity) visitTickets.get(position - activeTickets.size() - 2);
                // Visit rows map to index position - activeTickets.size() - 2, skipping the active
                // rows and both headers. With 3 active tickets, position 5 reads visit index 5 - 3
                // - 2 = 0.
                ticketViewHolder.ticketName.setText(ticket.ticket_name);
                ticketViewHolder.ticketPrice.setText("¥" + CommonUtils.formatTwoDecimalsFromString(ticket.ticket_price));
                if (!TextUtils.isEmpty(ticket.zshy_ticket_price)) {
                    ticketViewHolder.line.setVisibility(View.VISIBLE);
                    ticketViewHolder.memberPrice.setVisibility(View.VISIBLE);
                    ticketViewHolder.memberPrice.setText("超级会员价：" + CommonUtils.formatTwoDecimalsFromString(ticket.zshy_ticket_price));
                } else {
                    ticketViewHolder.line.setVisibility(View.INVISIBLE);
                    ticketViewHolder.memberPrice.setVisibility(View.INVISIBLE);
                }
                if ("1".equals(ticket.is_required_site_audit)) {
                    ticketViewHolder.tipNeedExamine.setVisibility(View.VISIBLE);
                } else {
                    ticketViewHolder.tipNeedExamine.setVisibility(View.GONE);
                }

                // Visit rows are forced to the unselected, greyed, disabled look. Their listener
                // is cleared so a recycled holder cannot keep an active ticket's click handler.
                ticketViewHolder.imageSelected.setVisibility(View.INVISIBLE);
                ticketViewHolder.layoutTicket.setBackground(null);
                ticketViewHolder.ticketName.setTextColor(DisplayUtils.getColor(R.color.textGrey4));
                ticketViewHolder.ticketPrice.setTextColor(DisplayUtils.getColor(R.color.textGrey4));
                ticketViewHolder.layoutTicket.setEnabled(false);
                ticketViewHolder.layoutTicket.setOnClickListener(null);
            }
        }
    }

    /**
     * Returns null for any view type other than the two codes. getItemViewType only ever yields
     * those two.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View layout;
        if (viewType == TYPE_TICKET) {
            //门票
            layout = inflater.inflate(R.layout.item_active_buy_ticket, parent, false);
            holder = new TicketViewHolder(layout);
        } else if (viewType == TYPE_TIP) {
            //小标题
            layout = inflater.inflate(R.layout.item_active_buy_title, parent, false);
            holder = new TipViewHolder(layout);
        }
        return holder;
    }


    /**
     * Header row view holder. Its title and tip fields are filled by ButterKnife.bind in the
     * constructor, before onBindViewHolder uses them.
     */
    class TipViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        PFLightTextView title;
        @BindView(R.id.tip)
        PFLightTextView tip;

        public TipViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Ticket row view holder. layoutTicket is the tappable area whose enabled state and click
     * listener onBindViewHolder resets on each bind.
     */
    class TicketViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_ticket)
        RelativeLayout layoutTicket;
        @BindView(R.id.ticket_name)
        PFLightTextView ticketName;
        @BindView(R.id.ticket_price)
        PFLightTextView ticketPrice;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.member_price)
        PFLightTextView memberPrice;
        @BindView(R.id.tip_need_examine)
        PFLightTextView tipNeedExamine;

        @BindView(R.id.image_selected)
        ImageView imageSelected;


        public TicketViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
