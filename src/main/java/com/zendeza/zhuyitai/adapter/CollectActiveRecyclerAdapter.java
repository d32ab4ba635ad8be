/*
 * Feeds a RecyclerView with the user's collected activities, followed by one trailing loading
 * footer. Each item row shows a picture, a title with a status icon, a time range, a place and an
 * optional category. Clicking a row opens ActiveDetailActivity, and a long press starts removal
 * through ActiveLongClickListener. The bound footer holder is remembered so setFooterLoading,
 * hideFooter and stopLoadMore can change its loading view later. loadMoreEnabled keeps the wanted
 * state for whenever the footer is bound again. The list passed in is held and changed in place by
 * removeItem and appendItems.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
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
import com.zendeza.zhuyitai.bean.CollectActiveList;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.ActiveDetailActivity;
import com.zendeza.zhuyitai.view.CenteredImageSpan;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.List;

public class CollectActiveRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // status icons, indexed by enroll_status
    private int[] statusIcons = {R.drawable.active_soon_start, R.drawable.active_soon_start,
            R.drawable.active_register, R.drawable.active_end};


    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private LayoutInflater inflater;
    private boolean loadMoreEnabled = true;
    private FooterViewHolder footerHolder;
    /**
     * The Activity is held weakly so the adapter does not keep it alive. The long-click and cancel
     * listeners read this field, so it is package-visible.
     */
    WeakReference<Activity> activityRef;
    private List<CollectActiveList.BodyEntity.UserActiveListEntity> items;

    /**
     * removeItem shows this view once the list becomes empty; nothing here hides it again.
     */
    private View emptyView;

    public CollectActiveRecyclerAdapter(Activity context, List<CollectActiveList.BodyEntity.UserActiveListEntity> items, View emptyView) {
        this.inflater = LayoutInflater.from(context);
        this.activityRef = new WeakReference<>(context);
        this.items = items;
        this.emptyView = emptyView;
    }

    /**
     * The footer always takes the last position: with 3 items getItemCount is 4 and position 3 is
     * the footer.
     */
    private boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    /**
     * The range change after the removal rebinds the rows that moved up, so each one's long-click
     * listener gets its new position.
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
     * A null list is ignored and the current one kept; otherwise the reference is replaced and
     * every row redrawn.
     */
    public void setItems(List<CollectActiveList.BodyEntity.UserActiveListEntity> items) {
        if (items != null) {

            this.items = items;
            notifyDataSetChanged();
        }
    }

    /**
     * Here items.size() is the parameter, the number of added rows. With 5 existing and 3 new
     * rows, the insertion is reported at positions 5 to 7, and the footer moves to 8.
     */
    public void appendItems(List<CollectActiveList.BodyEntity.UserActiveListEntity> items) {
        int oldSzie = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(oldSzie, items.size());
    }

    /**
     * The state is stored first so a footer bound later still gets it; INVISIBLE, unlike GONE,
     * keeps the footer's height.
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
        // With no list there is no row at all, not even the footer; an empty list yields one row,
        // the footer.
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
        // Binding the footer captures its holder for later visibility changes and reapplies the
        // stored loading state.
        if (holder instanceof FooterViewHolder) {
            footerHolder = (FooterViewHolder) holder;
            setFooterLoading(loadMoreEnabled);
            return;
        }

        final CollectActiveList.BodyEntity.UserActiveListEntity entity = items.get(position);
        if (holder instanceof ActiveViewHolder) {
            ActiveViewHolder mHolder = (ActiveViewHolder) holder;
            ImageLoader.loadImage(mHolder.image, entity.active_pic);
            mHolder.textTitle.setText(entity.active_name);
            String info;
            // The two trailing spaces give the span a character to replace: it covers only the
            // last space, so the icon sits one space after the name.
            String text = entity.active_name + "  ";
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            Drawable icon = DisplayUtils.getDrawable(statusIcons[entity.enroll_status]);
            // The drawable gets bounds of its minimum size, because an image span draws the
            // drawable within its bounds.
            icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
            CenteredImageSpan span = new CenteredImageSpan(icon);
            builder.setSpan(span, builder.length() - 1, builder.length(), 1);
            mHolder.textTitle.setText(builder);
            // Comparing against the literal also copes with a null online_type, which falls
            // through to the city.
            if ("2".equals(entity.online_type)) {
                mHolder.textPlace.setText("\u7ebf\u4e0a\u6d3b\u52a8");
            } else {
                mHolder.textPlace.setText(entity.hold_city);
            }
            info = DateUtils2.formatChineseDate(entity.hold_start_time) + " - " + DateUtils2.formatChineseDate(entity.hold_end_time);
            mHolder.textTime.setText(info);
            String classInfo = entity.category_name;
            // A null or empty category hides the view with GONE; otherwise the view is made
            // visible again, since reused holders may still have it hidden.
            if (!TextUtils.isEmpty(classInfo)) {
                mHolder.textClass.setText(classInfo);
                mHolder.textClass.setVisibility(View.VISIBLE);
            } else {
                mHolder.textClass.setVisibility(View.GONE);
            }
            mHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activityRef.get(), ActiveDetailActivity.class);
                    // The detail screen receives this row's active_id under the "activeId" extra.
                    intent.putExtra("activeId", entity.active_id);
                    activityRef.get().startActivity(intent);
                }
            });

            final String activeId = entity.active_id;
            // The listener keeps the position as of this bind; the range change in removeItem
            // rebinds later rows so it stays current.
            mHolder.itemView.setOnLongClickListener(new ActiveLongClickListener(this, activeId, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View layout = inflater.inflate(R.layout.foot_loading, parent, false);
            return new FooterViewHolder(layout);
        } else if (viewType == TYPE_ITEM) {
            View layout = inflater.inflate(R.layout.item_active_collect_list, parent, false);
            return new ActiveViewHolder(layout);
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
     * Besides hiding the loading view, this scrolls up by its height so the blank footer area
     * leaves the screen.
     */
    public void stopLoadMore(RecyclerView view) {
        loadMoreEnabled = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            view.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    class ActiveViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.text_title)
        PFLightTextView textTitle;
        @BindView(R.id.text_time)
        PFLightTextView textTime;
        @BindView(R.id.text_place)
        PFLightTextView textPlace;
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
}
