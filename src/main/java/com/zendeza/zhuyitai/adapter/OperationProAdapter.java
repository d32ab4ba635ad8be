/*
 * Supplies a ViewPager with one page per recommended entry, and each page is narrower than the
 * pager so that neighbouring pages show beside it. instantiateItem takes a view from the views
 * list when one is present, or inflates a new one and keeps its ViewHolder in the view tag.
 * bindItem then fills the image, the name and a description, and sets a click that opens the entry
 * through ActivityRouter. destroyItem removes the view. The page count follows the recommends
 * list, which is kept by reference, so that list must be non-null.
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
import com.zendeza.zhuyitai.bean.OperationRoom;
import com.zendeza.zhuyitai.common.ActivityRouter;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;
import java.util.List;

public class OperationProAdapter extends PagerAdapter {
    private Activity activity;
    private List<View> views;
    private List<OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean> recommends;

    public OperationProAdapter(Activity activity, List<OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean> recommends) {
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
        // The fraction is a 160dp page against the screen width minus 30dp. For example, if dp2px
        // gives 480 and 90 on a 1080-pixel screen, the result is 480 / 990 ≈ 0.48, so just over
        // two pages fit.
        return (float) DisplayUtils.dp2px(activity, 160.0F) / (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 30.0F));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view;
        ViewHolder holder;
        // A view is reused only when the list reaches this position and holds a non-null entry
        // there; its holder comes back from the tag that was set when it was inflated.
        if (position < views.size() && views.get(position) != null) {
            view = views.get(position);
            holder = (ViewHolder) view.getTag();
        } else {
            // The view is inflated without being attached, because container.addView below
            // attaches it once.
            view = LayoutInflater.from(activity).inflate(R.layout.item_operation_list_pro_item, container, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        bindItem(holder, position, view);
        container.addView(view);
        return view;
    }

    private void bindItem(ViewHolder holder, int position, View view) {
        // Every part of the page is read from the entry at this position, and the listener
        // captures that same entry.
        final OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean recommend = recommends.get(position);
        ImageLoader.loadImage(holder.imageHead, recommend.pic_path);
        holder.textName.setText(recommend.short_title);
        StringBuilder builder = new StringBuilder();
        // The unit and the post are joined with no separator, for example "A" and "B" give "AB".
        // Empty parts are skipped, so if both are empty the description is blank.
        if (!TextUtils.isEmpty(recommend.work_unit)) {
            builder.append(recommend.work_unit);
        }
        if (!TextUtils.isEmpty(recommend.work_post)) {
            builder.append(recommend.work_post);
        }
        holder.textDescribe.setText(builder.toString());
        // Setting the listener on every bind replaces any listener left on a reused view.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openPageWithTabs(activity, recommend.content_type, recommend.content_id,
                        recommend.link_url, recommend.news_type, recommend.tag_id, recommend.tag_name);
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned, so removing it undoes that
        // method's addView.
        container.removeView((View) object);
    }

    /**
     * The constructor fills the annotated fields through ButterKnife, which finds them by the ids
     * given in the annotations.
     */
    class ViewHolder {
        @BindView(R.id.image_head)
        SimpleDraweeView imageHead;
        @BindView(R.id.text_name)
        PFLightTextView textName;
        @BindView(R.id.text_describe)
        PFLightTextView textDescribe;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
