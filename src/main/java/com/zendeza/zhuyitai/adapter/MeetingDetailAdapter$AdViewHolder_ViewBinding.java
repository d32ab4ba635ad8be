/*
 * Links an AdViewHolder's image field to its view in the inflated row, and on unbind drops that
 * link so the holder no longer holds the view.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class MeetingDetailAdapter$AdViewHolder_ViewBinding implements Unbinder {

    private MeetingDetailAdapter.AdViewHolder target;

    @UiThread
    public MeetingDetailAdapter$AdViewHolder_ViewBinding(MeetingDetailAdapter.AdViewHolder target, View source) {
        this.target = target;

        // Throws if the row has no image_ad view or it is not a SimpleDraweeView, so the layout
        // and the field must stay matched.
        target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetingDetailAdapter.AdViewHolder target = this.target;
        // The target is cleared on the first unbind, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageAd = null;

    }
}
