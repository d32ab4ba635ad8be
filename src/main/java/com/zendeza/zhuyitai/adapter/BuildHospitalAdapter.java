/*
 * Shows the contents of one home-page column as horizontally paged cards, each with a picture, a
 * title and a row of tags trimmed to a fixed width. instantiateItem inflates item_build_hospital,
 * binds its views through ViewHolder and passes them to bindItem before adding the card to the
 * container. bindItem fills the card, makes the whole card open ServiceDetailActivity for that
 * content id, and adds tags while they fit. Page width is measured against the screen width minus
 * 30dp.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.Home;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.ServiceDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：智慧建造Adapter
 *
 */
class BuildHospitalAdapter extends PagerAdapter {

    private Activity mActivity;
    private Home.BodyEntity.ColumnsEntity mColumn;

    private List<View> itemViews;

    public BuildHospitalAdapter(Activity activity, Home.BodyEntity.ColumnsEntity column) {
        this.mActivity = activity;
        this.mColumn = column;

        itemViews = new ArrayList<>(column.column_contents.size());
    }

    @Override
    public float getPageWidth(int position) {
        // 185dp over the screen width minus 30dp. At density 3 on a 1080px screen this is 555 /
        // (1080 − 90) = 555 / 990, about 0.56 of the pager per card.
        return (float) DisplayUtils.dp2px(mActivity, 185.0F) / (float) (DisplayUtils.getScreenWidth(mActivity) - DisplayUtils.dp2px(mActivity, 30.0F));
    }

    @Override
    public int getCount() {
        return mColumn.column_contents.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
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
            itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_build_hospital, container, false);
            holder = new ViewHolder(itemView);
            itemView.setTag(holder);
        }
        // The card view is passed in so the click listener covers the whole card, not just one
        // child.
        bindItem(holder, position, itemView);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    class ViewHolder {

        @BindView(R.id.sdv_build_hospital)
        SimpleDraweeView mSdvBuildHospital;

        @BindView(R.id.ptv_title)
        PFLightTextView mPtvTitle;

        @BindView(R.id.ll_tag_container)
        LinearLayout mLlTagContainer;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void bindItem(ViewHolder holder, int position, View itemView) {
        final Home.BodyEntity.ColumnsEntity.ColumnContentsEntity content = mColumn.column_contents.get(position);

        ImageLoader.loadImage(holder.mSdvBuildHospital, content.wisdom_pic);
        holder.mPtvTitle.setText(content.wisdom_name);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, ServiceDetailActivity.class);
                // content is final, so the listener sends the content_id of the entry this card
                // was bound to.
                intent.putExtra("service_id", content.content_id);
                mActivity.startActivity(intent);
            }
        });

        // With no tag list the tag container is left as inflated.
        if (content.tag_list != null) {
            // Pixel budget for the tag row. Each added tag subtracts its measured width, and each
            // tag after the first also subtracts its 20px left margin.
            int totalWidth = DisplayUtils.dp2px(mActivity, 175.0F);
            for (int i = 0; i < content.tag_list.size(); i++) {
                String tag = content.tag_list.get(i);
                TextView textView = (PFLightTextView) LayoutInflater.from(mActivity).inflate(R.layout.item_industry_higher_tag, holder.mLlTagContainer, false);
                textView.setText(tag);
                // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the tag's
                // natural single-line width at its current text.
                textView.measure(0, 0);
                int textWidth = textView.getMeasuredWidth();
                if (i == 0) {
                    // The first tag is always shown. If it alone exceeds the budget, it is added
                    // and the row stops there.
                    if (textWidth > totalWidth) {
                        holder.mLlTagContainer.addView(textView);
                        return;
                    }
                    holder.mLlTagContainer.addView(textView);
                    totalWidth -= textWidth;
                } else {
                    // Each later tag must fit within the remainder minus 10px, and the first one
                    // that does not fit ends the row; shorter tags after it are not tried. For
                    // example, with a 525px budget and a first tag of 200px, 325px remain. A
                    // second tag of 150px passes (150 ≤ 315), leaving 325 − 150 − 20 = 155px. A
                    // third tag of 160px fails (160 > 145), so the row ends.
                    if (textWidth > (totalWidth - 10)) {
                        return;
                    }
                    holder.mLlTagContainer.addView(textView);
                    ((LinearLayout.LayoutParams)textView.getLayoutParams()).leftMargin = 20;
                    totalWidth = totalWidth - textWidth - 20;
                }
            }
        }

    }
}
