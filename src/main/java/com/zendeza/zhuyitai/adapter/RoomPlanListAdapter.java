/*
 * Feeds a RecyclerView list of room plans with up to three extra rows: an optional search-total
 * row at the top, an optional filter-label row after it, and a loading footer that is always last.
 * When reading from rows, plan-row positions are shifted by the number of header rows, and
 * appendRows applies the same shift when it reports inserts. The footer holder is kept after
 * binding, so setFooterLoadingVisible, hideFooterLoading and stopLoadMore can change its loading
 * view later, while footerLoadingVisible keeps the wanted state for the next bind. Clicking a plan
 * row opens its detail screen, and the label row's delete icon calls back into the list activity.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.RoomPlanList;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.RoomPlanDetailActivity;
import com.zendeza.zhuyitai.ui.RoomPlanListActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

public class RoomPlanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private final LayoutInflater inflater;
    private List<RoomPlanList.BodyBean.RowsBean> rows;
    /**
     * View-type codes returned by getItemViewType and matched again in onCreateViewHolder.
     */
    private int TYPE_FOOTER = 0;
    private int TYPE_ROOM_PLAN = 1;
    private int TYPE_SEARCH_TOTAL = 3;
    private int TYPE_ROOM_SCREEN = 4;
    /**
     * Wanted visibility of the footer's loading view, reapplied on every footer bind so it holds
     * across recycling.
     */
    private boolean footerLoadingVisible = true;
    /**
     * Last bound footer holder; it stays null until the footer is first bound, which is why every
     * method using it checks for null.
     */
    private FooterViewHolder footerHolder;
    private boolean hasScreenLabel = false;
    private String label;
    private boolean hasSearchTotal = false;
    private int totalCount;


    /**
     * rows is kept by reference, so appendRows grows the caller's list; the header flags, label
     * and totalCount have no setters and stay fixed.
     */
    public RoomPlanListAdapter(Context context, List<RoomPlanList.BodyBean.RowsBean> rows, boolean hasScreenLabel, String label, boolean hasSearchTotal, int totalCount) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.rows = rows;
        this.hasScreenLabel = hasScreenLabel;
        this.label = label;
        this.hasSearchTotal = hasSearchTotal;
        this.totalCount = totalCount;
    }

    /**
     * Stores the state even before a footer is bound; hiding uses INVISIBLE so the footer keeps
     * its height, unlike hideFooterLoading, which uses GONE.
     */
    public void setFooterLoadingVisible(boolean visible) {
        footerLoadingVisible = visible;
        if (footerHolder != null && footerHolder.loading != null) {
            if (visible)
                footerHolder.loading.setVisibility(View.VISIBLE);
            else
                footerHolder.loading.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows nothing at all, not even the footer or the header rows.
        if (rows == null || rows.isEmpty())
            return 0;
        // Plan rows plus the footer plus each enabled header; for example, 10 rows with both
        // headers give 13 items.
        return rows.size() + 1 + (hasSearchTotal ? 1 : 0) + (hasScreenLabel ? 1 : 0);

    }

    @Override
    public int getItemViewType(int position) {
        // Checked first, so the last position is always the footer.
        if (position == getItemCount() - 1)
            return TYPE_FOOTER;
        if (hasSearchTotal && position == 0)
            return TYPE_SEARCH_TOTAL;
        // The label row sits at 0 without a search-total row and at 1 with one.
        if (hasScreenLabel && position == (hasSearchTotal ? 1 : 0))
            return TYPE_ROOM_SCREEN;
        return TYPE_ROOM_PLAN;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            // Keeps this holder for later visibility calls, then reapplies the remembered state
            // because a rebound holder may show a stale one.
            footerHolder = (FooterViewHolder) holder;
            setFooterLoadingVisible(footerLoadingVisible);
            return;
        }
        if (holder instanceof RoomScreenHolder) {
            RoomScreenHolder roomScreenHolder = (RoomScreenHolder) holder;
            // The delete icon casts context to RoomPlanListActivity, so this row needs the adapter
            // to be built with that activity.
            roomScreenHolder.mPtvLabel.setText(label);
            //点击删除的回调
            roomScreenHolder.mIvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((RoomPlanListActivity) context).resetFilter();
                }
            });
        }
        // Shows totalCount as given to the constructor, not the number of loaded rows.
        if (holder instanceof SearchTotalHolder) {
            ((SearchTotalHolder) holder).mPtvNum.setText("" + totalCount);
        }
        if (holder instanceof RoomPlanHolder) {
            RoomPlanHolder roomPlanHolder = (RoomPlanHolder) holder;
            // Removes the header rows from the position; with both headers, position 2 reads
            // rows.get(0).
            final RoomPlanList.BodyBean.RowsBean row = rows.get(position - (hasSearchTotal ? 1 : 0) - (hasScreenLabel ? 1 : 0));
            // With the label row shown, plan rows at positions 1 and 2 get a 10dp top margin.
            // Every other plan row gets back the margin saved at holder creation, because a
            // recycled holder keeps whatever margin it had last.
            if (hasScreenLabel && (position==1 ||position==2)) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) roomPlanHolder.itemView.getLayoutParams();
                layoutParams.topMargin = DisplayUtils.dp2px(context, 10f);

            } else {
                ((RecyclerView.LayoutParams) roomPlanHolder.itemView.getLayoutParams()).topMargin = roomPlanHolder.defaultTopMargin;
            }
            ImageLoader.loadImage(roomPlanHolder.mSdvRoom, row.smallImg);
            roomPlanHolder.mPtvTitle.setText(row.name);
            // The prefixed source line shows only for a non-empty source; otherwise GONE removes
            // it from the layout.
            if (!TextUtils.isEmpty(row.source)) {
                roomPlanHolder.mPtvSource.setText("方案来源：" + row.source);
                roomPlanHolder.mPtvSource.setVisibility(View.VISIBLE);
            } else
                roomPlanHolder.mPtvSource.setVisibility(View.GONE);
            // The buy-state icon shows only for rows with ifSale set.
            if (row.ifSale) {
                roomPlanHolder.mIvBuyState.setVisibility(View.VISIBLE);
            } else roomPlanHolder.mIvBuyState.setVisibility(View.GONE);
            // The listener captures this bind's final row, so a recycled holder opens the plan it
            // currently shows.
            roomPlanHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RoomPlanDetailActivity.start4(context, row.houseId, row.name);
                }
            });
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View inflate = inflater.inflate(R.layout.foot_loading_topmargin, viewGroup, false);
            return new FooterViewHolder(inflate);
        }
        if (viewType == TYPE_SEARCH_TOTAL) {
            View inflate = inflater.inflate(R.layout.item_roomsearch_total, viewGroup, false);
            return new SearchTotalHolder(inflate);
        }
        if (viewType == TYPE_ROOM_SCREEN) {
            View inflate = inflater.inflate(R.layout.item_roomscreen_label, viewGroup, false);
            return new RoomScreenHolder(inflate);
        }
        if (viewType == TYPE_ROOM_PLAN) {
            View inflate = inflater.inflate(R.layout.item_roomplan_list, viewGroup, false);
            return new RoomPlanHolder(inflate);
        }
        // Not reached for the four types getItemViewType returns.
        return null;
    }

    /**
     * Removes the loading view from the layout but leaves footerLoadingVisible unchanged, so the
     * next footer bind restores the remembered state.
     */
    public void hideFooterLoading() {
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the hidden state; if a footer is bound, it also hides the loading view and scrolls the
     * list up by that view's height, so recyclerView must be non-null then.
     */
    public void stopLoadMore(RecyclerView recyclerView) {
        footerLoadingVisible = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            recyclerView.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    public void appendRows(List<RoomPlanList.BodyBean.RowsBean> newRows) {
        int start = rows.size();
        rows.addAll(newRows);
        // From an empty list, every item is reported at once, headers and footer included, since
        // getItemCount was 0 before. Otherwise the new rows are reported after the old ones,
        // offset by the headers; for example, 10 old rows plus a search total put 5 new rows at
        // positions 11 to 15.
        if (start == 0) {
            notifyItemRangeInserted(0, getItemCount());
            return;
        }
        notifyItemRangeInserted(start + (hasSearchTotal ? 1 : 0) + (hasScreenLabel ? 1 : 0), newRows.size());
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class RoomPlanHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.sdv_room)
        SimpleDraweeView mSdvRoom;
        @BindView(R.id.iv_buy_state)
        ImageView mIvBuyState;
        @BindView(R.id.ptv_title)
        PFLightTextView mPtvTitle;
        @BindView(R.id.ptv_source)
        PFLightTextView mPtvSource;
        /**
         * Top margin from the layout, saved once so binding can undo the 10dp margin on recycled
         * rows.
         */
        int defaultTopMargin;

        public RoomPlanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The cast works because inflating with the parent RecyclerView gives
            // RecyclerView.LayoutParams, which extend MarginLayoutParams.
            defaultTopMargin = ((ViewGroup.MarginLayoutParams) itemView.getLayoutParams()).topMargin;
        }
    }

    class SearchTotalHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ptv_num)
        PFLightTextView mPtvNum;

        public SearchTotalHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class RoomScreenHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ptv_label)
        PFLightTextView mPtvLabel;
        @BindView(R.id.iv_delete)
        ImageView mIvDelete;


        public RoomScreenHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
