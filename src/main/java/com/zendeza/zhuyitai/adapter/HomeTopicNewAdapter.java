/*
 * Pages HomeRecommend recommendation entries through a ViewPager. Each page shows the entry's
 * image plus at most one label: one of four tag images picked from keywords in show_name, or the
 * raw show_name as text. instantiateItem gets a view, either one kept in views at that position or
 * a new inflation holding its ViewHolder as tag. bindItem fills it from recommends.get(position),
 * and the view is returned as its own page key for isViewFromObject and destroyItem. Tapping a
 * page hands the entry's content fields to ActivityRouter.openPage.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.HomeRecommend;
import com.zendeza.zhuyitai.common.ActivityRouter;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;
import java.util.List;

class HomeTopicNewAdapter extends PagerAdapter {
    private Activity activity;
    private List<HomeRecommend.BodyBean.ColumnsBean.ColumnContentsBean.RecommendsBean> recommends;
    private List<View> views;

    public HomeTopicNewAdapter(Activity activity, List<HomeRecommend.BodyBean.ColumnsBean.ColumnContentsBean.RecommendsBean> recommends) {
        this.activity = activity;
        this.recommends = recommends;
        views = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return recommends.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page spans 233dp of a width equal to the screen less 30dp. At density 2 on a 720px
        // screen that is 466 / (720 - 60) ≈ 0.71 of the pager.
        return (float) DisplayUtils.dp2px(activity, 233.0F) / (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 30.0F));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        ViewHolder viewHolder;
        // A view already stored for this position is reused, with its holder read from the tag.
        // Otherwise a view is inflated unattached and given a new holder, and addView attaches it
        // below.
        if (position < views.size() && views.get(position) != null) {
            view = views.get(position);
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_home_topic_new_image, container, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        bindItem(viewHolder, position, view);

        container.addView(view);
        return view;
    }

    /**
     * 绑定数据
     *
     * @param viewHolder viewHolder
     * @param position   position
     * @param view       view
     */
    private void bindItem(ViewHolder viewHolder, int position, View view) {
        final HomeRecommend.BodyBean.ColumnsBean.ColumnContentsBean.RecommendsBean recommend = recommends.get(position);
        ImageLoader.loadImage(viewHolder.image, recommend.pic_path);
        // All labels start hidden so a view bound before keeps none of its earlier labels. The
        // branches below then reveal at most one.
        viewHolder.tagHcd.setVisibility(View.GONE);
        viewHolder.tagJing.setVisibility(View.GONE);
        viewHolder.tagXiang.setVisibility(View.GONE);
        viewHolder.tagZheng.setVisibility(View.GONE);
        viewHolder.textTag.setVisibility(View.GONE);
        if (TextUtils.isEmpty(recommend.show_name)) {
            viewHolder.tagHcd.setVisibility(View.GONE);
            viewHolder.tagJing.setVisibility(View.GONE);
            viewHolder.tagXiang.setVisibility(View.GONE);
            viewHolder.tagZheng.setVisibility(View.GONE);
            viewHolder.textTag.setVisibility(View.GONE);
        } else {
            // Checks run in this order and stop at the first hit, so a name containing both "精选"
            // and "项目" shows only tagJing. "HCD" is matched in any letter case through
            // toUpperCase, so "hcd" also counts. A name matching none of the keywords is shown as
            // plain text.
            if (recommend.show_name.contains("精选")) {
                viewHolder.tagJing.setVisibility(View.VISIBLE);
            } else if (recommend.show_name.contains("项目")) {
                viewHolder.tagXiang.setVisibility(View.VISIBLE);
            } else if (recommend.show_name.contains("政策")) {
                viewHolder.tagZheng.setVisibility(View.VISIBLE);
            } else if (recommend.show_name.toUpperCase().contains("HCD")) {
                viewHolder.tagHcd.setVisibility(View.VISIBLE);
            } else {
                viewHolder.textTag.setText(recommend.show_name);
                viewHolder.textTag.setVisibility(View.VISIBLE);
            }
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // recommend is captured here, so a tap routes with the entry bound at this call.
                ActivityRouter.openPage(activity, recommend.content_type, recommend.content_id, recommend.news_type, recommend.type_id, recommend.link_url);
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    class ViewHolder {
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.text_tag)
        PFLightTextView textTag;
        @BindView(R.id.tag_xiang)
        ImageView tagXiang;
        @BindView(R.id.tag_jing)
        ImageView tagJing;
        @BindView(R.id.tag_zheng)
        ImageView tagZheng;
        @BindView(R.id.tag_hcd)
        ImageView tagHcd;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
