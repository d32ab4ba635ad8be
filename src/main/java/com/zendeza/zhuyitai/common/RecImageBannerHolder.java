package com.zendeza.zhuyitai.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.util.ImageLoader;

public class RecImageBannerHolder implements Holder<String> {
    private SimpleDraweeView imageView;

    @Override
    public View createView(Context context) {
        // The root of item_image_banner_rec must be a SimpleDraweeView or this cast throws. UpdateUI
        // loads into the view stored here.
        imageView = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.item_image_banner_rec, null);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // position is ignored, and data goes to ImageLoader unchanged.
        ImageLoader.loadImage(imageView, data);
    }
}
