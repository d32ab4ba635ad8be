/*
 * Shows hot video columns as ViewPager pages, each an item_video_channel_hot image that opens
 * VideoColumnActivity for its column when tapped. getPageWidth makes each page narrower than the
 * pager, so several pages show side by side. instantiateItem gets a page view, binds it through
 * bindItem and adds it to the container, and destroyItem removes it. isViewFromObject works
 * because the page view itself is the key object that instantiateItem returns.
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
import com.zendeza.zhuyitai.ui.VideoColumnActivity;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoHotColumnAdapter extends PagerAdapter {
    private Activity activity;
    private List<VideoChannel.BodyBean.ColumnsBean> columns;
    private List<View> pageViews;

    public VideoHotColumnAdapter(Activity activity, List<VideoChannel.BodyBean.ColumnsBean> columns) {
        this.activity = activity;
        this.columns = columns;
        pageViews = new ArrayList<>();
    }

    public void setColumns(List<VideoChannel.BodyBean.ColumnsBean> columns) {
        // The new list replaces the old one by reference, and the notify call makes the pager
        // count and rebuild its pages again.
        this.columns = columns;
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return columns.size();
    }

    @Override
    public float getPageWidth(int position) {
        // The result is the page's share of the pager width, taken as the screen width less 30dp.
        // For example, if dp2px gives 282 for 94dp and 90 for 30dp on a 1080-pixel screen, each
        // page takes 282 / 990, about 0.28, so roughly three and a half pages fit.
        return (float) DisplayUtils.dp2px(activity, 94.0F)
                / (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 30.0F));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pageView;
        ViewHolder holder;

        // A view is reused only when one is stored for this position; otherwise a new page is
        // inflated and its holder is kept as the view tag.
        if (position < pageViews.size() && pageViews.get(position) != null) {
            pageView = pageViews.get(position);
            holder = (ViewHolder) pageView.getTag();
        } else {
            pageView = LayoutInflater.from(activity).inflate(R.layout.item_video_channel_hot, container, false);
            holder = new ViewHolder(pageView);
            pageView.setTag(holder);
        }
        bindItem(holder, position, pageView);
        // The view must be added before it is returned, because the pager matches it against the
        // returned object in isViewFromObject.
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

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Runs for both new and reused pages, so the image and the click target always follow the
     * current list at this position.
     */
    private void bindItem(ViewHolder holder, final int position, View pageView) {
        VideoChannel.BodyBean.ColumnsBean columnsBean = columns.get(position);
        ImageLoader.loadImage(holder.image, columnsBean.imgUrl);
        // Copied into a final local so the click opens the column this page was bound with.
        final String columnId = columnsBean.columnId;
        pageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoColumnActivity.class);
                intent.putExtra("columnId", columnId);
                activity.startActivity(intent);
            }
        });
    }
}
