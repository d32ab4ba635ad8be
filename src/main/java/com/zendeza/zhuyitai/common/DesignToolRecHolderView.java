/*
 * Banner page holder that shows up to two recommendation tiles from a list of RecommendsBean.
 * createView inflates the two-tile layout once and clears its padding unless built with
 * showPadding. UpdateUI fills tile one from element 0 and tile two from element 1, each with its
 * image, an optional short title and a click that opens DesignToolImagesActivity with that item's
 * content_id as infoId. A null or empty list hides both tiles, and a one-item list hides the
 * second.
 */
package com.zendeza.zhuyitai.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.OperationRoom;
import com.zendeza.zhuyitai.ui.DesignToolImagesActivity;
import com.zendeza.zhuyitai.util.ImageLoader;

import java.util.List;

/**
 * Operation设计工具两张推荐图片
 */

public class DesignToolRecHolderView implements Holder<List<OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean>> {

    /**
     * False with the no-argument constructor, in which case createView sets all padding to zero.
     */
    private boolean showPadding;
    /**
     * Set by createView and read by every UpdateUI call.
     */
    View itemView;

    @Override
    public View createView(Context context) {
        itemView = LayoutInflater.from(context).inflate(R.layout.item_operation_list_rec_design_two_item, null);
        if (!showPadding) {
            itemView.setPadding(0, 0, 0, 0);
        }
        return itemView;
    }

    @Override
    public void UpdateUI(Context context, int position, List<OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean> recommendsBeanList) {
        // Views are looked up on every bind, so UpdateUI depends on createView having set itemView first.
        SimpleDraweeView image1 = (SimpleDraweeView) itemView.findViewById(R.id.image_1);
        TextView textTitle1 = (TextView) itemView.findViewById(R.id.text_title_1);
        FrameLayout layout1 = (FrameLayout) itemView.findViewById(R.id.layout_1);
        SimpleDraweeView image2 = (SimpleDraweeView) itemView.findViewById(R.id.image_2);
        TextView textTitle2 = (TextView) itemView.findViewById(R.id.text_title_2);
        FrameLayout layout2 = (FrameLayout) itemView.findViewById(R.id.layout_2);

        // INVISIBLE rather than GONE keeps the tiles' space in the banner page.
        if (recommendsBeanList == null || recommendsBeanList.size() <= 0) {
            layout1.setVisibility(View.INVISIBLE);
            layout2.setVisibility(View.INVISIBLE);
            return;
        }

        OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean recommendsBean1 = recommendsBeanList.get(0);
        ImageLoader.loadImage(image1, recommendsBean1.pic_path);
        // A null or empty title hides the title view with GONE.
        if (!TextUtils.isEmpty(recommendsBean1.short_title)) {
            textTitle1.setText(recommendsBean1.short_title);
            textTitle1.setVisibility(View.VISIBLE);
        } else {
            textTitle1.setVisibility(View.GONE);
        }

        layout1.setVisibility(View.VISIBLE);

        // Each bind installs a new listener, so a reused view always opens the item bound last.
        final String contentId = recommendsBean1.content_id;
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DesignToolImagesActivity.class);
                intent.putExtra("infoId", contentId);
                context.startActivity(intent);
            }
        });

        // The second tile needs a second element; elements after index 1 are never shown.
        if (recommendsBeanList.size() > 1) {
            OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean recommendsBean2 = recommendsBeanList.get(1);
            ImageLoader.loadImage(image2, recommendsBean2.pic_path);
            if (!TextUtils.isEmpty(recommendsBean2.short_title)) {
                textTitle2.setText(recommendsBean2.short_title);
                textTitle2.setVisibility(View.VISIBLE);
            } else {
                textTitle2.setVisibility(View.GONE);
            }
            layout2.setVisibility(View.VISIBLE);

            final String content_id1 = recommendsBean2.content_id;
            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DesignToolImagesActivity.class);
                    intent.putExtra("infoId", content_id1);
                    context.startActivity(intent);
                }
            });
        } else {
            // INVISIBLE keeps the second slot's space while hiding it.
            layout2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Leaves showPadding false.
     */
    public DesignToolRecHolderView(){}

    public DesignToolRecHolderView(boolean showPadding) {
        this.showPadding = showPadding;
    }

}
