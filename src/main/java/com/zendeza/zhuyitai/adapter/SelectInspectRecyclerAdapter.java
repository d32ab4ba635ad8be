/*
 * Lists visit tickets for single selection, followed by a "不参加考察" footer row. getItemCount adds
 * one footer position after the tickets, so with n tickets, positions 0..n-1 are tickets and n is
 * the footer. selectedPosition holds the chosen position. A tap updates it directly and restyles
 * only the previous and the new row, using the remembered selectedInspectHolder or footerHolder,
 * while setSelectedPosition rebinds everything instead. Tickets outside their sign-up window are
 * greyed and have no click listener. Callers read the choice back with getSelectedPosition.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.ActiveDetail.BodyEntity.ActiveEntity.VisitTicketsEntity;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SelectInspectPopup;
import com.zendeza.zhuyitai.view.info.DashLineView;

import java.util.List;

/**
 * 前一个选中的变成未选中
 */
public class SelectInspectRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;//footer视图,算一个特殊的item

    private Activity activity;
    private LayoutInflater inflater;
    private List<VisitTicketsEntity> tickets;
    /**
     * Index of the chosen row. It equals tickets.size() when the footer is chosen, and a negative
     * value matches no row, so nothing is highlighted.
     */
    private int selectedPosition;
    /**
     * Ticket holder remembered as highlighted, so a tap elsewhere can un-highlight it without a
     * rebind. It is set to null when the footer is chosen.
     */
    private InspectViewHolder selectedInspectHolder;//选中的holder
    /**
     * Holder of the footer row, stored again on every footer bind.
     */
    private FooterViewHolder footerHolder;//footer的holder

    private SelectInspectPopup popup;

    public SelectInspectRecyclerAdapter(Activity activity
            , List<VisitTicketsEntity> tickets
            , SelectInspectPopup popup, int selectedPosition) {
        this.popup = popup;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.tickets = tickets;
        this.selectedPosition = selectedPosition;
    }

    /**
     * 更新选中状态
     */
    private void updateSelectedState(BaseViewHolder baseHolder, boolean isSelected) {
        // Null is tolerated because the remembered holders may not be set yet, for example before
        // the selected row has been bound.
        if (baseHolder == null) {
            return;
        }

        if (isSelected) {
            baseHolder.inspectName.setTextColor(DisplayUtils.getColor(R.color.white));
            baseHolder.mark.setTextColor(DisplayUtils.getColor(R.color.white));
            baseHolder.inspectPrice.setTextColor(DisplayUtils.getColor(R.color.white));
            baseHolder.unit.setTextColor(DisplayUtils.getColor(R.color.white));
            baseHolder.limit.setTextColor(DisplayUtils.getColor(R.color.white));
            // Selected style: white text over a cyan background, with leftMargin shown. The other
            // branch restores the normal colours and hides leftMargin.
            baseHolder.limit.setBackground(DisplayUtils.getDrawable(R.drawable.background_inspect_stoke_white_radius));
            baseHolder.layoutInspect.setBackgroundColor(DisplayUtils.getColor(R.color.textCyan));
            baseHolder.leftMargin.setVisibility(View.VISIBLE);
        } else {
            baseHolder.inspectName.setTextColor(DisplayUtils.getColor(R.color.textBlack));
            baseHolder.mark.setTextColor(DisplayUtils.getColor(R.color.red3));
            baseHolder.inspectPrice.setTextColor(DisplayUtils.getColor(R.color.red3));
            baseHolder.unit.setTextColor(DisplayUtils.getColor(R.color.textGrey2));
            baseHolder.limit.setTextColor(DisplayUtils.getColor(R.color.textGrey2));
            baseHolder.limit.setBackground(DisplayUtils.getDrawable(R.drawable.background_inspect_stoke_grey_radius));
            baseHolder.layoutInspect.setBackgroundColor(DisplayUtils.getColor(R.color.white));
            baseHolder.leftMargin.setVisibility(View.GONE);
        }
    }

    /**
     * 更新不可用的样式
     */
    private void setUnavailableStyle(BaseViewHolder baseHolder) {
        // Greys every text and uses the unselected backgrounds. It does not touch
        // selectedPosition.
        baseHolder.inspectName.setTextColor(DisplayUtils.getColor(R.color.textGrey));
        baseHolder.mark.setTextColor(DisplayUtils.getColor(R.color.textGrey));
        baseHolder.inspectPrice.setTextColor(DisplayUtils.getColor(R.color.textGrey));
        baseHolder.unit.setTextColor(DisplayUtils.getColor(R.color.textGrey));
        baseHolder.limit.setTextColor(DisplayUtils.getColor(R.color.textGrey));
        baseHolder.limit.setBackground(DisplayUtils.getDrawable(R.drawable.background_inspect_stoke_grey_radius));
        baseHolder.layoutInspect.setBackgroundColor(DisplayUtils.getColor(R.color.white));
        baseHolder.leftMargin.setVisibility(View.GONE);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }


    /**
     * 设置选中,并刷新数据
     */
    public void setSelectedPosition(int selectedPosition) {
        // Rebinding all rows restyles them from the new index and lets the bind pass set
        // selectedInspectHolder and footerHolder again.
        this.selectedPosition = selectedPosition;
        SelectInspectRecyclerAdapter.this.notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        if (tickets != null) {
            // For example, 3 tickets give 4 positions, with the footer at 3. A null list still
            // yields the footer alone.
            return tickets.size() + 1;//+1个footer
        }

        return 1;
    }


    @Override
    public int getItemViewType(int position) {
        // The footer is always the last position, which is tickets.size() whenever the list
        // exists.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }else{
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FooterViewHolder) {
            final FooterViewHolder viewHolder = (FooterViewHolder) holder;
            viewHolder.inspectName.setText("不参加考察");
            viewHolder.mark.setVisibility(View.INVISIBLE);
            viewHolder.inspectPrice.setVisibility(View.INVISIBLE);
            viewHolder.unit.setVisibility(View.INVISIBLE);
            viewHolder.limit.setVisibility(View.INVISIBLE);
            viewHolder.line.setVisibility(View.INVISIBLE);
            // The footer reuses the ticket layout, so the price, limit and separator views are
            // hidden and only the name is left. A 15dp bottom margin is set on its layout params.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.layoutInspect.getLayoutParams();
            params.bottomMargin = DisplayUtils.dp2px(activity, 15f);
            viewHolder.tipNeedExamine.setVisibility(View.GONE);
            updateSelectedState(viewHolder, position == selectedPosition);
            footerHolder = viewHolder;

            viewHolder.layoutInspect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //上一个取消选中,并更新数据
                    if (position != selectedPosition) {


                        // getItemCount() - 1 is the footer index, so this range covers the ticket
                        // rows. With 3 tickets and selectedPosition 1, the remembered ticket
                        // holder is un-highlighted before the footer takes over.
                        if (selectedPosition >= 0 && selectedPosition < getItemCount() - 1 && selectedInspectHolder != null) {
                            updateSelectedState(selectedInspectHolder, false);
                        } else if (selectedPosition == getItemCount() - 1 && footerHolder != null) {
                            updateSelectedState(footerHolder, false);
                        }

                        selectedPosition = position;
                        // No ticket is chosen now, so the remembered ticket holder is dropped.
                        selectedInspectHolder = null;
                    }

                    // This also runs when the footer was already chosen, which repeats the
                    // highlight.
                    updateSelectedState(footerHolder, true);
                }
            });

        }

        if (holder instanceof InspectViewHolder) {
            final InspectViewHolder viewHolder = (InspectViewHolder) holder;
            // Only non-footer positions reach here, so position is a valid ticket index.
            final VisitTicketsEntity ticket = tickets.get(position);

            viewHolder.inspectName.setText(ticket.ticket_name);
            viewHolder.inspectPrice.setText(ticket.ticket_price);
            // Shows max_buyers inside "限…人"; for example, 20 gives "限20人".
            viewHolder.limit.setText("限" + ticket.max_buyers + "人");

            // Only the exact string "1" shows the needs-audit tip; null or any other value hides
            // it.
            if ("1".equals(ticket.is_required_site_audit)) {
                viewHolder.tipNeedExamine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tipNeedExamine.setVisibility(View.GONE);
            }

            //不在报名时间内
            if (!DateUtils2.isNowBetween(ticket.ticket_start_time, ticket.ticket_end_time)){
                // Unavailable tickets are never highlighted, even at selectedPosition. Removing
                // the listener keeps a recycled holder from keeping the previous row's handler.
                setUnavailableStyle(viewHolder);
                viewHolder.layoutInspect.setOnClickListener(null);
            }
            else
            {
                updateSelectedState(viewHolder, position == selectedPosition ? true : false);

                //记录当前选中的holder
                if (position == selectedPosition) {
                    // Remembered so that a later tap on another row can un-highlight this one
                    // without a full rebind.
                    selectedInspectHolder = viewHolder;
                }


                viewHolder.layoutInspect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //上一个取消选中,并更新数据
                        if (position != selectedPosition) {
                            // With 3 tickets, a selectedPosition of 0..2 un-highlights the
                            // remembered ticket holder and 3 un-highlights the footer. A negative
                            // value skips both branches.
                            if (selectedPosition >= 0 && selectedPosition < tickets.size() && selectedInspectHolder != null) {
                                updateSelectedState(selectedInspectHolder, false);
                            } else if (selectedPosition == tickets.size() && footerHolder != null) {
                                updateSelectedState(footerHolder, false);
                            }

                            // The position captured at bind time becomes the selection, and this
                            // holder replaces the remembered one.
                            selectedPosition = position;
                            selectedInspectHolder = viewHolder;
                        }

                        updateSelectedState(viewHolder, true);
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Both view types inflate the same layout. They differ only in holder class, which
        // onBindViewHolder tells apart with instanceof.
        if (viewType == TYPE_ITEM) {
            View normalHolder = inflater.inflate(R.layout.item_active_select_inspect, viewGroup, false);
            return new InspectViewHolder(normalHolder);
        } else if (viewType == TYPE_FOOTER) {
            View footerHolder = inflater.inflate(R.layout.item_active_select_inspect, viewGroup, false);
            return new FooterViewHolder(footerHolder);
        }
        return null;
    }

    /**
     * Row fields shared by tickets and the footer, filled in by ButterKnife.bind through its
     * ViewBinding class.
     */
    class BaseViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.inspect_name)
        PFLightTextView inspectName;

        @BindView(R.id.mark)
        PFLightTextView mark;

        @BindView(R.id.inspect_price)
        PFLightTextView inspectPrice;

        @BindView(R.id.unit)
        PFLightTextView unit;

        @BindView(R.id.limit)
        PFLightTextView limit;

        @BindView(R.id.tip_need_examine)
        PFLightTextView tipNeedExamine;

        @BindView(R.id.image_selected)
        ImageView imageSelected;

        @BindView(R.id.line)
        DashLineView line;

        @BindView(R.id.layout_inspect)
        RelativeLayout layoutInspect;

        @BindView(R.id.left_margin)
        View leftMargin;

        public BaseViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Holder type for ticket rows; it adds no fields of its own.
     */
    class InspectViewHolder extends BaseViewHolder {

        public InspectViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder type for the footer row; its class is what sends onBindViewHolder into the footer
     * branch.
     */
    class FooterViewHolder extends BaseViewHolder {

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
