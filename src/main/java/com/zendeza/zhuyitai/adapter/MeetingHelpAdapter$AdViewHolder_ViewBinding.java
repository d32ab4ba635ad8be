/*
 * Connects an AdViewHolder's imageAd field to the SimpleDraweeView with id image_ad inside a given
 * item view, and unbind() detaches it again. ButterKnife.bind in the holder's constructor finds
 * this class by its name.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class MeetingHelpAdapter$AdViewHolder_ViewBinding implements Unbinder {
    private MeetingHelpAdapter.AdViewHolder target;

    @UiThread
    public MeetingHelpAdapter$AdViewHolder_ViewBinding(MeetingHelpAdapter.AdViewHolder target, View source) {
        this.target = target;

        target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", SimpleDraweeView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MeetingHelpAdapter.AdViewHolder target = this.target;
        // A second unbind() call finds target already null and throws instead of repeating the
        // cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageAd = null;
    }
}
