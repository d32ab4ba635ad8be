/*
 * Supplies banner pages for ConvenientBanner: each page is a SimpleDraweeView inflated from a
 * layout and loaded with the image URL for its position.
 */
package com.zendeza.zhuyitai.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.util.ImageLoader;

public class ImageBannerHolder implements Holder<String> {
    /**
     * Set by createView and reused by UpdateUI, so createView must run first.
     */
    private SimpleDraweeView imageView;
    @Override
    public View createView(Context context) {
        imageView = (SimpleDraweeView) LayoutInflater.from(context).inflate(R.layout.item_image_banner_active,null);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageLoader.loadImage(imageView, data);
    }
}
