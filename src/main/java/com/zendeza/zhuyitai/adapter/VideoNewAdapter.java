/*
 * Shows recommended videos as ViewPager pages, each an item_video_channel_new view with a cover
 * image and a title that opens VideoDetailActivity for its article when tapped. instantiateItem
 * builds or reuses a page, binds the item at that position and adds the view to the container.
 * destroyItem removes it again, and isViewFromObject matches pages by identity because the view
 * itself is the key. setVideos swaps the list and makes the pager count again.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.VideoChannel;
import com.zendeza.zhuyitai.ui.VideoDetailActivity;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;
import java.util.List;

public class VideoNewAdapter extends PagerAdapter {
    private Activity activity;
    private List<VideoChannel.BodyBean.RecommendVideosBean> videos;
    private List<View> pageViews;

    public VideoNewAdapter(Activity activity, List<VideoChannel.BodyBean.RecommendVideosBean> videos) {
        this.activity = activity;
        this.videos = videos;
        pageViews = new ArrayList<>();
    }

    public void setVideos(List<VideoChannel.BodyBean.RecommendVideosBean> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count is the list size, so an empty list gives a pager with no pages.
        return videos.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Pages are 160.5dp wide against the screen width less 30dp. For example, if dp2px gives
        // 482 and 90 on a 1080-pixel screen, the fraction is 482 / 990, about 0.49, so roughly two
        // pages show at a time.
        return (float) DisplayUtils.dp2px(activity, 160.5F)
                / (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 30.0F));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pageView;
        ViewHolder holder;

        // A stored view is reused only if one exists for this position; otherwise the page is
        // inflated and its holder is tagged onto it.
        if (position < pageViews.size() && pageViews.get(position) != null) {
            pageView = pageViews.get(position);
            holder = (ViewHolder) pageView.getTag();
        } else {
            pageView = LayoutInflater.from(activity).inflate(R.layout.item_video_channel_new, container, false);
            holder = new ViewHolder(pageView);
            pageView.setTag(holder);
        }
        // Binding runs on both paths, so a reused page still shows the current video at this
        // position.
        bindItem(holder, position, pageView);
        container.addView(pageView);
        return pageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    class ViewHolder {
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.text_title)
        PFLightTextView textTitle;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Loads the cover through ImageLoader, sets the title, and adds a click listener that uses
     * this video's article id, captured in a final local.
     */
    private void bindItem(ViewHolder holder, final int position, View pageView) {
        VideoChannel.BodyBean.RecommendVideosBean recommendVideosBean = videos.get(position);
        ImageLoader.loadImage(holder.image, recommendVideosBean.coverUrl);
        holder.textTitle.setText(recommendVideosBean.title);
        final String articleId = recommendVideosBean.articleId;
        pageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoDetailActivity.class);
                intent.putExtra("articleId", articleId);
                activity.startActivity(intent);
            }
        });
    }
}
