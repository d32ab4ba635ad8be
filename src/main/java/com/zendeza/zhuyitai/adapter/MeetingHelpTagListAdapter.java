/*
 * Feeds a RecyclerView with InfoListEntity rows for one help topic, followed by a loading footer
 * in the last position. A null or empty list shows nothing at all, not even the footer. Otherwise
 * rows index directly by position. The footer holder captured in onBindViewHolder is what the
 * loading methods act on, and loadingVisible carries the wanted state across rebinds.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.InfoList;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

public class MeetingHelpTagListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_ITEM = 1;
    private Activity activity;
    private List<InfoList.BodyEntity.InfoListEntity> items;
    private LayoutInflater inflater;
    private FooterViewHolder footerHolder;
    private boolean loadingVisible = true;

    public MeetingHelpTagListAdapter(Activity activity, List<InfoList.BodyEntity.InfoListEntity> items) {
        this.activity = activity;
        inflater = activity.getLayoutInflater();
        this.items = items;
    }

    private boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    /**
     * A non-empty list is kept by reference. Null or empty input clears the current list in place,
     * which also drops the footer, since getItemCount then returns 0.
     */
    public void setItems(List<InfoList.BodyEntity.InfoListEntity> items) {
        if (null != items && items.size() > 0) {
            this.items = items;
        } else {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    public void appendItems(List<InfoList.BodyEntity.InfoListEntity> items) {
        // There is no header here, so new rows start at the old size. From an empty list the count
        // jumps from 0 to items + 1, so the full getItemCount, footer included, becomes the range:
        // 4 new items insert 5 rows at 0.
        int oldSize = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(oldSize, oldSize == 0 ? getItemCount() : items.size());
    }

    /**
     * 设置底部加载显示
     */
    public void setLoadingVisible(boolean visible) {
        // Stored first so a footer bound later applies the same state. INVISIBLE keeps the
        // footer's height.
        loadingVisible = visible;
        if (null != footerHolder && null != footerHolder.loading) {
            if (visible) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 rather than 1 for no data, so an empty list shows no footer.
        if (null == items || items.isEmpty()) {
            return 0;
        }
        return 1 + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last row is the footer. Every other position, from 0 to items.size() - 1, is an
        // item.
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Remembers the holder for the loading methods and reapplies the stored state, since a
        // recycled footer can carry an old visibility.
        if (holder instanceof FooterViewHolder) {
            footerHolder = (FooterViewHolder) holder;
            setLoadingVisible(loadingVisible);
        } else if (holder instanceof MeetingHelpTagListViewHolder) {
            MeetingHelpTagListViewHolder itemViewHolder = (MeetingHelpTagListViewHolder) holder;
            String title = items.get(position).info_title;
            //从第2个字符起到"]"之前的标签部分染色
            SpannableString spannableString = new SpannableString(title);
            // Coloring starts at index 2 rather than 0 and ends before "]". For "[#Hotel]Room",
            // "]" is at 7, so the span covers only "Hotel".
            int indexOf = title.indexOf("]");
            if (indexOf != -1) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#1E88E5"));
                spannableString.setSpan(colorSpan, 2, indexOf, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }

            itemViewHolder.ptvTitle.setText(spannableString);
            // Captured per bind, so the listener opens InfoDetailActivity with the id of the item
            // this holder showed when it was bound.
            final String infoId = items.get(position).info_id;
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.startActivity(new Intent(activity, InfoDetailActivity.class)
                            .putExtra("infoId", infoId));
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Other view types return null; getItemViewType yields only these two.
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.foot_loading, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_tag_list, parent, false);
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            return new MeetingHelpTagListViewHolder(view);
        } else {
            return null;
        }
    }

    /**
     * GONE frees the footer's space and clears loadingVisible.
     */
    public void hideLoading() {
        loadingVisible = false;
        if (null != footerHolder && null != footerHolder.loading) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves the footer's space but hides it, then scrolls back toward the top by the loader's
     * height. With no bound footer, only the flag changes.
     */
    public void hideLoadingWithScroll(RecyclerView rv) {
        loadingVisible = false;
        if (null != footerHolder && null != footerHolder.loading) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            rv.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    /**
     * Footer row; its loading container is what the loading methods toggle.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    class MeetingHelpTagListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ptv_title)
        PFLightTextView ptvTitle;

        public MeetingHelpTagListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
