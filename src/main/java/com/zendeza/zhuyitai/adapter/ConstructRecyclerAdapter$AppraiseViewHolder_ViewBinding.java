/*
 * Connects the award row holder to its background image and its ten award logo views, looked up by
 * id in the row view when the binding is built. Unbind nulls all eleven fields and the target. If
 * any of these ids is missing from the layout, or belongs to a view that isn't a SimpleDraweeView,
 * the constructor throws before the remaining fields are set.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class ConstructRecyclerAdapter$AppraiseViewHolder_ViewBinding implements Unbinder {
    private ConstructRecyclerAdapter.AppraiseViewHolder target;

    @UiThread
    public ConstructRecyclerAdapter$AppraiseViewHolder_ViewBinding(ConstructRecyclerAdapter.AppraiseViewHolder target, View source) {
        this.target = target;

        target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", SimpleDraweeView.class);
        // sdv1 to sdv10 land in mSdv1 to mSdv10 in that order, which is the order getAwardViews
        // returns and onBindViewHolder pairs with the awards list by index.
        target.mSdv1 = Utils.findRequiredViewAsType(source, R.id.sdv1, "field 'mSdv1'", SimpleDraweeView.class);
        target.mSdv2 = Utils.findRequiredViewAsType(source, R.id.sdv2, "field 'mSdv2'", SimpleDraweeView.class);
        target.mSdv3 = Utils.findRequiredViewAsType(source, R.id.sdv3, "field 'mSdv3'", SimpleDraweeView.class);
        target.mSdv4 = Utils.findRequiredViewAsType(source, R.id.sdv4, "field 'mSdv4'", SimpleDraweeView.class);
        target.mSdv5 = Utils.findRequiredViewAsType(source, R.id.sdv5, "field 'mSdv5'", SimpleDraweeView.class);
        target.mSdv6 = Utils.findRequiredViewAsType(source, R.id.sdv6, "field 'mSdv6'", SimpleDraweeView.class);
        target.mSdv7 = Utils.findRequiredViewAsType(source, R.id.sdv7, "field 'mSdv7'", SimpleDraweeView.class);
        target.mSdv8 = Utils.findRequiredViewAsType(source, R.id.sdv8, "field 'mSdv8'", SimpleDraweeView.class);
        target.mSdv9 = Utils.findRequiredViewAsType(source, R.id.sdv9, "field 'mSdv9'", SimpleDraweeView.class);
        target.mSdv10 = Utils.findRequiredViewAsType(source, R.id.sdv10, "field 'mSdv10'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConstructRecyclerAdapter.AppraiseViewHolder target = this.target;
        // Unbinding twice throws, since target is already null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageBack = null;
        target.mSdv1 = null;
        target.mSdv2 = null;
        target.mSdv3 = null;
        target.mSdv4 = null;
        target.mSdv5 = null;
        target.mSdv6 = null;
        target.mSdv7 = null;
        target.mSdv8 = null;
        target.mSdv9 = null;
        target.mSdv10 = null;
    }
}
