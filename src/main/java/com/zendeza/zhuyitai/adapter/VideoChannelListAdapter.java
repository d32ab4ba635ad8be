/*
 * RecyclerView adapter for a list of video entries followed by one loading footer row.
 * getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder agree that the last row
 * is the footer, and that it exists only while the list is non-empty. Rows open
 * VideoDetailActivity on click and, when enabled, show the unfavorite dialog on long press. The
 * footer's visibility goes through the last bound FooterViewHolder, and hasMore is kept so that a
 * footer bound later shows the same state.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.VideoColumnList;
import com.zendeza.zhuyitai.ui.VideoDetailActivity;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

public class VideoChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Package-visible so that ItemLongClickListener and ConfirmDialogListener can reach it.
     */
    Activity activity;
    private final LayoutInflater inflater;
    private int footerViewType = 0;
    private int itemViewType = 1;
    /**
     * Remembered loading state, applied whenever a footer is bound.
     */
    private boolean hasMore = true;
    private List<VideoColumnList.BodyBean.ListBean> items;
    /**
     * Most recently bound footer; it stays null until one is bound.
     */
    private FooterViewHolder footerHolder;
    private boolean longClickEnabled = false;
    /**
     * May be null; it is shown only when a removal leaves the list empty.
     */
    private View emptyView;

    public VideoChannelListAdapter(Activity activity, List<VideoColumnList.BodyBean.ListBean> list) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = list;
    }

    public VideoChannelListAdapter(Activity activity, List<VideoColumnList.BodyBean.ListBean>
            list, boolean longClickEnabled, View emptyView) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = list;
        this.longClickEnabled = longClickEnabled;
        this.emptyView = emptyView;
    }

    /**
     * Removes one item and, when the list becomes empty, shows emptyView if there is one. The
     * footer goes with the last item.
     */
    public void removeAt(int position) {
        LogUtils.logLong("delete position  " + position);
        items.remove(position);
        // With three items (four rows), removing position 1 reports one removed row, then rows
        // 1..2 as changed so they are rebound with their new positions. With one item, removing
        // position 0 reports two removed rows and zero changed.
        notifyItemRangeRemoved(position, items.isEmpty() ? 2 : 1);
        notifyItemRangeChanged(position, getItemCount() - position);
        if (items.size() == 0 && emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * New rows are reported starting at the old size, which is the footer's old position, so the
     * footer moves down after them. On an empty list the footer is reported with them.
     */
    public void appendItems(List<VideoColumnList.BodyBean.ListBean> moreList) {
        int oldItemCount = items.size();
        int oldRowCount = getItemCount();
        items.addAll(moreList);
        // For example, 5 items (6 rows) plus 3 new ones inserts 3 rows at 5. An empty list plus 3
        // inserts 4 rows at 0.
        notifyItemRangeInserted(oldItemCount, getItemCount() - oldRowCount);
    }

    public void setLoadingVisible(boolean visible) {
        // Stored even without a footer so the next bind applies it; INVISIBLE keeps the footer's
        // height.
        this.hasMore = visible;
        if (footerHolder != null) {
            if (footerHolder.loading != null) {
                if (visible) {
                    footerHolder.loading.setVisibility(View.VISIBLE);
                } else {
                    footerHolder.loading.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        if (items != null && !items.isEmpty()) {
            // One extra row holds the footer; an empty or null list shows no rows at all, not even
            // the footer.
            return items.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return footerViewType;
        } else {
            return itemViewType;
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == footerViewType) {
            View footer = inflater.inflate(R.layout.foot_loading_bottom_space, parent, false);
            viewHolder = new FooterViewHolder(footer);
        } else if (viewType == itemViewType) {
            View item = inflater.inflate(R.layout.item_video_channel_list, parent, false);
            viewHolder = new VideoHolder(item);
        }
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            // Keeps this holder so that later calls to setLoadingVisible, hideLoading and
            // onNoMoreData can reach it.
            footerHolder = (FooterViewHolder) holder;
            setLoadingVisible(hasMore);
        } else if (holder instanceof VideoHolder) {
            VideoHolder videoHolder = (VideoHolder) holder;
            final VideoColumnList.BodyBean.ListBean item = items.get(position);
            ImageLoader.loadImage(videoHolder.image, item.coverUrl);
            videoHolder.textTitle.setText(item.title);
            final String articleId = item.articleId;
            videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, VideoDetailActivity.class);
                    intent.putExtra("articleId", articleId);
                    activity.startActivity(intent);
                }
            });
            // position is captured at bind time; the range-changed notices sent after a removal
            // rebind the shifted rows with their new positions.
            if (longClickEnabled) {
                videoHolder.itemView.setOnLongClickListener(new
                        ItemLongClickListener(this, articleId, position));
            }


        }
    }

    public void hideLoading() {
        if (footerHolder != null) {
            if (footerHolder.loading != null) {
                // GONE collapses the footer but leaves hasMore unchanged, so a rebind restores the
                // earlier state.
                footerHolder.loading.setVisibility(View.GONE);
            }
        }
    }

    public void onNoMoreData(RecyclerView recyclerView) {
        hasMore = false;
        if (footerHolder != null) {
            if (footerHolder.loading != null) {
                footerHolder.loading.setVisibility(View.INVISIBLE);
                // Scrolls up by the loading view's height, pulling the now-blank footer area out
                // of view.
                recyclerView.smoothScrollBy(0, -footerHolder.loading.getHeight());
            }
        }
    }


    /**
     * Removes only the first item with a matching articleId. Does nothing when no item matches.
     * The footer goes with the last item.
     */
    public void removeById(String articleId) {
        int delete_position = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).articleId.equals(articleId)) {
                delete_position = i;
                break;
            }
        }
        if (delete_position >= 0) {
            items.remove(delete_position);
            notifyItemRangeRemoved(delete_position, items.isEmpty() ? 2 : 1);
            notifyItemRangeChanged(delete_position, getItemCount() - delete_position);
            if (items.size() == 0 && emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row views; ButterKnife.bind fills image and textTitle through the matching ViewBinding
     * class.
     */
    class VideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.text_title)
        PFLightTextView textTitle;

        public VideoHolder(View itemView) {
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
