/*
 * Supplies ViewPager pages for a supplier's detail banner, one page per vrList entry. Each image
 * page shows its entry's picture and opens the entry's link in a web screen when tapped. When a
 * video URL is set, the last position shows a video player instead. instantiateItem reuses a view
 * from viewCache or inflates a new one with its holder stored as the tag, then bindItem fills it
 * in. destroyItem removes the page and releases all videos when the video page goes.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.SupplierDetail;
import com.zendeza.zhuyitai.common.AliyunVideoPlayer;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.H5Activity;

import java.util.ArrayList;
import java.util.List;

public class SupplierDetailBannerAdapter extends PagerAdapter {

    private List<SupplierDetail.BodyBean.VrListBean> vrList;
    private String videoUrl;
    private String videoTitle;
    private Activity activity;
    /**
     * Read by instantiateItem; a view is reused only when this list has a non-null entry at the
     * page position.
     */
    private List<View> viewCache;

    public SupplierDetailBannerAdapter(Activity activity,
                                       List<SupplierDetail.BodyBean.VrListBean> vrList,
                                       String videoUrl,
                                       String videoTitle) {
        this.activity = activity;
        this.vrList = vrList;
        this.videoUrl = videoUrl;
        this.videoTitle = videoTitle;
        viewCache = new ArrayList<>();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Releasing every video when the video page is removed stops playback once that page
        // leaves the pager's retained range.
        if (isVideoPosition(position)) Jzvd.releaseAllVideos();
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // One page per vrList entry; when a video is set, it takes the last of these positions
        // rather than adding a page.
        return vrList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        ViewHolder viewHolder = null;
        // A reused view's holder comes from its tag, which was set when that view was first
        // inflated.
        if (position < viewCache.size() && viewCache.get(position) != null) {
            view = viewCache.get(position);
            viewHolder = (ViewHolder) view.getTag();
        } else {
            if (isVideoPosition(position)) {
                view = LayoutInflater.from(activity).inflate(R.layout.item_supplier_detail_video, container, false);
                viewHolder = new VideoViewHolder(view);
            } else {
                view = LayoutInflater.from(activity).inflate(R.layout.item_image_supplier_detail, container, false);
                viewHolder = new ViewHolder(view);
            }
            view.setTag(viewHolder);
        }

        bindItem(viewHolder, position, view);
        container.addView(view);
        return view;
    }

    private void bindItem(ViewHolder viewHolder, int position, View view) {
        if (viewHolder instanceof VideoViewHolder) {
            VideoViewHolder viewHolderTemp = (VideoViewHolder) viewHolder;
            // The poster is loaded at full screen width and a height of width / 1.77, so on a
            // 1080-pixel-wide screen it is 610 pixels tall.
            int width = DisplayUtils.getScreenWidth(activity);
            viewHolderTemp.jzVideo.posterImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            cn.bingoogolapple.photopicker.imageloader.BGAImage.displayImage(activity, viewHolderTemp.jzVideo.posterImageView, videoUrl, 0, 0, width, (int) (width / 1.77), null);
            viewHolderTemp.jzVideo.setUp(videoUrl, videoTitle);
            viewHolderTemp.jzVideo.setMediaInterface(AliyunVideoPlayer.class);
        } else {
            SupplierDetail.BodyBean.VrListBean vrBean = vrList.get(position);
            ImageLoader.loadImage(viewHolder.image, vrBean.vrImgUrl);
            // Captured by the click listener so that each image page opens its own entry's link.
            String vrUrl = vrBean.vrUrl;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, H5Activity.class);
                    intent.putExtra("h5_url", vrUrl);
                    intent.putExtra("toolbar_title", "");
                    intent.putExtra("has_share", "share");
                    activity.startActivity(intent);
                }
            });
        }
    }


    // The last page shows the video when one is set
    private boolean isVideoPosition(int position) {
        // With three entries and a video URL, position 2 is the video page; with an empty or null
        // URL every position is an image page.
        return (position == vrList.size() - 1 && !TextUtils.isEmpty(videoUrl));
    }

    class ViewHolder {
        @BindView(R.id.image)
        SimpleDraweeView image;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    class VideoViewHolder extends ViewHolder {
        @BindView(R.id.jz_video)
        JzvdStd jzVideo;

        public VideoViewHolder(View itemView) {
            super(itemView);
        }
    }

}
