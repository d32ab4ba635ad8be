/*
 * Lists videos related to a column as item_video_black_list rows, followed by a foot_load_more
 * footer that can show a link to the whole column. getItemCount returns 0 for a null or empty list
 * and otherwise adds one footer slot, and getItemViewType gives that last slot the footer type.
 * onCreateViewHolder and onBindViewHolder both dispatch on that type. Binding the footer stores
 * its holder so setMoreVisible can change the link later, and appendVideos grows the list while
 * reporting only the inserted rows.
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
import com.zendeza.zhuyitai.bean.VideoRelated;
import com.zendeza.zhuyitai.ui.VideoColumnActivity;
import com.zendeza.zhuyitai.ui.VideoDetailActivity;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.List;

public class VideoRelatedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private final LayoutInflater inflater;
    private List<VideoRelated.BodyBean.RelatedVideosBean> videos;
    /**
     * This id goes to VideoColumnActivity when the footer link is tapped.
     */
    private String columnId;

    private int TYPE_FOOTER = 0;
    private int TYPE_VIDEO = 1;
    /**
     * The most recently bound footer holder; it stays null until the footer is first bound, and
     * setMoreVisible checks for that.
     */
    private FooterViewHolder footerHolder;
    /**
     * The last requested state of the link; it is stored even when no footer holder exists yet,
     * but binding the footer sets it again from the video count.
     */
    private boolean moreVisible = false;

    public VideoRelatedListAdapter(Activity activity, List<VideoRelated.BodyBean.RelatedVideosBean> videos, String columnId) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.videos = videos;
        this.columnId = columnId;
    }

    @Override
    public int getItemCount() {
        // No footer appears without videos, so an empty list gives an empty view rather than a
        // lone footer.
        if (videos == null || videos.isEmpty()) {
            return 0;
        }else {
            return videos.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // For example, with 4 videos the count is 5, so position 4 is the footer.
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_VIDEO;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof FooterViewHolder) {
            footerHolder = (FooterViewHolder)viewHolder;
            // The link shows only when exactly four videos are present; 3 or 5 videos hide it.
            // Each footer bind sets visibility again from this count, which overrides any earlier
            // setMoreVisible call.
            if (videos.size() == 4){
                setMoreVisible(true);
            }else {
                setMoreVisible(false);
            }
            footerHolder.textMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, VideoColumnActivity.class);
                    intent.putExtra("columnId", columnId);
                    activity.startActivity(intent);
                }
            });
        } else if (viewHolder instanceof VideoHolder){
            VideoHolder holder = (VideoHolder) viewHolder;
            // Video rows occupy the positions below videos.size(), so the position indexes the
            // list directly.
            final VideoRelated.BodyBean.RelatedVideosBean videosBean = videos.get(position);
            ImageLoader.loadImage(holder.image, videosBean.coverUrl);
            holder.textTitle.setText(videosBean.title);
            final String articleId = videosBean.articleId;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, VideoDetailActivity.class);
                    intent.putExtra("articleId", articleId);
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.foot_load_more, viewGroup, false);
            return new FooterViewHolder(view);
        } else if (viewType == TYPE_VIDEO) {
            View view = inflater.inflate(R.layout.item_video_black_list, viewGroup, false);
            return new VideoHolder(view);
        }
        return null;
    }

    class VideoHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.text_title)
        PFLightTextView textTitle;

        public VideoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_more)
        PFLightTextView textMore;
        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void appendVideos(List<VideoRelated.BodyBean.RelatedVideosBean> videos) {
        // The old video count is also where the new rows start. For example, with 4 videos and 2
        // appended, rows 4 and 5 are inserted and the footer moves from 4 to 6.
        int positionStart = this.videos.size();
        // The new videos are added into the held list, so that list must be non-null and must
        // accept additions.
        this.videos.addAll(videos);
        if (positionStart == 0) {
            // The footer appears together with the first videos.
            notifyItemRangeInserted(0, getItemCount());
        } else {
            // The count here is the size of the appended list, not the new total.
            notifyItemRangeInserted(positionStart, videos.size());
        }
    }

    public void setMoreVisible(boolean visible) {
        moreVisible = visible;
        // Nothing on screen changes until a footer has been bound; textMore is checked as well.
        if (footerHolder != null && footerHolder.textMore != null) {
            if (moreVisible) {
                footerHolder.textMore.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the link's space, so the footer height stays the same when the
                // link toggles.
                footerHolder.textMore.setVisibility(View.INVISIBLE);
            }
        }
    }
}
