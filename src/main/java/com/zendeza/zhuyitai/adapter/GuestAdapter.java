/*
 * Shows guest cards in a ViewPager, one page per entry of guests. instantiateItem gets a page view
 * with its holder, bindView fills it and adds a click that opens GuestDetailActivity, and
 * destroyItem removes the view from the container. The page view is itself the key object for each
 * page.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.Construct;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.GuestDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;
import java.util.List;

public class GuestAdapter extends PagerAdapter {

    private Activity activity;
    private List<Construct.BodyBean.GuestsBean> guests;
    private List<View> itemViews;

    /**
     * guests must not be null, since the constructor reads its size.
     */
    public GuestAdapter(Activity activity, List<Construct.BodyBean.GuestsBean> guests) {
        this.activity = activity;
        this.guests = guests;
        itemViews = new ArrayList<>(guests.size());
    }

    @Override
    public int getCount() {
        return guests.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // This holds because instantiateItem returns the page view itself as the key.
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 160 dp out of the screen width less 30 dp, as a fraction of the pager
        // width. Example: 480 and 90 pixels on a 1080-pixel screen give 480 / 990, about 0.48.
        return (float)(DisplayUtils.dp2px(activity,160))/(float) (DisplayUtils.getScreenWidth(activity)-DisplayUtils.dp2px(activity,30));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rootView;
        ViewHolder holder;
        if (position < itemViews.size() && itemViews.get(position) != null) {
            rootView = itemViews.get(position);
            holder = (ViewHolder) rootView.getTag();
        } else {
            rootView = LayoutInflater.from(activity).inflate(R.layout.item_guest, container, false);
            holder = new ViewHolder(rootView);
            // The holder is stored in the view's tag, which is where the other branch reads it
            // back.
            rootView.setTag(holder);
        }
        bindView(holder, position, rootView);
        // The same view is both added and returned, which is what isViewFromObject and destroyItem
        // rely on.
        container.addView(rootView);
        return rootView;
    }

    private void bindView(ViewHolder holder, final int position, View rootView) {
        final Construct.BodyBean.GuestsBean guest = guests.get(position);
        ImageLoader.loadImage(holder.mSdvHead, guest.headPic);
        holder.mPtvExpertName.setText(guest.name);
        // Only the text before the first $ is shown, so "A$B" shows "A". An empty or null value
        // leaves the view's text unchanged.
        if (!TextUtils.isEmpty(guest.post)) {
            holder.mPtvExpertPosition.setText(guest.post.split("\\$")[0]);
        }
        if (!TextUtils.isEmpty(guest.workUnit)) {
            holder.mPtvExpertUnit.setText(guest.workUnit.split("\\$")[0]);
        }
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap passes this guest's guestId, guestType and activeId as extras.
                Intent intent=new Intent(activity, GuestDetailActivity.class);
                intent.putExtra("guestId",guest.guestId);
                intent.putExtra("guestType",guest.guestType);
                intent.putExtra("activeId",guest.activeId);
                activity.startActivity(intent);
            }
        });
    }

    class ViewHolder {
        @BindView(R.id.sdv_head)
        SimpleDraweeView mSdvHead;
        @BindView(R.id.ptv_expert_name)
        PFLightTextView mPtvExpertName;
        @BindView(R.id.ptv_expert_position)
        PFLightTextView mPtvExpertPosition;
        @BindView(R.id.ptv_expert_unit)
        PFLightTextView mPtvExpertUnit;

        /**
         * This is not a RecyclerView holder; ButterKnife.bind fills its four fields from the page
         * view.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
