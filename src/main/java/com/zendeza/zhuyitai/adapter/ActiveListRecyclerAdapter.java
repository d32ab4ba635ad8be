/*
 * Feeds a RecyclerView with activity rows followed by one loading footer. Once a list is set, the
 * footer takes the last position, so getItemCount adds one and getItemViewType picks the type from
 * the position. onCreateViewHolder inflates the matching layout, and onBindViewHolder either fills
 * a row or remembers the footer holder. Paging callers append rows with addActives and report the
 * end through setHasMore or stopLoadMore, which reach the footer's loading view through that
 * remembered holder.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.ActiveList;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.ui.ActiveDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.List;

public class ActiveListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater inflater;
    private List<ActiveList.BodyEntity.ActivesEntity> actives;
    /**
     * The activity is held weakly so the adapter does not keep it alive; clicks read it back at
     * click time.
     */
    private WeakReference<Activity> activityRef;
    /**
     * Holds the footer holder bound most recently, so the loading view can be changed outside
     * onBindViewHolder. It stays null until the footer is first bound.
     */
    private FooterViewHolder footerHolder;

    private static final int itemType = 1;//列表item type
    private static final int footerType = 2;//列表footer type
    private boolean hasMore = true;
    private boolean compact;

    public ActiveListRecyclerAdapter(Activity activity, List<ActiveList.BodyEntity.ActivesEntity> actives, boolean compact) {
        this.inflater = LayoutInflater.from(activity);
        this.activityRef = new WeakReference<Activity>(activity);
        this.actives = actives;
        this.compact = compact;
    }

    private boolean isLastPosition(int position) {
        return position == getItemCount() - 1;
    }

    public void setActives(List<ActiveList.BodyEntity.ActivesEntity> actives) {
        if (null != actives) {
            this.actives = actives;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends in place to the current list, which must already be set, so the caller's list grows
     * too. The new rows are announced from the old size, the footer's former position. With 5 rows
     * the footer sits at 5; adding 3 inserts positions 5 to 7 and the footer moves to 8.
     */
    public void addActives(List<ActiveList.BodyEntity.ActivesEntity> actives) {
        int old = this.actives.size();
        this.actives.addAll(actives);
        notifyItemRangeInserted(old, actives.size());
    }

    /**
     * INVISIBLE keeps the footer's height, unlike the GONE used by hideFooterLoading. If no footer
     * has been bound yet, only the flag changes, and the next footer bind applies it.
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        if (null != footerHolder && null != footerHolder.loading) {
            if (hasMore) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reserves one extra slot for the footer. With 3 activities there are 4 positions: 0 to 2
        // are rows and 3 is the footer. An empty list still yields the footer at 0, while a null
        // list yields nothing.
        if (null != actives) {
            return actives.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (isLastPosition(position)) {
            return footerType;
        } else {
            return itemType;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binding the footer records its holder and reapplies hasMore, because the loading view
        // may have been recreated after the flag last changed.
        if (holder instanceof FooterViewHolder) {
            footerHolder = (FooterViewHolder) holder;
            setHasMore(hasMore);
        } else {
            final ActiveList.BodyEntity.ActivesEntity active = actives.get(position);

            if (holder instanceof ActiveViewHolder) {
                ActiveViewHolder activeHolder = (ActiveViewHolder) holder;
                ImageLoader.loadImage(activeHolder.image, active.active_pic);
                activeHolder.textTitle.setText(active.active_name);
                // When online_type is "2", the fixed online-event label replaces the city.
                if ("2".equals(active.online_type)) {
                    activeHolder.textPlace.setText("线上活动");
                } else {
                    activeHolder.textPlace.setText(active.hold_city);
                }
                String time = DateUtils2.formatDashDate(active.hold_start_time);
                activeHolder.textTime.setText(time);

                String maxPrice = CommonUtils.formatTwoDecimalsFromString(active.max_ticket_price);
                // A missing maximum price, or one that formats to 0.00, marks the activity free:
                // the price sign is hidden and the suffix is cleared. Otherwise the formatted
                // minimum price is shown with a from suffix.
                if (TextUtils.isEmpty(active.max_ticket_price) || "0.00".equals(maxPrice)) {
                    activeHolder.signPrice.setVisibility(View.GONE);
                    activeHolder.textPrice.setText("免费");
                    activeHolder.tipPrice.setText("");
                } else {
                    String minPrice = CommonUtils.formatTwoDecimalsFromString(active.min_ticket_price);
                    activeHolder.signPrice.setVisibility(View.VISIBLE);
                    activeHolder.textPrice.setText(minPrice);
                    activeHolder.tipPrice.setText(" 起");

                    //价格小数部分字体变小
                    int index = minPrice.indexOf(".");
                    // For minPrice "128.50" the dot is at index 3, so the span covers indexes 4 to
                    // 6, the digits 50. A price without a dot gives -1 and is shown unstyled.
                    if (index > 0) {
                        SpannableStringBuilder spanBDProcess = new SpannableStringBuilder(minPrice);
                        spanBDProcess.setSpan(new AbsoluteSizeSpan(12, true), index + 1, minPrice.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//dp
                        activeHolder.textPrice.setText(spanBDProcess);
                    }
                }

                activeHolder.textCount.setText(active.enroll_num);
                activeHolder.textDescribe.setText(active.active_profile);
                activeHolder.textClass.setVisibility(View.GONE);

                // The listener is set on every bind, so a recycled row opens the detail screen for
                // the activity it now shows, passing active_id as activeId.
                activeHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activityRef.get(), ActiveDetailActivity.class);
                        intent.putExtra("activeId", active.active_id);
                        activityRef.get().startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == footerType) {
            View itemView = inflater.inflate(R.layout.foot_loading, parent, false);
            holder = new FooterViewHolder(itemView);
        } else if (viewType == itemType) {
            View itemView = inflater.inflate(R.layout.item_active, parent, false);
            holder = new ActiveViewHolder(itemView);
        }
        return holder;
    }

    class ActiveViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.text_title)
        PFLightTextView textTitle;
        @BindView(R.id.text_place)
        PFLightTextView textPlace;
        @BindView(R.id.text_time)
        PFLightTextView textTime;
        @BindView(R.id.sign_price)
        PFLightTextView signPrice;
        @BindView(R.id.text_price)
        PFLightTextView textPrice;
        @BindView(R.id.tip_price)
        PFLightTextView tipPrice;
        @BindView(R.id.text_count)
        PFLightTextView textCount;
        @BindView(R.id.text_describe)
        PFLightTextView textDescribe;
        @BindView(R.id.text_class)
        PFLightTextView textClass;

        public ActiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * GONE collapses the footer's space, unlike the INVISIBLE used by setHasMore and stopLoadMore.
     * hasMore is left unchanged, so a later footer bind can show the loading view again.
     */
    public void hideFooterLoading() {
        if (null != footerHolder && null != footerHolder.loading) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the end of paging and hides the loading view, then scrolls the list back by that
     * view's height so the blank footer area slides out of sight. hasMore is set directly, so a
     * footer bound later stays invisible. When no footer has been bound, nothing scrolls.
     */
    public void stopLoadMore(RecyclerView recyclerView) {
        hasMore = false;
        if (null != footerHolder && null != footerHolder.loading) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            recyclerView.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }
}
