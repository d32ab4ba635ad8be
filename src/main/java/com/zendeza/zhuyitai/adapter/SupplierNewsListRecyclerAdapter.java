/*
 * Shows a supplier news list in a RecyclerView, with one row per news entry followed by a single
 * footer holding a loading indicator. While the list is set, the item count is its size plus one
 * and the last position is the footer, so every other position indexes the list directly. The
 * footer holder is cached when bound so that setHasMore, hideLoading and hideLoadingWithScroll can
 * change its visibility later. Tapping a row opens a screen chosen from the entry's type and id,
 * or else its url.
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
import com.zendeza.zhuyitai.bean.SupplierNewsList;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.DesignToolImagesActivity;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.InfoH5Activity;
import com.zendeza.zhuyitai.ui.InfoImagesActivity;
import com.zendeza.zhuyitai.ui.InfoInterviewActivity;
import com.zendeza.zhuyitai.ui.StandardDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.List;

public class SupplierNewsListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final static int TYPE_ITEM = 1;
    private final static int TYPE_FOOTER = 2;
    private LayoutInflater inflater;
    /**
     * Set only when the footer is bound and null until then, so each footer method checks it
     * before touching the view.
     */
    private FooterViewHolder footerHolder;
    /**
     * Held weakly so the adapter does not keep the activity alive; it supplies the context for
     * every intent and start call.
     */
    private WeakReference<Activity> activityRef;
    private List<SupplierNewsList.BodyBean> items;
    /**
     * Remembered apart from the view so a footer bound later, or rebound after recycling, is set
     * to match the latest value.
     */
    private boolean hasMore = true;
    private boolean showImage = true;

    public SupplierNewsListRecyclerAdapter(Activity activity, List<SupplierNewsList.BodyBean> items) {
        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<>(activity);
        this.items = items;
    }

    public SupplierNewsListRecyclerAdapter(Activity activity, List<SupplierNewsList.BodyBean> items, boolean showImage) {
        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<>(activity);
        this.items = items;
        this.showImage = showImage;
    }

    //判断是否是脚步item
    private boolean isFooterPosition(int position) {
        // With the footer counted last, this is true only for index items.size(); for 10 entries,
        // position 10 is the footer. When items is null the count is 0 and no position matches.
        return position == getItemCount() - 1;
    }

    /**
     * A non-null list replaces the held reference without copying, so the caller's list is the one
     * later changed by addItems; null instead empties the current list. Either way every row,
     * footer included, is redrawn.
     */
    public void setItems(List<SupplierNewsList.BodyBean> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Appends at the end of the list, before the footer; with 10 entries and 5 appended, positions
     * 10 to 14 are announced as inserted and the footer moves from position 10 to 15.
     */
    public void addItems(List<SupplierNewsList.BodyBean> appends) {
        int oldSize = items.size();
        items.addAll(appends);
        notifyItemRangeInserted(oldSize, appends.size());
    }

    /**
     * VISIBLE shows the loading row, while INVISIBLE hides it but keeps its height so the list
     * does not jump; the flag is stored even if no footer has been bound yet.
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
            // Reapplies the stored flag to the freshly bound footer, which may be a new or
            // recycled holder whose visibility does not match.
            setHasMore(hasMore);
        } else if (holder instanceof InfoHolder) {
            final InfoHolder viewHolder = (InfoHolder) holder;

            SupplierNewsList.BodyBean bean = items.get(position);
            if (showImage) {
                viewHolder.image.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(viewHolder.image, bean.imgWh4x3);
            } else {
                viewHolder.image.setVisibility(View.GONE);
            }
            viewHolder.textTitle.setText(bean.infoTitle);
            viewHolder.textCompany.setText(bean.companyName);
            viewHolder.textTime.setText(DateUtils2.formatDateTimeMinute(bean.publishTime));

            final String newsType = bean.newsType;
            final String infoId = bean.infoId;
            final String infoUrl = bean.infoUrl;
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type and id together pick a native screen by type code 5, 6, 7, 8 or 1, and
                    // any other non-empty type goes to InfoH5Activity; only when either is empty
                    // does a non-empty url open the web screen, and with neither the tap does
                    // nothing.
                    if (!TextUtils.isEmpty(newsType) && !TextUtils.isEmpty(infoId)) {
                        if ("5".equals(newsType)) {
                            Intent intent = new Intent(activityRef.get(), InfoInterviewActivity.class);
                            intent.putExtra("infoId", infoId);
                            activityRef.get().startActivity(intent);
                        } else if ("6".equals(newsType)) {
                            Intent intent = new Intent(activityRef.get(), InfoImagesActivity.class);
                            intent.putExtra("infoId", infoId);
                            activityRef.get().startActivity(intent);
                        } else if ("7".equals(newsType)) {
                            Intent intent = new Intent(activityRef.get(), DesignToolImagesActivity.class);
                            intent.putExtra("infoId", infoId);
                            activityRef.get().startActivity(intent);
                        } else if ("8".equals(newsType)) {
                            Intent intent = new Intent(activityRef.get(), StandardDetailActivity.class);
                            intent.putExtra("infoId", infoId);
                            activityRef.get().startActivity(intent);
                        } else if ("1".equals(newsType)) {
                            Intent intent = new Intent(activityRef.get(), InfoDetailActivity.class);
                            intent.putExtra("infoId", infoId);
                            activityRef.get().startActivity(intent);
                        }  else {
                            Intent intent = new Intent(activityRef.get(), InfoH5Activity.class);
                            intent.putExtra("infoId", infoId);
                            activityRef.get().startActivity(intent);
                        }
                    } else if (!TextUtils.isEmpty(infoUrl)) {
                        Intent intent = new Intent(activityRef.get(), H5Activity.class);
                        intent.putExtra("h5_url", infoUrl);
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
            View view = inflater.inflate(R.layout.item_supplier_info, parent, false);
            return new InfoHolder(view);
        }
        return null;
    }

    /**
     * Removes the footer's space with GONE but leaves hasMore unchanged, so when the footer is
     * bound again setHasMore restores VISIBLE or INVISIBLE from the stored flag.
     */
    public void hideLoading() {
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Marks the end of the data, hides the indicator without removing its space and scrolls the
     * list back by the indicator's height; a 48 pixel footer gives a scroll of -48. With no footer
     * bound only the flag changes.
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

    class InfoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.text_title)
        PFLightTextView textTitle;
        @BindView(R.id.text_time)
        PFLightTextView textTime;
        @BindView(R.id.text_company)
        PFLightTextView textCompany;

        public InfoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
