/*
 * Shows recommended items as swipeable pages, each with a short title and up to two user comments
 * with avatar and nickname. instantiateItem obtains a page view and its ViewHolder, and bindPage
 * fills it from the recommend at that position and sets a click that opens the item through
 * ActivityRouter. destroyItem removes the view from the pager. Page width is set so each page
 * covers only part of the pager.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.OperationRoom;
import com.zendeza.zhuyitai.common.ActivityRouter;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.info.DashLineView;

import java.util.ArrayList;
import java.util.List;

public class OperationAskAdapter extends PagerAdapter {

    private Activity activity;
    private List<OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean> recommends;
    /**
     * Consulted by instantiateItem as a per-position cache of page views, each with its holder in
     * the tag.
     */
    private List<View> pageViews;

    public OperationAskAdapter(Activity activity, List<OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean> recommends) {

        this.activity = activity;
        this.recommends = recommends;
        pageViews = new ArrayList<>();
    }

    /**
     * Only the first two comments are shown; any further ones are ignored.
     */
    private void bindPage(ViewHolder holder, int position, View view) {

        final OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean recommend = recommends.get(position);
        holder.textTitle.setText(recommend.short_title);

        // A null or empty comment list hides every comment view, leaving just the title.
        if (recommend.comments == null || recommend.comments.isEmpty()) {
            holder.textComment1.setVisibility(View.GONE);
            holder.imageHead1.setVisibility(View.GONE);
            holder.textName1.setVisibility(View.GONE);
            holder.line.setVisibility(View.GONE);
            holder.textComment2.setVisibility(View.GONE);
            holder.imageHead2.setVisibility(View.GONE);
            holder.textName2.setVisibility(View.GONE);
        } else {

            holder.textComment1.setVisibility(View.VISIBLE);
            holder.imageHead1.setVisibility(View.VISIBLE);
            holder.textName1.setVisibility(View.VISIBLE);
            holder.textComment1.setText(recommend.comments.get(0).content);
            holder.textName1.setText(recommend.comments.get(0).nick_name);
            ImageLoader.loadImage(holder.imageHead1, recommend.comments.get(0).user_pic);

            if (recommend.comments.size() > 1) {

                holder.line.setVisibility(View.VISIBLE);
                holder.textComment2.setVisibility(View.VISIBLE);
                holder.imageHead2.setVisibility(View.VISIBLE);
                holder.textName2.setVisibility(View.VISIBLE);
                holder.textComment2.setText(recommend.comments.get(1).content);
                holder.textName2.setText(recommend.comments.get(1).nick_name);
                ImageLoader.loadImage(holder.imageHead2, recommend.comments.get(1).user_pic);
            }
        }

        // Tapping anywhere on the page opens the recommend through ActivityRouter with its content
        // type, id, link, news type and tag.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openPageWithTabs(activity, recommend.content_type,
                        recommend.content_id, recommend.link_url, recommend.news_type,
                        recommend.tag_id, recommend.tag_name);
            }
        });
    }

    class ViewHolder {

        @BindView(R.id.text_title)
        PFLightTextView textTitle;
        @BindView(R.id.text_comment_1)
        PFLightTextView textComment1;
        @BindView(R.id.image_head_1)
        SimpleDraweeView imageHead1;
        @BindView(R.id.text_name_1)
        PFLightTextView textName1;
        @BindView(R.id.line)
        DashLineView line;
        @BindView(R.id.text_comment_2)
        PFLightTextView textComment2;
        @BindView(R.id.image_head_2)
        SimpleDraweeView imageHead2;
        @BindView(R.id.text_name_2)
        PFLightTextView textName2;

        /**
         * Not a RecyclerView holder: it is kept on the page view as its tag, so a cached view can
         * be bound again.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getCount() {
        // Requires a non-null recommends list.
        return recommends.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity is the match.
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        // Fraction of the pager width per page: 275dp over the screen width less 30dp, e.g. 275 /
        // (360 - 30) ≈ 0.83 on a 360dp screen, so part of the next page shows.
        return  DisplayUtils.dp2px(activity, 275.0F) / (float)(DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 30.0F));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        View view;
        ViewHolder holder;
        // A cached view is reused with the holder from its tag; otherwise a page is inflated and
        // its new holder is stored as the tag.
        if (position < pageViews.size() && pageViews.get(position) != null) {
            view = pageViews.get(position);
            holder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_operation_list_ask_page, container, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        bindPage(holder, position, view);
        // The view must be added to the container before it is returned as the key; destroyItem
        // removes the same view.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);
    }
}
