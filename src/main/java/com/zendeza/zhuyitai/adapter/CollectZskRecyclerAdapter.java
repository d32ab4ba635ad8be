/*
 * Shows a user's collected knowledge-base articles in a RecyclerView, with one extra footer row
 * after the last article that holds a loading indicator. The list passed to the constructor is
 * kept and edited in place by addItems and removeItem, which also send the matching change
 * notifications. Each bound row gets share, copy-link and open-page click handlers, plus a
 * long-click listener that confirms and then cancels the collection. The footer holder is
 * remembered on bind so the loading methods can show, hide or scroll away the indicator, and the
 * loadingVisible flag reapplies that choice whenever the footer is bound again.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.CollectZskList;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.FlowLayout;
import com.zendeza.zhuyitai.view.flowlayout.TagAdapter;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

import java.lang.ref.WeakReference;
import java.util.List;

public class CollectZskRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Wanted footer state, kept so a later bind of the footer reapplies it; starts shown.
     */
    private boolean loadingVisible = true;
    private LayoutInflater inflater;
    /**
     * Weak so the adapter does not keep a finished activity alive; every handler reads it at click
     * time.
     */
    WeakReference<Activity> activityRef;
    private List<CollectZskList.BodyEntity.ListEntity> items;
    /**
     * Set on the most recent footer bind; null until the footer is first bound.
     */
    private FooterViewHolder footerHolder;
    private View emptyView;

    /**
     * The footer is always the last position: with 3 articles the count is 4 and position 3 is the
     * footer.
     */
    private boolean isFooterPosition(int position) {
        return position == getItemCount() - 1;
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        // Rebinds every row from the removed index through the footer so their long-click
        // listeners capture the shifted positions. After removal the size is one less, so the
        // count covers the remaining articles plus the footer: with 5 articles, removing index 2
        // leaves 4 and rebinds positions 2 to 4.
        notifyItemRangeChanged(position, items.size() - position + 1);
        if (items.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void addItems(List<CollectZskList.BodyEntity.ListEntity> items) {
        // The old size is where the new rows start, taking the footer's place: 3 articles plus 2
        // new ones inserts at positions 3 and 4 and pushes the footer to 5.
        int i = this.items.size();
        this.items.addAll(items);
        // Here items is the parameter, so the count is the number added, not the new total.
        notifyItemRangeInserted(i, items.size());
    }

    /**
     * Records the wish even before the footer exists; INVISIBLE keeps the footer's height, unlike
     * the GONE used by hideLoading.
     */
    public void setLoadingVisible(boolean show) {
        loadingVisible = show;
        if (footerHolder != null && footerHolder.loading != null) {
            if (show) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    public CollectZskRecyclerAdapter(Activity activity, List<CollectZskList.BodyEntity.ListEntity> items, View emptyView) {
        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<>(activity);
        this.items = items;
        this.emptyView = emptyView;
    }

    @Override
    public int getItemCount() {
        if (items != null) {
            // One more than the articles for the footer row, so an empty list still shows the
            // footer; only a null list gives no rows at all.
            return items.size() + 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            footerHolder = (FooterViewHolder) holder;
            setLoadingVisible(loadingVisible);
        } else if (holder instanceof ZskHolder) {
            // Article rows occupy positions 0 to size-1, so the position indexes items directly.
            final CollectZskList.BodyEntity.ListEntity entity = items.get(position);
            final ZskHolder zskHolder = (ZskHolder) holder;
            // Type codes pick the label text, colour and badge background; any other code falls to
            // the last branch.
            if ("8".equals(entity.articleType)) {
                zskHolder.textCategory.setText("标准");
                zskHolder.textCategory.setTextColor(Color.parseColor("#2DB915"));
                zskHolder.textCategory.setBackgroundResource(R.drawable.know_base_category_bz);
            } else if ("30".equals(entity.articleType)) {
                zskHolder.textCategory.setText("政策");
                zskHolder.textCategory.setTextColor(Color.parseColor("#F56B68"));
                zskHolder.textCategory.setBackgroundResource(R.drawable.know_base_category_zc);
            } else if ("40".equals(entity.articleType)) {
                zskHolder.textCategory.setText("论文");
                zskHolder.textCategory.setTextColor(Color.parseColor("#E9A20B"));
                zskHolder.textCategory.setBackgroundResource(R.drawable.know_base_category_lw);
            } else if ("41".equals(entity.articleType)) {
                zskHolder.textCategory.setText("课件");
                zskHolder.textCategory.setTextColor(Color.parseColor("#8749E5"));
                zskHolder.textCategory.setBackgroundResource(R.drawable.know_base_category_kj);
            } else if ("42".equals(entity.articleType)) {
                zskHolder.textCategory.setText("报告");
                zskHolder.textCategory.setTextColor(Color.parseColor("#306AD8"));
                zskHolder.textCategory.setBackgroundResource(R.drawable.know_base_category_bg);
            } else {
                // Every field is reset because holders are recycled; otherwise the previous row's
                // label and badge would remain.
                zskHolder.textCategory.setText("");
                zskHolder.textCategory.setTextColor(Color.parseColor("#FFFFFF"));
                zskHolder.textCategory.setBackground(null);
            }
            zskHolder.textTitle.setText(entity.title);
            if (entity.tagList != null && entity.tagList.size() > 0) {
                // A fresh tag adapter is built on each bind from this row's tag list, inflating
                // one tag layout per tag.
                zskHolder.flowLayout.setAdapter(new TagAdapter<CollectZskList.BodyEntity.ListEntity.TagListBean>(entity.tagList) {

                    @Override
                    public View getView(FlowLayout parent, int position, CollectZskList.BodyEntity.ListEntity.TagListBean bean) {
                        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.item_text_base_collect_tag, parent, false);
                        TextView textView = (TextView) view.findViewById(R.id.text_tag);
                        textView.setText(bean.tag_name);
                        return view;
                    }
                });
                zskHolder.flowLayout.setMaxLines(1);
                zskHolder.flowLayout.setVisibility(View.VISIBLE);
            } else {
                zskHolder.flowLayout.setVisibility(View.GONE);
            }

            // A null or empty pageNo hides the count and clears stale text left by a recycled row.
            if (!TextUtils.isEmpty(entity.pageNo)) {
                zskHolder.textCount.setText(entity.pageNo + "页");
                zskHolder.textCount.setVisibility(View.VISIBLE);
            } else {
                zskHolder.textCount.setText("");
                zskHolder.textCount.setVisibility(View.GONE);
            }

            zskHolder.textTime.setText(DateUtils2.formatDateTime(entity.reportDate));

            // Copied into finals so the anonymous click handlers below can capture them.
            final String linkUrl = entity.linkUrl;
            final String title = entity.title;

            zskHolder.imageShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppActionUtils.showShareBoard(activityRef.get(), linkUrl, "", title, "示例平台医建行业知识库");
                }
            });
            zskHolder.imageCopy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Puts the link on the system clipboard as plain text under a fixed label,
                    // then a toast confirms it.
                    ClipboardManager clipboard = (ClipboardManager) activityRef.get().getSystemService(Activity.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("示例平台医建行业知识库", linkUrl);
                    clipboard.setPrimaryClip(clip);
                    ToastUtils.showToast("链接已复制");
                }
            });
            zskHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activityRef.get(), H5Activity.class);
                    intent.putExtra("h5_url", linkUrl);
                    intent.putExtra("has_share", "share");
                    activityRef.get().startActivity(intent);
                }
            });
            String articleId = entity.articleId;
            // Captures the bind-time position and article id; the dialog's confirm step passes
            // both to CollectHelper.
            zskHolder.itemView.setOnLongClickListener(new CollectZskRecyclerAdapter$CollectCancelListener(this, articleId, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only these two types, so the final null is not reached.
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.foot_loading, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_collect_know_base, parent, false);
            return new ZskHolder(view);
        }
        return null;
    }

    /**
     * Footer holder; its loading field is filled by FooterViewHolder_ViewBinding during
     * ButterKnife.bind.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Article row holder whose annotated fields are filled by ZskHolder_ViewBinding when
     * ButterKnife.bind runs in the constructor.
     */
    class ZskHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_category)
        PFLightTextView textCategory;
        @BindView(R.id.text_title)
        PFLightTextView textTitle;
        @BindView(R.id.flow_layout)
        TagFlowLayout flowLayout;
        @BindView(R.id.text_count)
        PFLightTextView textCount;
        @BindView(R.id.text_time)
        PFLightTextView textTime;
        @BindView(R.id.image_share)
        ImageView imageShare;
        @BindView(R.id.image_copy)
        ImageView imageCopy;

        @BindView(R.id.layout_bottom)
        LinearLayout layoutBottom;
        @BindView(R.id.line)
        View line;

        public ZskHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Collapses the indicator with GONE. A later rebind of the footer applies
     * setLoadingVisible(false), which turns it into INVISIBLE and gives the height back.
     */
    public void hideLoading() {
        loadingVisible = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the indicator but keeps its height, then scrolls back by that height so the footer
     * moves out of view. If the footer was never bound, nothing is hidden or scrolled.
     */
    public void stopLoadMore(RecyclerView view) {
        loadingVisible = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            view.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }
}
