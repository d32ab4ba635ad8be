/*
 * Connects the ad row's image view to AdViewHolder.imageAd. The constructor looks the view up by
 * id and fails if the layout lacks it, and unbind() clears the field again. unbind() nulls its own
 * target first, so a second call throws instead of running twice.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class InfoCommentRecyclerAdapter$AdViewHolder_ViewBinding implements Unbinder {
    private InfoCommentRecyclerAdapter.AdViewHolder target;

    @UiThread
    public InfoCommentRecyclerAdapter$AdViewHolder_ViewBinding(InfoCommentRecyclerAdapter.AdViewHolder target, View source) {
        this.target = target;

        target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoCommentRecyclerAdapter.AdViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageAd = null;
    }
}
