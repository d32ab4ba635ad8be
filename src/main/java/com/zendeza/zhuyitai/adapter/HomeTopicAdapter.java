/*
 * Pages a list of recommendation entries through a ViewPager. Each page shows the entry's image
 * and an optional text tag, and a tap opens a page through ActivityRouter. instantiateItem gets a
 * view: either one kept in views at that position, or a newly inflated one carrying its ViewHolder
 * as tag. bindItem then fills it from recommends.get(position), and the view itself is returned as
 * the page key. isViewFromObject and destroyItem both rely on that key being the view.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.Home;
import com.zendeza.zhuyitai.common.ActivityRouter;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;
import java.util.List;

class HomeTopicAdapter extends PagerAdapter {
    private Activity activity;
    private List<Home.BodyEntity.ColumnsEntity.ColumnContentsEntity.RecommendsBean> recommends;
    private List<View> views;

    public HomeTopicAdapter(Activity activity, List<Home.BodyEntity.ColumnsEntity.ColumnContentsEntity.RecommendsBean> recommends) {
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
        // Each page takes this fraction of the pager width: 260dp over the screen width less 30dp.
        // At density 3 on a 1080px screen that is 780 / (1080 - 90) ≈ 0.79, so part of the next
        // page shows.
        return (float) DisplayUtils.dp2px(activity, 260.0F) / (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 30.0F));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        ViewHolder viewHolder;
        // Reuses a view stored at this position in views and reads its holder back from the tag
        // set below. Otherwise it inflates a new view without attaching it, since addView attaches
        // it afterwards.
        if (position < views.size() && views.get(position) != null) {
            view = views.get(position);
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_home_topic_image, container, false);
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
        final Home.BodyEntity.ColumnsEntity.ColumnContentsEntity.RecommendsBean recommend = recommends.get(position);
        ImageLoader.loadImage(viewHolder.image, recommend.pic_path);
        // An empty or null show_name hides the tag with GONE so it takes no space. Setting
        // visibility in both branches matters when a view is bound again.
        if (!TextUtils.isEmpty(recommend.show_name)) {
            viewHolder.textTag.setText(recommend.show_name);
            viewHolder.textTag.setVisibility(View.VISIBLE);
        } else {
            viewHolder.textTag.setVisibility(View.GONE);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
