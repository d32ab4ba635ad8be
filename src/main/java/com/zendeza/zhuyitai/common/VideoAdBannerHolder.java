package com.zendeza.zhuyitai.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.util.ImageLoader;

public class VideoAdBannerHolder implements Holder<String> {
    private SimpleDraweeView imageView;

    @Override
    public View createView(Context context) {
        // The root of item_image_video_channel_ad must be a SimpleDraweeView or this cast throws.
        // UpdateUI loads into this view.
        imageView = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.item_image_video_channel_ad, null);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // position is ignored, and data goes to ImageLoader unchanged.
        ImageLoader.loadImage(imageView, data);
    }
}
