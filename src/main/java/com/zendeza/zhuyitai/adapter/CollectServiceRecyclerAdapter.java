/*
 * Feeds a RecyclerView with the user's collected services, followed by one trailing loading
 * footer. Each service row shows a picture, a name and up to two tags. Clicking a row opens
 * ServiceDetailActivity, and a long press starts removal through ServiceLongClickListener with the
 * service and collect ids. The bound footer holder is remembered so setFooterLoading, hideFooter
 * and stopLoadMore can change its loading view later. loadMoreEnabled carries the wanted state for
 * when the footer is rebound. The list passed in is changed in place by removeItem and
 * appendItems.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.CollectServiceList;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.ServiceDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.List;

public class CollectServiceRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private LayoutInflater inflater;
    private boolean loadMoreEnabled = true;
    private FooterViewHolder footerHolder;
    /**
     * The Activity is held weakly so the adapter does not keep it alive; the long-click and cancel
     * listeners read it, so it is package-visible.
     */
    WeakReference<Activity> activityRef;
    private List<CollectServiceList.BodyEntity.CollectListEntity> items;

    /**
     * removeItem shows this view when the last item goes; nothing here hides it again.
     */
    private View emptyView;

    public CollectServiceRecyclerAdapter(Activity context, List<CollectServiceList.BodyEntity.CollectListEntity> items, View emptyView) {
        this.inflater = LayoutInflater.from(context);
        this.activityRef = new WeakReference<>(context);
        this.items = items;
        this.emptyView = emptyView;
    }

    /**
     * The footer is always the last position: 4 services give 5 rows, and position 4 is the
     * footer.
     */
    private boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    /**
     * The range change rebinds the rows after the removed one so their long-click listeners get
     * the shifted positions.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size() - position + 1);
        if (items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * items.size() here is the parameter, so 6 old plus 2 new rows are reported as inserted at
     * positions 6 and 7, ahead of the footer.
     */
    public void appendItems(List<CollectServiceList.BodyEntity.CollectListEntity> items) {
        int oldSzie = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(oldSzie, items.size());
    }

    /**
     * The flag is stored first so a footer bound later picks it up; INVISIBLE keeps the footer's
     * height, unlike GONE.
     */
    public void setFooterLoading(boolean loading) {
        this.loadMoreEnabled = loading;
        if (footerHolder != null && footerHolder.loading != null) {
            if (loading) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, not even the footer; an empty list gives just the footer.
        return items != null ? items.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The footer holder is captured here for later visibility changes, and the stored loading
        // state is reapplied.
        if (holder instanceof FooterViewHolder) {
            footerHolder = (FooterViewHolder) holder;
            setFooterLoading(loadMoreEnabled);
            return;
        } else if (holder instanceof ServiceHolder) {
            final CollectServiceList.BodyEntity.CollectListEntity entity = items.get(position);
            ServiceHolder serviceHolder = (ServiceHolder) holder;
            ImageLoader.loadImage(serviceHolder.image, entity.wisdom_pic);
            serviceHolder.textServiceTitle.setText(entity.wisdom_name);
            // Shows at most the first two tags. A blank tag name leaves its view empty.
            serviceHolder.textServiceTag1.setText("");
            serviceHolder.textServiceTag2.setText("");
            if (entity.tags != null && entity.tags.size() > 0) {
                if (!TextUtils.isEmpty(entity.tags.get(0).tag_name)) {
                    serviceHolder.textServiceTag1.setText(entity.tags.get(0).tag_name);
                }
                if (entity.tags.size() > 1 && !TextUtils.isEmpty(entity.tags.get(1).tag_name)) {
                    serviceHolder.textServiceTag2.setText(entity.tags.get(1).tag_name);
                }
            }
            final String serviceId = entity.wisdom_id;
            serviceHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activityRef.get(), ServiceDetailActivity.class);
                    // The detail screen receives the service id under the "service_id" extra.
                    intent.putExtra("service_id", serviceId);
                    activityRef.get().startActivity(intent);
                }
            });

            final String collect_id = entity.collect_id;
            // The listener keeps this bind's position; removeItem's range change rebinds later
            // rows to keep it current.
            serviceHolder.itemView.setOnLongClickListener(new ServiceLongClickListener(this, serviceId, collect_id, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View layout = inflater.inflate(R.layout.foot_loading, parent, false);
            return new FooterViewHolder(layout);
        } else if (viewType == TYPE_ITEM) {
            View layout = inflater.inflate(R.layout.item_pro_server_service, parent, false);
            com.zhy.autolayout.utils.AutoUtils.auto(layout);
            return new ServiceHolder(layout);
        }
        // Only the two declared view types are expected here.
        return null;
    }

    public void hideFooter() {
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the loading view and scrolls back by its height so the empty footer area leaves the
     * screen.
     */
    public void stopLoadMore(RecyclerView view) {
        loadMoreEnabled = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            view.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    /**
     * ButterKnife.bind fills these fields through the matching ViewBinding class.
     */
    class ServiceHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.text_service_title)
        PFLightTextView textServiceTitle;
        @BindView(R.id.text_service_tag1)
        PFLightTextView textServiceTag1;
        @BindView(R.id.text_service_tag2)
        PFLightTextView textServiceTag2;

        public ServiceHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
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
}
