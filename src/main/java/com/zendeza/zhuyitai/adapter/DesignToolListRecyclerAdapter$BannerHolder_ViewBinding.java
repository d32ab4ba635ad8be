/*
 * Binds a BannerHolder's header image and banner view from its row view, and clears them again on
 * unbind. The constructor stores the holder and looks up both views by id; unbind nulls the stored
 * target first, so a second call fails instead of clearing twice.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class DesignToolListRecyclerAdapter$BannerHolder_ViewBinding implements Unbinder {
    private DesignToolListRecyclerAdapter.BannerHolder target;

    @UiThread
    public DesignToolListRecyclerAdapter$BannerHolder_ViewBinding(DesignToolListRecyclerAdapter.BannerHolder target, View source) {
        this.target = target;

        // The lookup throws if the id is absent or the view has another type, and the quoted text
        // names the field in that error.
        target.imageTop = Utils.findRequiredViewAsType(source, R.id.image_top, "field 'imageTop'", SimpleDraweeView.class);
        target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DesignToolListRecyclerAdapter.BannerHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageTop = null;
        target.convenientBanner = null;
    }
}
