/*
 * Shows the user's own comments as a list followed by one footer row that shows or hides a loading
 * indicator for paging. Callers hand in the backing list, append pages with addRows, and report
 * whether more pages exist through updateFooterLoading or stopLoading. The adapter keeps the last
 * bound footer holder and the hasMore flag, so those calls can change the footer's visibility at
 * once, and the footer's next bind applies the same state again. Tapping a comment row opens
 * InfoDetailActivity with that row's infoId.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.MyComment;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyCommentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held weakly so the adapter does not keep the activity alive. Row clicks read it at tap time
     * through get().
     */
    private WeakReference<Activity> activityRef;
    /**
     * Set only in onBindViewHolder, so it stays null until the footer has been bound once. Every
     * footer update checks it for null.
     */
    private FooterViewHolder footerHolder;
    /**
     * Starts true, so a footer bound before any update shows the loading row.
     */
    private boolean hasMore = true;

    private List<MyComment.BodyEntity.RowsEntity> items;
    private LayoutInflater inflater;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;

    /**
     * The footer is always the final position, one past the last comment. With 3 comments,
     * getItemCount is 4 and only position 3 is the footer.
     */
    private boolean isLastPosition(int position) {
        return position == getItemCount() - 1;
    }

    public MyCommentRecyclerAdapter(Activity activity, List<MyComment.BodyEntity.RowsEntity> items) {
        this.inflater = LayoutInflater.from(activity);
        this.activityRef = new WeakReference<>(activity);
        this.items = items;
    }

    /**
     * The list passed to the constructor must not be null, because it is appended to in place. New
     * rows go before the footer: with 3 comments and 2 new rows, the insert is reported at
     * positions 3 to 4, and the footer moves from 3 to 5.
     */
    public void addRows(List<MyComment.BodyEntity.RowsEntity> rows) {
        int before = items.size();
        items.addAll(rows);
        notifyItemRangeInserted(before, rows.size());
    }

    /**
     * Stores the flag first, so a footer bound later shows the same state. INVISIBLE hides the
     * spinner but keeps the footer's height in the layout.
     */
    public void updateFooterLoading(boolean hasMore) {
        this.hasMore = hasMore;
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
        // one extra row for the loading footer
        return items != null ? items.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int postion) {
        return isLastPosition(postion) ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Caching the holder here lets later paging updates reach the footer without a rebind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            footerHolder = (FooterViewHolder) holder;
            updateFooterLoading(hasMore);
        } else if (holder instanceof MyCommentViewHolder) {
            final MyCommentViewHolder holder1 = (MyCommentViewHolder) holder;
            final MyComment.BodyEntity.RowsEntity row = items.get(position);
            holder1.textTitle.setText(row.infoTitle);
            List<MyComment.BodyEntity.RowsEntity.ChildNodeEntity> childs = row.childNode;
            // If there are no child comments, neither text field nor layoutComment2 is changed
            // here. Only the title and the count are set.
            if (childs != null && childs.size() > 0) {
                // auditStatus 1 marks a removed comment
                if (row.childNode.get(0).auditStatus != 1) {
                    holder1.textComment1.setText(row.childNode.get(0).commentContent);
                } else {
                    holder1.textComment1.setText("此条评论已被删除");
                }
                // The second comment line is shown only when there are at least two children; with
                // exactly one child it is GONE and takes no space.
                if (row.childNode.size() > 1) {
                    holder1.layoutComment2.setVisibility(View.VISIBLE);
                    if (row.childNode.get(1).auditStatus != 1) {
                        holder1.textComment2.setText(row.childNode.get(1).commentContent);
                    } else {
                        holder1.textComment2.setText("此条评论已被删除");
                    }
                } else {
                    holder1.layoutComment2.setVisibility(View.GONE);
                }
            }
            holder1.commentCount.setText(String.valueOf(row.commonNum));
            // A new listener is set on every bind. It captures this row's data, so a recycled view
            // opens the detail screen for the comment it now shows.
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activityRef.get(), InfoDetailActivity.class);
                    intent.putExtra("infoId", row.infoId);
                    activityRef.get().startActivity(intent);
                }
            });
        }
    }

    /**
     * The footer layout is not passed through AutoUtils.auto, but both item layouts are.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.foot_loading, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_my_comment, parent, false);
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            return new MyCommentViewHolder(view);
        }
        return null;
    }

    class MyCommentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_title)
        TextView textTitle;
        @BindView(R.id.text_comment1)
        TextView textComment1;
        @BindView(R.id.layout_comment2)
        RelativeLayout layoutComment2;
        @BindView(R.id.text_comment2)
        TextView textComment2;
        @BindView(R.id.comment_count)
        TextView commentCount;

        public MyCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * GONE removes the footer's space entirely, whereas the other update paths use INVISIBLE.
     * hasMore is left unchanged here, so the footer's next bind shows it again if hasMore is still
     * true.
     */
    public void hideFooterLoading() {
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Marks paging as finished, hides the spinner and scrolls the list back up by the spinner's
     * height. Nothing happens to the view if the footer has not been bound yet, but hasMore is
     * still set to false.
     */
    public void stopLoading(RecyclerView recyclerView) {
        hasMore = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            recyclerView.smoothScrollBy(0, -footerHolder.loading.getHeight());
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

}
