/*
 * Pages topic entries of an info list through a ViewPager. Each page shows the entry's small image
 * and at most one of four tag images, chosen from keywords in classify_id_l1_name. Tapping its
 * layoutAll opens H5Activity on the entry's info_url. instantiateItem gets a view, either one kept
 * in views for the position or a newly inflated one with its ViewHolder as tag. bindItem fills it
 * from topics.get(position), and the view itself serves as the page key for isViewFromObject and
 * destroyItem.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.List;

public class InfoTopicPagerAdapter extends PagerAdapter {
    private Activity activity;
    private List<InfoList.BodyEntity.ZtListBean> topics;
    private List<View> views;

    public InfoTopicPagerAdapter(Activity activity, List<InfoList.BodyEntity.ZtListBean> topics) {
        this.activity = activity;
        this.topics = topics;
        views = new ArrayList<>(topics.size());
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        // Unlike the home pagers, the divisor is the full screen width. 248dp at density 3 on a
        // 1080px screen gives 744 / 1080 ≈ 0.69 of the pager.
        return (float) DisplayUtils.dp2px(activity, 248.0F) / DisplayUtils.getScreenWidth(activity);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        ViewHolder viewHolder;
        if (position < views.size() && views.get(position) != null) {
            view = views.get(position);
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_info_topic_column, container, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        bindItem(viewHolder, position);

        container.addView(view);
        return view;
    }

    /**
     * 绑定数据
     *
     * @param viewHolder viewHolder
     * @param position   position
     */
    private void bindItem(ViewHolder viewHolder, int position) {
        InfoList.BodyEntity.ZtListBean bean = topics.get(position);
        ImageLoader.loadImage(viewHolder.image, bean.images_small);

        // Every tag starts hidden so a rebound view keeps no earlier tag; at most one is revealed
        // below.
        viewHolder.tagHcd.setVisibility(View.GONE);
        viewHolder.tagJing.setVisibility(View.GONE);
        viewHolder.tagXiang.setVisibility(View.GONE);
        viewHolder.tagZheng.setVisibility(View.GONE);

        if (TextUtils.isEmpty(bean.classify_id_l1_name)) {
            viewHolder.tagHcd.setVisibility(View.GONE);
            viewHolder.tagJing.setVisibility(View.GONE);
            viewHolder.tagXiang.setVisibility(View.GONE);
            viewHolder.tagZheng.setVisibility(View.GONE);
        } else {
            // The first match wins in this order, so "精选" beats the others, and "HCD" matches in
            // any letter case. Unlike the home pagers, a name with none of the keywords leaves
            // every tag hidden rather than showing the text.
            if (bean.classify_id_l1_name.contains("精选")) {
                viewHolder.tagJing.setVisibility(View.VISIBLE);
            } else if (bean.classify_id_l1_name.contains("项目")) {
                viewHolder.tagXiang.setVisibility(View.VISIBLE);
            } else if (bean.classify_id_l1_name.contains("政策")) {
                viewHolder.tagZheng.setVisibility(View.VISIBLE);
            } else if (bean.classify_id_l1_name.toUpperCase().contains("HCD")) {
                viewHolder.tagHcd.setVisibility(View.VISIBLE);
            }
        }

        // The URL is copied into a final local so the listener, created on each bind, opens the
        // entry bound at this call.
        final String url = bean.info_url;

        viewHolder.layoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, H5Activity.class);
                intent.putExtra("h5_url", url);
                // The extras go under the keys "h5_url" and "has_share", with the literal "share"
                // as the second value. Renaming a key changes what H5Activity is given.
                intent.putExtra("has_share", "share");
                activity.startActivity(intent);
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
        @BindView(R.id.layout_all)
        RelativeLayout layoutAll;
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
