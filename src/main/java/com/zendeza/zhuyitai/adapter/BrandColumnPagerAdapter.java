/*
 * Shows brands as a horizontal ViewPager strip, one page per entry in the list passed to the
 * constructor. For each page, instantiateItem inflates the card layout, binds its views through
 * ViewHolder, fills them from the brand entry in bindItem and adds the card to the container;
 * destroyItem removes it again. Pages are narrower than the pager, so more than one card is
 * visible at a time. Tapping a card opens H5Activity on that brand's page.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.InfoList;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;
import java.util.List;

public class BrandColumnPagerAdapter extends PagerAdapter {

    private Activity activity;
    private List<InfoList.BodyEntity.BrandsListEntity> brands;

    private List<View> itemViews;

    public BrandColumnPagerAdapter(Activity activity, List<InfoList.BodyEntity.BrandsListEntity> brands) {
        this.activity = activity;
        this.brands = brands;

        itemViews = new ArrayList<>(brands.size());
    }

    @Override
    public float getPageWidth(int position) {
        // Share of the pager width each page takes: 215dp over the screen width. With 215dp =
        // 645px on a 1080px screen, each page is about 0.6 of the width, so part of the next card
        // shows beside the current one.
        return (float) DisplayUtils.dp2px(activity, 215.0F) / (float) DisplayUtils.getScreenWidth(activity);
    }

    @Override
    public int getCount() {
        return brands.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the card view itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView;
        ViewHolder holder;
        if (position < itemViews.size() && itemViews.get(position) != null) {
            itemView = itemViews.get(position);
            holder = (ViewHolder) itemView.getTag();
        } else {
            itemView = LayoutInflater.from(activity).inflate(R.layout.item_brand_column, container, false);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
        }
        // Content is bound before the view is attached. The returned view is the key that later
        // comes back to destroyItem and isViewFromObject.
        bindItem(holder, position);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page key is the card view, so it can be cast and removed directly.
        container.removeView((View) object);
    }

    class ViewHolder {

        @BindView(R.id.image_top)
        SimpleDraweeView imageTop;

        @BindView(R.id.text_name)
        PFLightTextView textName;

        @BindView(R.id.text_intro)
        PFLightTextView textIntro;

        @BindView(R.id.line)
        View line;

        @BindView(R.id.layout_all)
        RelativeLayout layoutAll;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void bindItem(ViewHolder holder, final int position) {
        // Only the last card hides its divider. INVISIBLE rather than GONE keeps the divider's
        // space, so the last card keeps the same size as the others.
        if (position == getCount() - 1)
            holder.line.setVisibility(View.INVISIBLE);
        else
            holder.line.setVisibility(View.VISIBLE);

        final InfoList.BodyEntity.BrandsListEntity entity = brands.get(position);
        ImageLoader.loadImage(holder.imageTop, entity.brand_list_pic);
        holder.textName.setText(entity.brand_name);
        holder.textIntro.setText(entity.brand_summary);
        // Copied to a final local so the anonymous listener can capture it. The listener is set
        // again on every bind, so a card always opens the brand at the position it was last bound
        // to.
        final String brandId = entity.brand_id;
        holder.layoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(activity, H5Activity.class);
                // Opens a fixed brand-info URL that asks for page 1 with 8 rows and ends with this
                // brand's id. The extras ask for a share option and mark the page as coming from a
                // brand card.
                intent.putExtra("h5_url", "http://news.app.example/news/brand/getBrandInfo.action?page=1&rows=8&brandId=" + brandId);
                intent.putExtra("has_share", "share");
                intent.putExtra("h5_from", "brand");
                activity.startActivity(intent);
            }
        });
    }
}
