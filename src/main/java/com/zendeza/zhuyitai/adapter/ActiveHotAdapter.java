/*
 * Feeds a horizontal ViewPager of featured activities, with each page narrower than the pager so
 * the next page shows. instantiateItem gets a page view that carries its ViewHolder as the view
 * tag. bindView then fills it from the item at that position and attaches a click that opens the
 * detail screen. The view itself is returned as the page key, so isViewFromObject compares by
 * identity and destroyItem removes that view from the container.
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
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.ui.ActiveDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;
import java.util.List;

class ActiveHotAdapter extends PagerAdapter {
    private Activity activity;
    private List<ActiveChannelReceive.BodyBean.ActiveBean> items;
    private List<View> viewCache;

    public ActiveHotAdapter(Activity activity, List<ActiveChannelReceive.BodyBean.ActiveBean> items) {
        super();
        this.activity = activity;
        this.items = items;
        viewCache = new ArrayList<View>();
    }

    @Override
    public float getPageWidth(int position) {
        // Gives the page width as a fraction of the pager width: 200dp over the screen width less
        // 30dp. If the two dp values come to 600px and 90px on a 1080px screen, 600 / 990 ≈ 0.61,
        // which leaves about 0.39 of the width for the next page. The float cast keeps the
        // division fractional.
        return (float) DisplayUtils.dp2px(activity, 200.0F) / (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 30.0F));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ViewHolder holder;
        View view;

        // A page view is reused only when one is stored at this position. Its holder comes back
        // from the tag set when the view was inflated.
        if (position < viewCache.size() && viewCache.get(position) != null) {
            view = viewCache.get(position);
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_active_channel_hot_item, container, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        // Binding runs for reused and new views alike, so the image, texts, end marker and click
        // target all match the current item.
        bindView(holder, position, view);

        container.addView(view);

        return view;
    }

    private void bindView(ViewHolder holder, int position, View view) {
        ActiveChannelReceive.BodyBean.ActiveBean bean = items.get(position);
        ImageLoader.loadImage(holder.image, bean.pic_path);
        holder.textTitle.setText(bean.short_title);
        holder.textSpot.setText(bean.hold_city);
        holder.textTime.setText(DateUtils2.formatDotDateSafe(bean.hold_start_time));

        if ("3".equals(bean.enroll_status)) {//报名结束
            holder.textEnd.setVisibility(View.VISIBLE);
        } else {
            holder.textEnd.setVisibility(View.GONE);
        }

        // The id is copied into a final local so the listener keeps the id of the item bound now.
        // A rebind replaces the listener.
        final String contentId = bean.content_id;

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ActiveDetailActivity.class);
                intent.putExtra("activeId", contentId);
                activity.startActivity(intent);
            }
        });
    }


    class ViewHolder {
        @BindView(R.id.image)
        SimpleDraweeView image;

        @BindView(R.id.text_end)
        PFLightTextView textEnd;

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

    public void setItems(List<ActiveChannelReceive.BodyBean.ActiveBean> items) {
        // The list is stored as given, not copied, and getCount reads its size, so the pager must
        // be notified after the swap.
        this.items = items;
        notifyDataSetChanged();
    }
}
