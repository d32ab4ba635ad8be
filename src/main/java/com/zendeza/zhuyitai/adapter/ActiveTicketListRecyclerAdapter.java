/*
 * Feeds a RecyclerView one list built from up to three ticket lists. Regular tickets come first.
 * Then come a visit title row and one row per visit ticket, and then a training title row and one
 * row per training ticket; a title row appears only when its list is non-empty. getItemCount,
 * getItemViewType and onBindViewHolder each rebuild this layout from the list sizes, so all three
 * must agree on the offsets. Only regular tickets can be selected: the adapter remembers one
 * selected ticket and its holder, and tells the owning activity to refresh its apply button when
 * the choice changes.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Intent;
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
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.ActiveTicketListActivity;
import com.zendeza.zhuyitai.ui.ImageActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActiveTicketListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the five view types returned by getItemViewType and switched on in
     * onCreateViewHolder; both title types reuse TipViewHolder with different layouts.
     */
    private static final int VIEW_TYPE_TICKET = 1;

    private static final int VIEW_TYPE_TIP = 2;

    private static final int VIEW_TYPE_INSPECT = 3;

    private static final int VIEW_TYPE_TRAINING_TIP = 4;

    private static final int VIEW_TYPE_TRAINING = 5;

    /**
     * The reference is weak so the adapter alone does not keep the activity reachable; the
     * callbacks below call get() directly.
     */
    private WeakReference<ActiveTicketListActivity> activityRef;

    private List<ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity> tickets;

    private List<ActiveDetail.BodyEntity.ActiveEntity.VisitTicketsEntity> visitTickets;

    private List<ActiveDetail.BodyEntity.ActiveEntity.TrainingTicketsEntity> trainingTickets;

    /**
     * Holds the holder and ticket chosen last, either by a click or by the mode 1 default; the
     * click handler uses them to deselect the previous ticket.
     */
    private TicketViewHolder selectedHolder;

    private ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity selectedTicket;

    private LayoutInflater inflater;

    /**
     * When mode is 1, onBindViewHolder marks each regular ticket whose sale window contains the
     * current time as selected while it binds that ticket.
     */
    private int mode;

    /**
     * Null lists are replaced with empty ones, so the counting and position code can call size and
     * isEmpty on all three lists.
     */
    public ActiveTicketListRecyclerAdapter(ActiveTicketListActivity activity, List<ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity> tickets,
                                           List<ActiveDetail.BodyEntity.ActiveEntity.VisitTicketsEntity> visitTickets,
                                           List<ActiveDetail.BodyEntity.ActiveEntity.TrainingTicketsEntity> trainingTickets, int mode) {
        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<>(activity);
        this.tickets = tickets;
        this.visitTickets = visitTickets;
        this.trainingTickets = trainingTickets;
        this.mode = mode;
        if (tickets == null) {
            this.tickets = new ArrayList<>();
        }
        if (this.visitTickets == null) {
            this.visitTickets = new ArrayList<>();
        }
        if (this.trainingTickets == null) {
            this.trainingTickets = new ArrayList<>();
        }
    }

    /**
     * Restyles a ticket row from the ticket's isSelected flag and its sale window. A selected row
     * gets the yellow frame, and its note is shown only when ticket_note is non-empty. An
     * unselected row is greyed when the current time is outside the window and styled as
     * selectable otherwise.
     */
    private void refreshTicketState(TicketViewHolder holder, ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity ticket) {
        if (ticket.isSelected) {
            holder.imageSelected.setVisibility(View.VISIBLE);
            holder.layoutTicket.setBackground(DisplayUtils.getDrawable(R.drawable.bg_ticket_yellow_stroke_radius));
            holder.ticketName.setTextColor(DisplayUtils.getColor(R.color.textBlack10));
            holder.ticketPrice.setTextColor(DisplayUtils.getColor(R.color.textOrange));
            holder.imageTip.setImageResource(R.drawable.tip_active_yellow_small);
            if (!TextUtils.isEmpty(ticket.ticket_note)) {
                holder.tip.setVisibility(View.VISIBLE);
            } else {
                holder.tip.setVisibility(View.GONE);
            }
            holder.layoutTicket.setEnabled(true);
        } else {
            holder.imageSelected.setVisibility(View.GONE);
            holder.imageTip.setImageResource(R.drawable.tip_active_grey);
            holder.tip.setVisibility(View.GONE);
            //判断当前时间
            if (!DateUtils2.isNowBetween(ticket.ticket_start_time, ticket.ticket_end_time)) {
                // Outside the window the row is greyed both before the start and after the end;
                // the two cases differ only in the label.
                holder.ticketName.setTextColor(DisplayUtils.getColor(R.color.textGrey4));
                holder.ticketPrice.setTextColor(DisplayUtils.getColor(R.color.textGrey4));
                holder.layoutTicket.setBackground(DisplayUtils.getDrawable(R.drawable.bg_text_radius_grey));
                //判断票种结束还是未开始
                long now = System.currentTimeMillis();
                // The times are compared with System.currentTimeMillis, so they are epoch
                // milliseconds. Example: with start 1000 and end 2000, now 500 gives the
                // not-started label and now 2500 gives the ended label.
                if (now < ticket.ticket_start_time) {
                    //未开始
                    holder.textDisable.setText("未开始");
                    holder.textDisable.setVisibility(View.VISIBLE);
                } else if (now > ticket.ticket_end_time) {
                    //已结束
                    holder.textDisable.setText("已结束");
                    holder.textDisable.setVisibility(View.VISIBLE);
                }
            } else {
                // Inside the window but not selected, the row gets the normal colours and grey
                // frame, and the disabled label is hidden.
                holder.ticketName.setTextColor(DisplayUtils.getColor(R.color.textBlack10));
                holder.ticketPrice.setTextColor(DisplayUtils.getColor(R.color.textBlack9));
                holder.layoutTicket.setBackground(DisplayUtils.getDrawable(R.drawable.bg_ticket_grey_stroke_radius));
                holder.textDisable.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Counts the regular tickets, plus 1 + size for each non-empty visit or training list,
        // where the 1 is its title row. For example, 2 regular, 3 visit and 0 training tickets
        // give 2 + 4 + 0 = 6 rows.
        int count = 0;
        if (tickets != null) {
            int inspectCount = 0;
            if (visitTickets != null && !visitTickets.isEmpty()) {
                //标题
                inspectCount++;
                inspectCount += visitTickets.size();
            }
            int trainingCount = 0;
            if (!trainingTickets.isEmpty()) {
                //标题
                trainingCount++;
                trainingCount += trainingTickets.size();
            }
            count += tickets.size();
            count += inspectCount;
            count += trainingCount;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps a position onto the section layout. Example with 2 regular, 3 visit and 2 training
        // tickets: positions 0–1 are tickets, 2 is the visit title, 3–5 are visit rows, 6 is the
        // training title and 7–8 are training rows.
        if (tickets == null || tickets.isEmpty()) {
            //没有普通票
            if (!visitTickets.isEmpty()) {
                //有考察票
                if (position == 0) {
                    //考察票标题
                    return VIEW_TYPE_TIP;
                } else {
                    // With no regular tickets the visit title is at 0, so visit rows are at 1
                    // through visitTickets.size(); with 3 visit tickets that is positions 1–3.
                    if (position <= visitTickets.size()) {
                        //考察票
                        return VIEW_TYPE_INSPECT;
                    }
                }
            }
            //有培训票
            if (!trainingTickets.isEmpty()) {
                //培训票标题的位置 position是从0计算的
                int trainingTitlePosition = visitTickets.isEmpty() ? 0 : visitTickets.size() + 1;
                // The training title is at 0 when there are no visit tickets; with 3 visit tickets
                // it is at 4, right after visit rows 1–3.
                if (position == trainingTitlePosition) {
                    //培训票标题
                    return VIEW_TYPE_TRAINING_TIP;
                } else {
                    //培训票
                    return VIEW_TYPE_TRAINING;
                }
            }
        } else if (position < tickets.size()) {
            //普通票
            return VIEW_TYPE_TICKET;
        } else {
            //有考察票的情况下
            if (!visitTickets.isEmpty()) {
                //考察票标题在普通票之后
                if (position == tickets.size()) {
                    //考察票标题
                    return VIEW_TYPE_TIP;
                } else {
                    // The bound adds 1 for the visit title: with 2 regular and 3 visit tickets,
                    // positions 3, 4 and 5 are visit rows.
                    if (position < tickets.size() + visitTickets.size() + 1) {
                        //考察票
                        return VIEW_TYPE_INSPECT;
                    }
                }
            }
            //有培训票
            if (!trainingTickets.isEmpty()) {
                //培训票标题在考察票之后
                int trainingTitlePosition = visitTickets.isEmpty() ? tickets.size() : tickets.size() + visitTickets.size() + 1;
                // The training title follows the visit rows, or follows the regular tickets
                // directly when there are no visit tickets; for example, 2 regular and 0 visit
                // tickets put it at 2.
                if (position == trainingTitlePosition) {
                    return VIEW_TYPE_TRAINING_TIP;
                } else {
                    //培训票
                    return VIEW_TYPE_TRAINING;
                }
            }
        }
        // This is the fallback for a position that no section above claims.
        return VIEW_TYPE_TIP;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding branches on the holder's class, not on the view type. Each section rebuilds its
        // list index from the position with the same offsets that getItemViewType uses.
        if (holder instanceof TicketViewHolder) {
            TicketViewHolder holder1 = (TicketViewHolder) holder;
            if (position < tickets.size()) {
                ActiveDetail.BodyEntity.ActiveEntity.ActiveTicketsEntity ticket = tickets.get(position);
                holder1.ticketName.setText(ticket.ticket_name);
                // Prices are formatted by CommonUtils.formatTwoDecimalsFromString and shown with a
                // ¥ prefix. The member price line appears only when zshy_ticket_price is
                // non-empty.
                holder1.ticketPrice.setText("¥" + CommonUtils.formatTwoDecimalsFromString(ticket.ticket_price));
                if (!TextUtils.isEmpty(ticket.zshy_ticket_price)) {
                    holder1.memberPrice.setVisibility(View.VISIBLE);
                    holder1.memberPrice.setText("超级会员价：" + CommonUtils.formatTwoDecimalsFromString(ticket.zshy_ticket_price));
                } else {
                    holder1.memberPrice.setVisibility(View.GONE);
                }

                // Builds the restriction text from three flags, one line each. A value of "1" in
                // is_required_site_audit adds the on-site review line. Any value other than "1",
                // null included, in is_allow_visit or is_allow_training adds that field's line.
                // For example, audit "1", visit "0" and training "1" give two lines.
                String tip = "";
                if ("1".equals(ticket.is_required_site_audit)) {
                    tip = "订购此票种需现场审核";
                }

                if (!"1".equals(ticket.is_allow_visit)) {
                    if(!TextUtils.isEmpty(tip)) {
                        tip += "\n";
                    }
                    tip = tip + "该票种不支持购买考察票";
                }
                if (!"1".equals(ticket.is_allow_training)) {
                    if(!TextUtils.isEmpty(tip)) {
                        tip += "\n";
                    }
                    tip = tip + "该票种不支持购买会前培训";
                }

                if (!TextUtils.isEmpty(tip)) {
                    //显示票种限制提示
                    holder1.line.setVisibility(View.VISIBLE);
                    holder1.imageTip.setVisibility(View.VISIBLE);
                    holder1.tipNeedExamine.setVisibility(View.VISIBLE);
                    holder1.tipNeedExamine.setText(tip);
                } else {
                    // INVISIBLE keeps the divider's space in the row, while imageTip and
                    // tipNeedExamine are removed with GONE.
                    holder1.line.setVisibility(View.INVISIBLE);
                    holder1.imageTip.setVisibility(View.GONE);
                    holder1.tipNeedExamine.setVisibility(View.GONE);
                }

                // The note text is always set; refreshTicketState decides whether it is visible.
                holder1.tip.setText(ticket.ticket_note);
                //默认选中当前可购买的票
                if (mode == 1) {
                    // This runs on every bind of a row, so a ticket inside its sale window is
                    // marked selected again each time its row is bound. The ticket bound last
                    // becomes selectedTicket, and the activity is told to refresh its apply
                    // button.
                    if (DateUtils2.isNowBetween(ticket.ticket_start_time, ticket.ticket_end_time)) {
                        //选中票
                        ticket.isSelected = true;
                        selectedHolder = holder1;
                        selectedTicket = ticket;
                        this.activityRef.get().updateApplyButton();
                    }
                }
                refreshTicketState(holder1, ticket);
                // A new listener, capturing this ticket and holder1, replaces the old one on every
                // bind. A click outside the sale window only shows a toast, and a click on the
                // ticket that is already selectedTicket does nothing. Otherwise the previous
                // ticket is deselected, this ticket's flag is toggled, and the activity refreshes
                // its apply button.
                holder1.layoutTicket.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判断当前时间
                        if (!DateUtils2.isNowBetween(ticket.ticket_start_time, ticket.ticket_end_time)) {
                            ToastUtils.showToast("当前时间内该票种不可购买");
                            return;
                        }
                        //在已经选中一个票种的情况下
                        if (selectedHolder != null) {
                            //已经选中该票，不需要重置
                            if (selectedTicket == ticket) {
                                return;
                            } else {
                                //已经选中其他票
                                selectedTicket.isSelected = false;
                                // The previous choice is cleared before the new ticket is marked.
                                // Its old row is restyled only while it still shows that ticket; a
                                // recycled row gets its style when it is bound again.
                                if (selectedHolder.getAdapterPosition() == tickets.indexOf(selectedTicket)) {
                                    refreshTicketState(selectedHolder, selectedTicket);
                                }
                            }
                        }
                        //选中票
                        ticket.isSelected = !ticket.isSelected;
                        // The style is refreshed right after the flag flips, so the clicked row
                        // shows its new state before the activity is told.
                        refreshTicketState(holder1, ticket);
                        // The holder is kept with the ticket so the next click can restyle this
                        // row, subject to the position check above.
                        selectedHolder = holder1;
                        selectedTicket = ticket;
                        activityRef.get().updateApplyButton();
                    }
                });
            }
        }
        if (holder instanceof InspectViewHolder) {
            InspectViewHolder holder1 = (InspectViewHolder) holder;
            // The index is the position minus the regular tickets minus the visit title. With 2
            // regular tickets, position 3 maps to visitTickets index 0; with none, position 1 maps
            // to 0.
            int index = 0;
            if (tickets != null && !tickets.isEmpty()) {
                //该位置-普通票数量-标题（该标题位置在考察票之前）
                index = position - tickets.size() - 1;
            } else {
                //无普通票
                //该位置-标题位置
                index = position - 1;
            }
            ActiveDetail.BodyEntity.ActiveEntity.VisitTicketsEntity ticket = visitTickets.get(index);
            holder1.ticketName.setText(ticket.ticket_name);
            holder1.ticketPrice.setText("¥" + CommonUtils.formatTwoDecimalsFromString(ticket.ticket_price));
        }

        if (holder instanceof TrainingViewHolder) {
            TrainingViewHolder holder1 = (TrainingViewHolder) holder;
            int index = 0;
            // Subtracts every row before the first training row: the regular tickets, the visit
            // rows and their title, and the training title. With 2 regular and 3 visit tickets the
            // first training row is at position 7, and 7 - 2 - 3 - 2 = 0.
            if (tickets == null || tickets.isEmpty()) {
                //没有普通票数量
                if (visitTickets == null || visitTickets.isEmpty()) {
                    //没有普通票、没有考察票
                    //位置-培训标题位置
                    index = position - 1;
                } else {
                    //位置-考察票数量-2（2是标题，因为index是从0开始计算的，先减一个数量，再减标题1）
                    index = position - visitTickets.size() - 2;
                }
                //有普通票
            } else {
                if (visitTickets == null || visitTickets.isEmpty()) {
                    //没有考察票
                    //位置-普通票数量-标题(位置)
                    index = position - tickets.size() - 1;
                } else {
                    //有普通票，有考察票
                    //位置-普通票数量-考察票数量-2（考察票标题和培训票标题各占一个位置）
                    index = position - tickets.size() - visitTickets.size() - 2;
                }
            }
            ActiveDetail.BodyEntity.ActiveEntity.TrainingTicketsEntity ticket = trainingTickets.get(index);
            holder1.ticketName.setText(ticket.ticket_name);
            holder1.ticketPrice.setText("¥" + CommonUtils.formatTwoDecimalsFromString(ticket.ticket_price));
            // The detail link shows only when introduce_pic_url is non-empty; a click opens
            // ImageActivity with the URL under the "info_large_image" extra. Otherwise INVISIBLE
            // keeps the link's space in the layout.
            if (!TextUtils.isEmpty(ticket.introduce_pic_url)) {
                holder1.ticketDetail.setVisibility(View.VISIBLE);
                holder1.ticketDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activityRef.get(), ImageActivity.class);
                        intent.putExtra("info_large_image", ticket.introduce_pic_url);
                        activityRef.get().startActivity(intent);
                    }
                });
            } else {
                holder1.ticketDetail.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type inflates its own layout, and both title types build a TipViewHolder. An
        // unknown type returns null.
        if (viewType == VIEW_TYPE_TICKET) {
            View view = inflater.inflate(R.layout.item_active_buy_ticket_list, parent, false);
            return new TicketViewHolder(view);
        } else if (viewType == VIEW_TYPE_TIP) {
            View view = inflater.inflate(R.layout.item_active_buy_title_list, parent, false);
            return new TipViewHolder(view);
        } else if (viewType == VIEW_TYPE_INSPECT) {
            View view = inflater.inflate(R.layout.item_active_buy_ticket_inspect, parent, false);
            return new InspectViewHolder(view);
        } else if (viewType == VIEW_TYPE_TRAINING_TIP) {
            View view = inflater.inflate(R.layout.item_active_buy_title_training_list, parent, false);
            return new TipViewHolder(view);
        } else if (viewType == VIEW_TYPE_TRAINING) {
            View view = inflater.inflate(R.layout.item_active_buy_ticket_training, parent, false);
            return new TrainingViewHolder(view);
        }
        return null;
    }

    /**
     * Holds both kinds of title row. onBindViewHolder never writes to it, so the title text comes
     * from the layouts.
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
     * Holds a regular ticket row. onBindViewHolder and refreshTicketState write all ten views, and
     * one instance at a time is kept in selectedHolder.
     */
    class TicketViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ticket_name)
        PFLightTextView ticketName;
        @BindView(R.id.ticket_price)
        PFLightTextView ticketPrice;
        @BindView(R.id.member_price)
        PFLightTextView memberPrice;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.image_tip)
        ImageView imageTip;
        @BindView(R.id.tip_need_examine)
        PFLightTextView tipNeedExamine;
        @BindView(R.id.image_selected)
        ImageView imageSelected;
        @BindView(R.id.layout_ticket)
        RelativeLayout layoutTicket;
        @BindView(R.id.tip)
        PFLightTextView tip;
        @BindView(R.id.text_disable)
        PFLightTextView textDisable;

        public TicketViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds a visit ticket row, which shows only name and price and takes no clicks.
     */
    class InspectViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ticket_name)
        PFLightTextView ticketName;
        @BindView(R.id.ticket_price)
        PFLightTextView ticketPrice;

        public InspectViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds a training ticket row, whose ticketDetail opens the ticket's picture when it has one.
     */
    class TrainingViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ticket_name)
        PFLightTextView ticketName;
        @BindView(R.id.ticket_price)
        PFLightTextView ticketPrice;
        @BindView(R.id.ticket_detail)
        PFLightTextView ticketDetail;

        public TrainingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
