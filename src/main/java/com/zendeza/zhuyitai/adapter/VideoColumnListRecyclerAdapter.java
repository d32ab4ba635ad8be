/*
 * Lists related video columns in a RecyclerView as one item_video_other_column row per column,
 * plus a trailing foot_space row. getItemCount adds one slot for the footer and getItemViewType
 * marks the last position as the footer. onCreateViewHolder picks the layout by that type, and
 * onBindViewHolder fills only column rows, adding a click that opens VideoColumnActivity with the
 * column id. setColumns replaces the list with a full refresh, while appendColumns adds to the
 * current list and reports only the new range.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.VideoOtherColumns;
import com.zendeza.zhuyitai.ui.VideoColumnActivity;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.List;

public class VideoColumnListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The activity is held weakly so the adapter does not keep it reachable; the click handler
     * reads it back when a row is tapped.
     */
    private WeakReference<Activity> activityRef;
    private LayoutInflater inflater;
    private List<VideoOtherColumns.BodyBean.RelatedColumnsBean> columns;

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOT = 2;

    public VideoColumnListRecyclerAdapter(Activity activity, List<VideoOtherColumns.BodyBean.RelatedColumnsBean> columns) {
        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<>(activity);
        this.columns = columns;
    }

    /**
     * A null argument is ignored, leaving the current list and display as they were.
     */
    public void setColumns(List<VideoOtherColumns.BodyBean.RelatedColumnsBean> columns) {
        if(columns == null) return;
        this.columns = columns;
        notifyDataSetChanged();
    }

    public void appendColumns(List<VideoOtherColumns.BodyBean.RelatedColumnsBean> columns) {
        // The first new item lands at the old size. For example, with 5 columns the footer is at
        // 5; appending 3 inserts positions 5 to 7 and pushes the footer to 8.
        int position = this.columns.size();
        // The new entries are copied into the held list, so that list must accept additions.
        this.columns.addAll(columns);
        notifyItemRangeInserted(position, columns.size());
    }

    private boolean isFooterPosition (int position) {
        // When the list is null the count is 0, so no position is the footer; otherwise the footer
        // is the last index, which equals columns.size().
        return position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        if (columns != null) {
            // The extra slot is the footer, so an empty but non-null list still shows one footer
            // row.
            return columns.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (isFooterPosition(position)) {
            return TYPE_FOOT;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ColumnViewHolder){
            // Only positions below columns.size() get a ColumnViewHolder, so this index stays
            // inside the list.
            final VideoOtherColumns.BodyBean.RelatedColumnsBean columnsBean = columns.get(position);
            ColumnViewHolder viewHolder = (ColumnViewHolder) holder;
            ImageLoader.loadImage(viewHolder.image, columnsBean.imgUrl);
            viewHolder.textName.setText(columnsBean.columnName);
            viewHolder.textIntro.setText(columnsBean.slogan);
            // The id is copied into a final local so the listener keeps this row's id instead of
            // reading the list when the row is tapped.
            final String columnId = columnsBean.columnId;
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent((Context) activityRef.get(), VideoColumnActivity.class);
                    intent.putExtra("columnId", columnId);
                    activityRef.get().startActivity(intent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_FOOT) {
            View view = inflater.inflate(R.layout.foot_space, viewGroup, false);
            return new FootViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_video_other_column, viewGroup, false);
            return new ColumnViewHolder(view);
        }
        return null;
    }

    class ColumnViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)SimpleDraweeView image;
        @BindView(R.id.text_name)PFLightTextView textName;
        @BindView(R.id.text_intro)PFLightTextView textIntro;

        public ColumnViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @BindView fields below through the matching ViewBinding
            // class.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This holder has no views of its own; it only adds the foot_space below the last column.
     */
    class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View view) {
            super(view);
        }
    }
}
