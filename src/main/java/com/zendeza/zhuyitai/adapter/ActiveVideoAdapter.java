/*
 * Shows active playback items as ViewPager pages, each with a cover image, title, city and start
 * time. instantiateItem gets a page view and its holder, and bindPage fills it from the item at
 * that position. bindPage also sets a click that opens H5Activity on the item's detail URL.
 * destroyItem detaches the page again. Each page view is its own key, so isViewFromObject compares
 * by identity. getPageWidth makes pages narrower than the pager, so neighbouring pages show beside
 * the current one.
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
import com.zendeza.zhuyitai.bean.ActiveChannelReceive;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;
import java.util.List;

class ActiveVideoAdapter extends PagerAdapter {

    private Activity activity;
    private List<ActiveChannelReceive.BodyBean.PlaybackColumnBean.ActivesBean> actives;
    /**
     * Page views kept by position for reuse. instantiateItem reuses an entry only when its index
     * exists and it is non-null.
     */
    private List<View> pageViews;

    public ActiveVideoAdapter(Activity activity, List<ActiveChannelReceive.BodyBean.PlaybackColumnBean.ActivesBean> actives) {
        this.activity = activity;
        this.actives = actives;
        pageViews = new ArrayList<>();
    }

    private void bindPage(ViewHolder holder, int position, View itemView) {
        ActiveChannelReceive.BodyBean.PlaybackColumnBean.ActivesBean item = actives.get(position);
        ImageLoader.loadImage(holder.image, item.videoCoverPicUrl);
        holder.textTitle.setText(item.activeName);
        holder.textSpot.setText(item.holdCityName);
        holder.textTime.setText(item.holdStartTime);
        // Copied to a final local so the anonymous listener keeps the URL of the item bound here.
        final String detailUrl = item.detailUrl;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, H5Activity.class);
                intent.putExtra("h5_url", detailUrl);
                // Sends the literal "share" under has_share along with the URL.
                intent.putExtra("has_share", "share");
                activity.startActivity(intent);
            }
        });
    }

    public void setActives(List<ActiveChannelReceive.BodyBean.PlaybackColumnBean.ActivesBean> actives) {
        this.actives = actives;
        // Forces the pager to recount. getCount reads the new list directly, so a null list would
        // throw there.
        notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return actives.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Returns a fraction of the pager width: 200dp divided by (screen width minus 30dp). For
        // example, if 200dp is 600px, 30dp is 90px and the screen is 1080px, each page takes 600 /
        // 990 ≈ 0.61 of the width.
        float pageMargin = DisplayUtils.dp2px(activity, 200.0F);
        int offsetPx = DisplayUtils.dp2px(activity, 30.0F);
        float showWidth = DisplayUtils.getScreenWidth(activity) - offsetPx;
        return pageMargin / showWidth;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView;
        ViewHolder holder;
        if (position < pageViews.size() && pageViews.get(position) != null) {
            itemView = pageViews.get(position);
            // A reused view carries its holder in its tag, set when the view was first inflated.
            holder = (ViewHolder) itemView.getTag();
        } else {
            itemView = LayoutInflater.from(activity).inflate(R.layout.item_active_channel_video_item, container, false);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
        }
        bindPage(holder, position, itemView);
        // The same view is added to the container and returned as the page key. destroyItem later
        // casts it back and removes it.
        container.addView(itemView);
        return itemView;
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
        @BindView(R.id.text_time)
        PFLightTextView textTime;
        @BindView(R.id.text_spot)
        PFLightTextView textSpot;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
