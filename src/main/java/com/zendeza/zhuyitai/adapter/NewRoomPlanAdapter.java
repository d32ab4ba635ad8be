/*
 * Supplies room plan pages to a ViewPager; each page shows an image, a title and a sale marker,
 * and opens the plan's detail screen on tap. instantiateItem takes a page view either from
 * cachedViews or freshly inflated with a ViewHolder stored in its tag, fills it through bindItem
 * and adds it to the container. destroyItem removes the view again. getPageWidth sets each page's
 * width as a fraction of the pager's width.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.RoomPlan;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.RoomPlanDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:样板间房型列表adapter
 */
public class NewRoomPlanAdapter extends PagerAdapter {
    private List<View> cachedViews;
    private List<RoomPlan.BodyBean.DataListBean> dataList;
    private Context context;

    public NewRoomPlanAdapter(Context context, List<RoomPlan.BodyBean.DataListBean> dataList) {
        this.context=context;
        this.dataList = dataList;
        // dataList must not be null. Its size only presizes cachedViews, which still starts empty.
        cachedViews = new ArrayList<>(dataList.size());
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the View returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    /**
     * A result below 1.0 lets part of the next page show. For example, on a screen 330dp wide the
     * denominator is 300dp, giving 212/300, about 0.71 of the pager width.
     */
    @Override
    public float getPageWidth(int position) {
        // page width as a fraction of the screen width minus 30dp
        return (float) DisplayUtils.dp2px(context, 212.0F) / (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 30.0F));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        ViewHolder viewHolder = null;
        // A cached view is reused only when one exists for this position. Its holder comes back
        // from the tag set when that view was inflated.
        if (position < cachedViews.size() && cachedViews.get(position) != null) {
            view = cachedViews.get(position);
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // Inflates with attachToRoot false because container.addView below does the attaching.
            view = LayoutInflater.from(context).inflate(R.layout.item_new_roomplan, container, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }
        bindItem(viewHolder, position, view);
        container.addView(view);
        return view;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This comparison works because instantiateItem returns the page view itself as the page
        // key.
        return view == object;
    }

    private void bindItem(ViewHolder holder, int position, final View view) {
        final RoomPlan.BodyBean.DataListBean item = dataList.get(position);
        ImageLoader.loadImage(holder.mSdvRoom, item.img);
        holder.mPtvTitle.setText(item.name);
        // When ifSale is true the marker is shown. Otherwise it is set to GONE, so a reused view
        // does not keep a marker from an earlier bind.
        if (item.ifSale)
            holder.mIvBuyState.setVisibility(View.VISIBLE);
        else
            holder.mIvBuyState.setVisibility(View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is final and captured, so the tap opens the plan this page was bound to.
                RoomPlanDetailActivity.start4(context, item.houseId, item.name);
            }
        });
    }

    /**
     * Plain holder rather than a RecyclerView one, kept in the page view's tag.
     */
    class ViewHolder {
        @BindView(R.id.sdv_room)
        SimpleDraweeView mSdvRoom;
        @BindView(R.id.iv_buy_state)
        ImageView mIvBuyState;
        @BindView(R.id.ptv_title)
        PFLightTextView mPtvTitle;

        public ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
