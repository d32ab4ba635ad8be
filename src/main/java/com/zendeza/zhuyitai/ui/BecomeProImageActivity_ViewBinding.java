/*
 * Binds the toolbar, the overlays, the image, the phone text, the tap area and the background of
 * BecomeProImageActivity to views found by id. unbind nulls those fields, and it may be called
 * only once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class BecomeProImageActivity_ViewBinding implements Unbinder {
    /**
     * A null value marks cleared bindings and makes a second unbind throw.
     */
    private BecomeProImageActivity target;

    @UiThread
    public BecomeProImageActivity_ViewBinding(BecomeProImageActivity target) {
        // Searches the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BecomeProImageActivity_ViewBinding(BecomeProImageActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has the wrong type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.layoutNoWifi = Utils.findRequiredViewAsType(source, R.id.layout_no_wifi, "field 'layoutNoWifi'", FrameLayout.class);
        target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", FrameLayout.class);
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
        target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", PFLightTextView.class);
        // The tap area is bound as a plain View, so its type is not checked.
        target.viewClick = Utils.findRequiredView(source, R.id.view_click, "field 'viewClick'");
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BecomeProImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later unbind fails the check above.
        this.target = null;

        target.toolbar = null;
        target.layoutNoWifi = null;
        target.layoutLoading = null;
        target.image = null;
        target.textPhone = null;
        target.viewClick = null;
        target.imgBg = null;
    }
}
