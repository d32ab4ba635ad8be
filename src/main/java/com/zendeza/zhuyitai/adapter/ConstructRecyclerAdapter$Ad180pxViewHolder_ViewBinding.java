/*
 * Looks up the image_ad SimpleDraweeView in the row view and stores it in the holder's imageAd
 * field; unbind nulls that field and drops the holder. Utils.findRequiredViewAsType throws when no
 * view has that id or when the view isn't a SimpleDraweeView.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class ConstructRecyclerAdapter$Ad180pxViewHolder_ViewBinding implements Unbinder {
    private ConstructRecyclerAdapter.Ad180pxViewHolder target;

    @UiThread
    public ConstructRecyclerAdapter$Ad180pxViewHolder_ViewBinding(ConstructRecyclerAdapter.Ad180pxViewHolder target, View source) {
        this.target = target;

        target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConstructRecyclerAdapter.Ad180pxViewHolder target = this.target;
        // target is nulled before the field, so a second unbind fails here rather than clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageAd = null;
    }
}
