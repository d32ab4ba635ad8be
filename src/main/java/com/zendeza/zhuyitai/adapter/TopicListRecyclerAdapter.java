/*
 * Shows a topic list in a RecyclerView as one row per topic plus a trailing footer with a loading
 * indicator, counted as the list size plus one. Each row shows a title, cover image and summary, a
 * marker icon picked by the topic's data type, and up to three news titles, each with a bullet and
 * an optional new badge drawn as compound drawables. The footer holder is cached on bind so the
 * footer methods can change its visibility, and tapping a row opens either an info screen by id or
 * a web page by link.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.TopicList;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.InfoH5Activity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.List;

public class TopicListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static int TYPE_ITEM = 1;
    private final static int TYPE_FOOTER = 2;
    private LayoutInflater inflater;
    /**
     * Null until the footer is first bound; every footer method checks it before touching the
     * indicator.
     */
    private FooterViewHolder footerHolder;
    private WeakReference<Activity> activityRef;
    private List<TopicList.SearchListBean> items;
    private boolean hasMore = true;

    public TopicListRecyclerAdapter(Activity activity, List<TopicList.SearchListBean> items) {
        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<>(activity);
        this.items = items;
    }

    //判断是否是脚步item
    private boolean isFooterPosition(int position) {
        // True only for the position after the last topic; with 4 topics the count is 5 and
        // position 4 is the footer. A null list gives a count of 0, so nothing matches.
        return position == getItemCount() - 1;
    }

    /**
     * Adds to the end of the list the adapter holds, so the caller's list changes too; with 6
     * topics and 3 appended, positions 6 to 8 are inserted and the footer moves to 9.
     */
    public void addItems(List<TopicList.SearchListBean> appends) {
        int oldSize = items.size();
        items.addAll(appends);
        notifyItemRangeInserted(oldSize, appends.size());
    }

    /**
     * INVISIBLE keeps the footer's height so the list does not shift; the value is stored even
     * before any footer is bound, and each footer bind reapplies it.
     */
    public void setHasMore(boolean b) {
        hasMore = b;
        if (footerHolder != null && footerHolder.loading != null) {
            if (hasMore) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            return items.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            footerHolder = (FooterViewHolder) holder;
            setHasMore(hasMore);
        } else if (holder instanceof TopicViewHolder) {
            final TopicViewHolder viewHolder = (TopicViewHolder) holder;

            TopicList.SearchListBean bean = items.get(position);

            // Data type 3 shows only the report marker, 2 only the column marker, and any other
            // value, null included, hides both; both are always set because the holder may be
            // recycled from another row.
            if ("3".equals(bean.data_type)) {
                viewHolder.imageReport.setVisibility(View.VISIBLE);
                viewHolder.imageColumn.setVisibility(View.GONE);
            } else if ("2".equals(bean.data_type)) {
                viewHolder.imageColumn.setVisibility(View.VISIBLE);
                viewHolder.imageReport.setVisibility(View.GONE);
            } else {
                viewHolder.imageColumn.setVisibility(View.GONE);
                viewHolder.imageReport.setVisibility(View.GONE);

            }
            viewHolder.textTitle.setText(bean.title);
            ImageLoader.loadImage(viewHolder.image, bean.img);
            viewHolder.textIntro.setText(bean.summary);

            // All three news rows are reset first, since a recycled holder may still show rows
            // from its earlier topic; rows with no entry or an empty title stay hidden.
            viewHolder.info1.setVisibility(View.INVISIBLE);
            viewHolder.info2.setVisibility(View.INVISIBLE);
            viewHolder.info3.setVisibility(View.INVISIBLE);

            if (bean.news_list != null && !bean.news_list.isEmpty()) {
                PFLightTextView[] infos = new PFLightTextView[]{viewHolder.info1, viewHolder.info2, viewHolder.info3};

                // only as many news entries as there are info rows can be shown
                for (int i = 0; i < bean.news_list.size() && i < infos.length; i++) {
                    if (!TextUtils.isEmpty(bean.news_list.get(i).title)) {
                        infos[i].setVisibility(View.VISIBLE);
                        infos[i].setText(bean.news_list.get(i).title);
                        // A news_icon of 1 adds the new badge on the right; otherwise the right
                        // drawable is cleared, which also removes a badge left from a recycled
                        // row.
                        if ("1".equals(bean.news_list.get(i).news_icon)) {
                            applyDrawables(infos[i], true);
                        } else {
                            applyDrawables(infos[i], false);
                        }
                    }
                }
            }

            final String id = bean.id;
            final String dataType = bean.data_type;
            final String linkUrl = bean.link_url;
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        // Data type 1 opens InfoH5Activity with the topic id, even if the link is
                        // empty; any other type opens the web screen only when link_url is
                        // non-empty, and otherwise the tap does nothing.
                        if ("1".equals(dataType)) {
                            Intent intent = new Intent(activityRef.get(), InfoH5Activity.class);
                            intent.putExtra("infoId", id);
                            activityRef.get().startActivity(intent);
                        } else if (!TextUtils.isEmpty(linkUrl)) {
                            Intent intent = new Intent(activityRef.get(), H5Activity.class);
                            intent.putExtra("h5_url", linkUrl);
                            intent.putExtra("toolbar_title", "");
                            intent.putExtra("has_share", "share");
                            activityRef.get().startActivity(intent);
                        }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.foot_loading, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_topic_list, parent, false);
            return new TopicViewHolder(view);
        }
        return null;
    }

    /**
     * setCompoundDrawables draws with the bounds already on each drawable, so each is given its
     * minimum size first; the bullet always goes on the left, the badge on the right only when
     * newIcon is set, and both cases use a 5 dp gap converted to pixels.
     */
    private void applyDrawables(TextView textView, boolean newIcon) {
        Drawable divide = ContextCompat.getDrawable(activityRef.get(), R.drawable.point_grey);
        divide.setBounds(0, 0, divide.getMinimumWidth(), divide.getMinimumHeight());
        if (newIcon) {
            Drawable state = ContextCompat.getDrawable(activityRef.get(), R.drawable.topic_new);
            state.setBounds(0, 0, state.getMinimumWidth(), state.getMinimumHeight());

            textView.setCompoundDrawables(divide, null, state, null);
            textView.setCompoundDrawablePadding(DisplayUtils.dp2px(activityRef.get(), 5.0F));
        } else {
            textView.setCompoundDrawables(divide, null, null, null);
            textView.setCompoundDrawablePadding(DisplayUtils.dp2px(activityRef.get(), 5.0F));
        }
    }

    /**
     * GONE drops the footer's space but keeps hasMore, so a later bind of the footer brings it
     * back according to the stored flag.
     */
    public void hideLoading() {
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Clears hasMore, hides the indicator while keeping its space, then scrolls up by its height,
     * for example -60 for a 60 pixel footer; with no footer bound only the flag changes.
     */
    public void hideLoadingWithScroll(RecyclerView v) {
        hasMore = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            v.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class TopicViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_title)
        PFLightTextView textTitle;
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.text_intro)
        PFLightTextView textIntro;
        @BindView(R.id.info_1)
        PFLightTextView info1;
        @BindView(R.id.info_2)
        PFLightTextView info2;
        @BindView(R.id.info_3)
        PFLightTextView info3;
        @BindView(R.id.image_report)
        ImageView imageReport;
        @BindView(R.id.image_column)
        ImageView imageColumn;

        public TopicViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
