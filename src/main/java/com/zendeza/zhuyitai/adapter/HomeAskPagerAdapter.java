/*
 * Pages through a list of home column entries in a ViewPager, one card per entry, showing images,
 * the expert's name, a title, a status label and capped view and like counts. instantiateItem
 * inflates a card or takes one from viewCache, binds it through bindHolder and adds it to the
 * container, returning the view itself as the page key. destroyItem removes that view again, and
 * isViewFromObject matches pages by identity. Tapping a card opens one of two detail screens,
 * chosen by the entry's type id.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.Home;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.InfoH5Activity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;
import java.util.List;

public class HomeAskPagerAdapter extends PagerAdapter {

    private Context context;
    private List<Home.BodyEntity.ColumnsEntity.ColumnContentsEntity> entities;
    private List<View> viewCache;

    public HomeAskPagerAdapter(Context context,
                               List<Home.BodyEntity.ColumnsEntity.ColumnContentsEntity> entities) {
        this.context = context;
        this.entities = entities;
        // entities must be non-null here, because its size sets the initial capacity of the cache.
        this.viewCache = new ArrayList<>(entities.size());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        ViewHolder holder = null;
        // A cached view is reused only if one exists for this position; its holder comes from the
        // view tag set when the view was inflated.
        if (position < viewCache.size() && viewCache.get(position) != null) {
            view = viewCache.get(position);
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_home_ask_image, container, false);
            com.zhy.autolayout.utils.AutoUtils.auto(view);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        bindHolder(holder, position);
        // The view must be in the container before it is returned, since the pager keys the page
        // by this same object.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void bindHolder(ViewHolder holder, int position) {
        Home.BodyEntity.ColumnsEntity.ColumnContentsEntity bean = entities.get(position);
        ImageLoader.loadImage(holder.imageAsk, bean.info_pic);
        ImageLoader.loadImage(holder.portraitPro, bean.expert_pic);
        holder.textProName.setText(bean.expert_name);
        holder.textInfoTitle.setText(bean.short_title);
        // The status compares the current time in milliseconds with the entry's start and end
        // times. Before the start it reads not started, after the end it reads ended in grey, and
        // in between it reads in progress; any exception shows the fallback label instead.
        try {
            holder.textProgress.setTextColor(DisplayUtils.getColor(R.color.pointYellow));
            if (System.currentTimeMillis() < bean.start_time) {
                holder.textProgress.setText("未开始");
            } else if (System.currentTimeMillis() > bean.end_time) {
                holder.textProgress.setText("已结束");
                holder.textProgress.setTextColor(DisplayUtils.getColor(R.color.textGrey));
            } else {
                holder.textProgress.setText("进行中...");
            }
        } catch (Exception e) {
            holder.textProgress.setText("敬请期待");
        }
        int seeCount = bean.browse_num;
        // Counts above 999 are capped, so 1500 shows as 999+ while 999 shows as 999.
        if (seeCount > 999) {
            holder.textSeeCount.setText("999+");
        } else {
            holder.textSeeCount.setText(String.valueOf(seeCount));
        }
        int likeCount = bean.like_info_num;
        if (likeCount > 999) {
            holder.textLikeCount.setText("999+");
        } else {
            holder.textLikeCount.setText(String.valueOf(likeCount));
        }

        // Copied into final locals so the click listener can capture them.
        final String typeId = bean.type_id;
        final String contentId = bean.content_id;
        holder.layoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type id "2" opens InfoH5Activity; any other value, null included, opens
                // InfoDetailActivity with the same extras.
                if ("2".equals(typeId)) {
                    Intent intent = new Intent(context, InfoH5Activity.class);
                    intent.putExtra("toolbar_title", "资讯");
                    intent.putExtra("infoId", contentId);
                    intent.putExtra("menu_back", "info");
                    // FLAG_ACTIVITY_NEW_TASK lets the start work when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, InfoDetailActivity.class);
                    intent.putExtra("toolbar_title", "资讯");
                    intent.putExtra("infoId", contentId);
                    intent.putExtra("menu_back", "info");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Kept in each page view's tag so a reused view can be rebound without new lookups.
     */
    class ViewHolder {
        @BindView(R.id.layout_all)
        FrameLayout layoutAll;
        @BindView(R.id.image_ask)
        SimpleDraweeView imageAsk;
        @BindView(R.id.portrait_pro)
        SimpleDraweeView portraitPro;
        @BindView(R.id.text_pro_name)
        PFLightTextView textProName;
        @BindView(R.id.text_info_title)
        PFLightTextView textInfoTitle;
        @BindView(R.id.text_progress)
        PFLightTextView textProgress;
        @BindView(R.id.text_see_count)
        PFLightTextView textSeeCount;
        @BindView(R.id.text_like_count)
        PFLightTextView textLikeCount;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }
}
