/*
 * Builds and fills one banner page. createView makes a frame holding a full-size picture and,
 * above it, a centered column of two text lines, and keeps these views in fields; UpdateUI then
 * colors the frame, loads the picture and shows or hides the text for one banner entry. createView
 * must run before UpdateUI, because UpdateUI uses the views it stored.
 */
package com.zendeza.zhuyitai.common;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.bean.ActiveDetail;
import com.zendeza.zhuyitai.util.ImageLoader;

/**
 * 活动详情轮播Holder: the banner picture, with the active's name and theme written over it when
 * the banner asks for the default text.
 */
public class ActiveBannerHolder implements Holder<ActiveDetail.BodyEntity.ActiveEntity.BannersEntity> {
    private final String activeName;
    private final String activeTheme;
    private FrameLayout itemView;
    private SimpleDraweeView imageView;
    private LinearLayout textLayout;
    private TextView textName;
    private TextView textTheme;

    /**
     * The name and theme are fixed for each holder and are shown on every banner entry that asks
     * for the default text.
     */
    public ActiveBannerHolder(String activeName, String activeTheme) {
        this.activeName = activeName;
        this.activeTheme = activeTheme;
    }

    @Override
    public View createView(Context context) {
        itemView = new FrameLayout(context);
        imageView = new SimpleDraweeView(context);
        // The picture is added first, so the text layout added after it draws on top.
        itemView.addView(imageView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setGravity(Gravity.CENTER);
        textName = new TextView(context);
        textName.setTextSize(20);
        textName.setGravity(Gravity.CENTER);
        textTheme = new TextView(context);
        textTheme.setTextSize(14);
        textTheme.setGravity(Gravity.CENTER);
        textLayout.addView(textName);
        textLayout.addView(textTheme);
        itemView.addView(textLayout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        return itemView;
    }

    @Override
    public void UpdateUI(Context context, int position, ActiveDetail.BodyEntity.ActiveEntity.BannersEntity data) {
        // The background is set only when a color is given; otherwise the frame keeps its current
        // color, including one set by an earlier call. The string must be in a form
        // Color.parseColor accepts, such as #RRGGBB.
        if (!TextUtils.isEmpty(data.back_ground_color)) {
            itemView.setBackgroundColor(Color.parseColor(data.back_ground_color));
        }
        ImageLoader.loadImage(imageView, data.banner_type);
        // Only the exact string 1 shows the text, while any other value or null hides the whole
        // layout; both branches set visibility, so a state left by an earlier call does not carry
        // over.
        if ("1".equals(data.default_font)) {
            textLayout.setVisibility(View.VISIBLE);
            textName.setText(activeName);
            textTheme.setText(activeTheme);
            // One parsed color is used for both lines; without font_color they keep their current
            // color.
            if (!TextUtils.isEmpty(data.font_color)) {
                int color = Color.parseColor(data.font_color);
                textName.setTextColor(color);
                textTheme.setTextColor(color);
            }
        } else {
            textLayout.setVisibility(View.GONE);
        }
    }
}
