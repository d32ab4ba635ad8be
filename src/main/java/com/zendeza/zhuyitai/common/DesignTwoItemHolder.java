/*
 * Renders one banner page with up to two recommendation tiles, each showing an image, an optional
 * title and an optional tag, and opening DesignToolImagesActivity for that item's content id when
 * tapped. The banner library calls createView to inflate the page, then UpdateUI to bind a
 * ColumnContentsBean into it. The inflated root is kept in a field so UpdateUI can find the tile
 * views, so createView must run first on the same instance.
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
import com.zendeza.zhuyitai.bean.HomeRecommend;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.ui.DesignToolImagesActivity;

import java.util.List;

public class DesignTwoItemHolder implements Holder<HomeRecommend.BodyBean.ColumnsBean.ColumnContentsBean> {

    /**
     * Set by createView and read by every UpdateUI call; it is null until createView has run.
     */
    View rootView;

    @Override
    public View createView(Context context) {
        // Inflated without a parent, so the root's layout_* attributes from the XML are not
        // applied at this point.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_home_design_two_item, null);
        return rootView;
    }

    //数据源绑定
    @Override
    public void UpdateUI(Context context, int position, HomeRecommend.BodyBean.ColumnsBean.ColumnContentsBean bean) {

        // Views are looked up again on every bind because the holder caches only the root view.
        SimpleDraweeView imageView1 = (SimpleDraweeView) rootView.findViewById(R.id.image_1);
        TextView textTag1 = (TextView) rootView.findViewById(R.id.text_tag_1);
        TextView textTitle1 = (TextView) rootView.findViewById(R.id.text_title_1);
        FrameLayout frameLayout1 = (FrameLayout) rootView.findViewById(R.id.layout_1);

        SimpleDraweeView imageView2 = (SimpleDraweeView) rootView.findViewById(R.id.image_2);
        TextView textTag2 = (TextView) rootView.findViewById(R.id.text_tag_2);
        TextView textTitle2 = (TextView) rootView.findViewById(R.id.text_title_2);
        FrameLayout frameLayout2 = (FrameLayout) rootView.findViewById(R.id.layout_2);

        final List<HomeRecommend.BodyBean.ColumnsBean.ColumnContentsBean.RecommendsBean> recommends = bean.recommends;
        // A null or empty list hides both tiles and sets no listeners, so nothing on the page can
        // be tapped.
        if (recommends == null || recommends.size() <= 0) {
            frameLayout1.setVisibility(View.GONE);
            frameLayout2.setVisibility(View.GONE);
            return;
        }

        // The first recommendation always fills tile 1; only the first two entries are ever shown
        // and any later entries are ignored.
        HomeRecommend.BodyBean.ColumnsBean.ColumnContentsBean.RecommendsBean recommendsBean = bean.recommends.get(0);

        ImageLoader.loadImage(imageView1, recommendsBean.pic_path);

        // The title appears only when def_title_flag is exactly "1"; otherwise it is cleared so a
        // rebound page does not keep the previous item's title.
        if ("1".equals(recommendsBean.def_title_flag)) {
            textTitle1.setText(recommendsBean.short_title);
        } else {
            textTitle1.setText("");
        }

        // A null or empty show_name hides the tag; otherwise the tag is filled and made visible
        // again, which undoes a GONE left by an earlier bind.
        if (TextUtils.isEmpty(recommendsBean.show_name)) {
            textTag1.setVisibility(View.GONE);
        } else {
            textTag1.setText(recommendsBean.show_name);
            textTag1.setVisibility(View.VISIBLE);
        }

        // Shown explicitly because an earlier bind with an empty list may have hidden it.
        frameLayout1.setVisibility(View.VISIBLE);

        // Copied into a final local so the listener captures the id read during this bind.
        final String contentId = recommendsBean.content_id;

        frameLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context , DesignToolImagesActivity.class);
                // Sent under the key "infoId", which the target activity must read with the same
                // key.
                intent.putExtra("infoId" , contentId);
                context.startActivity(intent);
            }
        });


        // With exactly one recommendation, for example a list of size 1, this block is skipped and
        // tile 2 is hidden in the else branch.
        if (bean.recommends.size() > 1) {
            HomeRecommend.BodyBean.ColumnsBean.ColumnContentsBean.RecommendsBean recommendsBean2 = bean.recommends.get(1);


            ImageLoader.loadImage(imageView2, recommendsBean2.pic_path);

            if ("1".equals(recommendsBean2.def_title_flag)) {
                textTitle2.setText(recommendsBean2.short_title);
            } else {
                textTitle2.setText("");
            }

            if (TextUtils.isEmpty(recommendsBean2.show_name)) {
                textTag2.setVisibility(View.GONE);
            } else {
                textTag2.setText(recommendsBean2.show_name);
                textTag2.setVisibility(View.VISIBLE);
            }

            frameLayout2.setVisibility(View.VISIBLE);

            final String content_id2 = recommendsBean2.content_id;

            frameLayout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context , DesignToolImagesActivity.class);
                    intent.putExtra("infoId" , content_id2);
                    context.startActivity(intent);
                }
            });

        } else {
            frameLayout2.setVisibility(View.GONE);
        }

    }
}
