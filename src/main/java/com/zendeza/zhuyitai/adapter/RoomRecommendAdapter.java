/*
 * Feeds a ViewPager with one page per recommended room plan, showing an image, a title, a badge
 * when on sale and the tags that fit one row. instantiateItem reuses a page from the views list or
 * inflates one, binds it through bindItem, adds it to the container and returns the view itself as
 * the page key. getPageWidth returns each page's share of the pager width.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.RoomPlanDetail;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.RoomPlanDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;
import java.util.List;

public class RoomRecommendAdapter extends PagerAdapter {
    private Context context;
    private List<RoomPlanDetail.BodyBean.BasicInfoBean.RecommendListBean> recommendList;


    private List<View> views;

    public RoomRecommendAdapter(Context context, List<RoomPlanDetail.BodyBean.BasicInfoBean.RecommendListBean> recommendList) {
        this.context = context;
        views = new ArrayList<>(recommendList.size());
        this.recommendList = recommendList;
    }

    /**
     * Fills the container left to right within width pixels. The first tag is always added, and it
     * ends the row if it is too wide. Each later tag needs its width plus a 10px gap, and the loop
     * stops at the first that does not fit. Example: width 300 with tags 120, 100 and 80 wide: 120
     * leaves 180, 100 plus its gap leaves 70, and 80 exceeds 60 and stops the loop.
     */
    private void addTagViews(List<String> tags, LinearLayout container, int width) {
        for (int i = 0; i < tags.size(); i++) {
            String tag = tags.get(i);
            PFLightTextView tagView = (PFLightTextView) LayoutInflater.from(context).inflate(R.layout.item_industry_higher_tag, container, false);
            tagView.setText(tag);
            // Measuring with unspecified constraints gives the tag's natural width before it is
            // added.
            tagView.measure(0, 0);
            int measuredWidth = tagView.getMeasuredWidth();
            if (i == 0) {
                if (measuredWidth>width) {
                    container.addView(tagView);
                    break;
                }else {
                    container.addView(tagView);
                    width -= measuredWidth;
                }
            }else {
                if (measuredWidth>width-10) {
                    break;
                }else {
                    container.addView(tagView);
                    // The params come from inflating against the container, so they are
                    // LinearLayout params, and the margin is set on that same object after
                    // addView.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tagView.getLayoutParams();
                    lp.leftMargin = 10;
                    width-=measuredWidth+10;
                }
            }

        }
    }

    private void bindItem(ViewHolder holder, final int pos, final View item) {
        final RoomPlanDetail.BodyBean.BasicInfoBean.RecommendListBean recommend = recommendList.get(pos);
        holder.mPtvTitle.setText(recommend.name);
        ImageLoader.loadImage(holder.mSdvRoom, recommend.smallImg);
        if (recommend.ifSale) {
            holder.mIvBuyState.setVisibility(View.VISIBLE);
        } else {
            holder.mIvBuyState.setVisibility(View.GONE);
        }
        // With null or empty tags no tag views are added. Otherwise the available width is 212dp
        // converted to pixels.
        List<String> tags = recommend.tagNameStrList;
        if (tags != null && !tags.isEmpty()) {
            int width = DisplayUtils.dp2px(context, 212.0F);
            addTagViews(tags, holder.mLlTagContainer, width);
        }

        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RoomPlanDetailActivity.start4(context, recommend.houseId, recommend.name);
            }
        });
    }


    @Override
    public int getCount() {
        return recommendList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewHolder holder;
        View view;
        // A view cached at this position is reused with the holder stored in its tag. Otherwise a
        // new page is inflated and its holder is stored as the tag.
        if (position < views.size() && views.get(position) != null) {
            view = views.get(position);
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_room_recommend, container, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        bindItem(holder, position, view);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public float getPageWidth(int position) {
        // The share is 212dp over the screen width less 30dp, e.g. at density 3 on a 1080px
        // screen, 636 / 990 ≈ 0.64.
        return (float) DisplayUtils.dp2px(context, 212.0F) / (DisplayUtils.getScreenWidth(context) - DisplayUtils.dp2px(context, 30.0F));
    }

    class ViewHolder {
        @BindView(R.id.sdv_room)
        SimpleDraweeView mSdvRoom;
        @BindView(R.id.iv_buy_state)
        ImageView mIvBuyState;
        @BindView(R.id.ptv_title)
        PFLightTextView mPtvTitle;
        @BindView(R.id.ll_tag_container)
        LinearLayout mLlTagContainer;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
