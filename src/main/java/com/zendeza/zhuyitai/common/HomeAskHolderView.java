/*
 * Banner page holder for a home-page Q&A item. createView inflates the layout and scales it with
 * AutoUtils; UpdateUI binds the ButterKnife fields against it, then fills image, expert portrait
 * and name, title, a progress label from the start and end times, capped view and like counts, and
 * a click handler. The click opens InfoH5Activity when type_id is "2" and InfoDetailActivity
 * otherwise, both with content_id as infoId and the new-task flag.
 */
package com.zendeza.zhuyitai.common;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.Home;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.InfoH5Activity;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.view.PFLightTextView;

/**
 * 首页问答 ViewPager 条目
 */

public class HomeAskHolderView implements Holder<Home.BodyEntity.ColumnsEntity.ColumnContentsEntity> {

    /**
     * These fields are filled by HomeAskHolderView_ViewBinding when ButterKnife.bind runs, and are
     * null until then.
     */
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

    private View itemView;

    @Override
    public View createView(Context context) {
        // Inflated without a parent and kept in itemView, because UpdateUI binds its fields against this
        // same view later.
        itemView = LayoutInflater.from(context).inflate(R.layout.item_home_ask_image, null);

        com.zhy.autolayout.utils.AutoUtils.auto(itemView);
        return itemView;
    }

    @Override
    public void UpdateUI(Context context, int position, Home.BodyEntity.ColumnsEntity.ColumnContentsEntity item) {
        // Binding is redone on every UpdateUI call against the stored itemView, so createView must have run first.
        ButterKnife.bind(this, itemView);
        // A null item leaves the views bound but still showing whatever they held before.
        if (item == null) {
            return;
        }

        ImageLoader.loadImage(imageAsk, item.info_pic);
        ImageLoader.loadImage(portraitPro, item.expert_pic);
        textProName.setText(item.expert_name);
        textInfoTitle.setText(item.short_title);
        try {
            // start_time and end_time are compared directly with System.currentTimeMillis(), so
            // they must be epoch milliseconds; a moment exactly at either boundary counts as in
            // progress.
            if (System.currentTimeMillis() < item.start_time) {
                textProgress.setText("未开始");
            } else if (System.currentTimeMillis() > item.end_time) {
                textProgress.setText("已结束");
            } else {
                textProgress.setText("进行中...");
            }
        } catch (Exception e) {
            // Any exception while reading the times falls back to this label.
            textProgress.setText("敬请期待");
        }

        int browse_num = item.browse_num;
        // Views above 9999 show as "9999+", so 10000 gives "9999+" and 9999 stays "9999"; likes
        // are capped at 999 the same way.
        if (browse_num > 9999) {
            textSeeCount.setText("9999+");
        } else {
            textSeeCount.setText(String.valueOf(browse_num));
        }

        int like_info_num = item.like_info_num;
        if (like_info_num > 999) {
            textLikeCount.setText("999+");
        } else {
            textLikeCount.setText(String.valueOf(like_info_num));
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(item.type_id)) {
                    Intent intent = new Intent(context, InfoH5Activity.class);
                    intent.putExtra("toolbar_title", "资讯");
                    intent.putExtra("infoId", item.content_id);
                    intent.putExtra("menu_back", "info");
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, InfoDetailActivity.class);
                    intent.putExtra("toolbar_title", "资讯");
                    intent.putExtra("infoId", item.content_id);
                    intent.putExtra("menu_back", "info");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }
}
