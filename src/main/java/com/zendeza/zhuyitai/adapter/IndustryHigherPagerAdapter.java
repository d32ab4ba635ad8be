/*
 * Pages the expert entries of one home column through a ViewPager. Each page shows a portrait,
 * name, post and as many tags as fit one row, and a tap opens ProfessorDetailActivity with the
 * entry's content_id. instantiateItem gets a view, either one stored in views for that position or
 * a newly inflated one with its ViewHolder as tag. bindItem fills it from
 * column.column_contents.get(position), and the view itself is the page key that isViewFromObject
 * compares and destroyItem removes.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.Home;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.ProfessorDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;
import java.util.List;

public class IndustryHigherPagerAdapter extends PagerAdapter {
    private Activity activity;
    private Home.BodyEntity.ColumnsEntity column;
    private List<View> views;

    public IndustryHigherPagerAdapter(Activity activity, Home.BodyEntity.ColumnsEntity column) {
        this.activity = activity;
        this.column = column;
        views = new ArrayList<>(column.column_contents.size());
    }

    @Override
    public int getCount() {
        return column.column_contents.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page spans 189dp of the screen width less 20dp. At density 3 on a 1080px screen
        // that is 567 / (1080 - 60) ≈ 0.56, so close to two pages show at once.
        return (float) DisplayUtils.dp2px(activity, 189.0F) / (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dp2px(activity, 20.0F));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view;
        ViewHolder viewHolder;
        if (position < views.size() && views.get(position) != null) {
            view = views.get(position);
            viewHolder = (ViewHolder) view.getTag();
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_industry_higher, container, false);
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
        final Home.BodyEntity.ColumnsEntity.ColumnContentsEntity item = column.column_contents.get(position);
        ImageLoader.loadImage(viewHolder.mPortraitPro, item.expert_pic);
        viewHolder.mPtvExpertName.setText(item.expert_name);

        if (!TextUtils.isEmpty(item.post)) {
            viewHolder.mPtvExpertPosition.setText(item.post);
        } else {
            // Clearing the text when post is empty keeps a rebound view from showing an earlier
            // expert's post.
            viewHolder.mPtvExpertPosition.setText(null);
        }

        if (null != item.tag_list) {
            // Tags are laid out left to right inside a 169dp budget, with a gap of 10 raw pixels
            // (not dp) between them. The first tag is always added, and if it alone is wider than
            // the budget, no more follow. Each later tag needs its width plus the gap to fit in
            // what is left, and the first one that doesn't ends the row. At density 2 the budget
            // is 338px: tags of 150, 120 and 80 px leave 188 after the first. The second fits (188
            // - 130 = 58), then 80 > 48 stops the row.
            int leftWidth = DisplayUtils.dp2px(activity, 169.0F);
            for (int i = 0; i < item.tag_list.size(); i++) {
                String tag = item.tag_list.get(i);
                PFLightTextView tagView = (PFLightTextView) LayoutInflater.from(activity).inflate(R.layout.item_industry_higher_tag, viewHolder.mLlTagContainer, false);
                tagView.setText(tag);
                // measure(0, 0) passes UNSPECIFIED for both dimensions, so getMeasuredWidth gives
                // the tag's natural width before it is placed.
                tagView.measure(0, 0);
                int tagWidth = tagView.getMeasuredWidth();

                if (i == 0) {
                    if (tagWidth > leftWidth) {
                        viewHolder.mLlTagContainer.addView(tagView);
                        break;
                    } else {
                        viewHolder.mLlTagContainer.addView(tagView);
                        leftWidth -= tagWidth;
                    }
                } else {
                    if (tagWidth > leftWidth - 10) {
                        break;
                    } else {
                        viewHolder.mLlTagContainer.addView(tagView);
                        // The params come from inflating against mLlTagContainer, which is why the
                        // cast to LinearLayout.LayoutParams holds.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tagView.getLayoutParams();
                        layoutParams.leftMargin = 10;
                        leftWidth -= tagWidth + 10;
                    }
                }
            }
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ProfessorDetailActivity.class);
                intent.putExtra("expertId", item.content_id);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    class ViewHolder {
        @BindView(R.id.portrait_pro)
        SimpleDraweeView mPortraitPro;
        @BindView(R.id.ptv_expert_name)
        PFLightTextView mPtvExpertName;
        @BindView(R.id.ptv_expert_position)
        PFLightTextView mPtvExpertPosition;
        @BindView(R.id.ll_tag_container)
        LinearLayout mLlTagContainer;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
