/*
 * Banner page holder for one image URL: createView inflates a layout whose root is the
 * SimpleDraweeView and keeps it, and UpdateUI loads the given string into it.
 */
package com.zendeza.zhuyitai.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.util.ImageLoader;

/**
 * 图片轮播Holder
 */
public class ImageBannerHolderView implements Holder<String> {

    private SimpleDraweeView imageView;

    @Override
    public View createView(Context context) {
        // The cast requires the layout's root to be a SimpleDraweeView.
        imageView = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.item_image_pro_list_banner, null);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageLoader.loadImage(imageView, data);
    }
}
