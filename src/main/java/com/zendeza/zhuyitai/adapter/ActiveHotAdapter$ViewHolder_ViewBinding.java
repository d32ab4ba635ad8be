/*
 * Wires the views of one hot-activity pager page into an ActiveHotAdapter.ViewHolder and later
 * releases them. ButterKnife.bind on that holder reaches the constructor, which fills every field
 * from the inflated page, and unbind clears them again.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ActiveHotAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ActiveHotAdapter.ViewHolder target;

    @UiThread
    public ActiveHotAdapter$ViewHolder_ViewBinding(ActiveHotAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup searches source by id and casts to the given type. A missing view makes
        // ButterKnife throw, with the quoted field name in the message.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
        target.textEnd = Utils.findRequiredViewAsType(source, R.id.text_end, "field 'textEnd'", PFLightTextView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", PFLightTextView.class);
        target.textSpot = Utils.findRequiredViewAsType(source, R.id.text_spot, "field 'textSpot'", PFLightTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveHotAdapter.ViewHolder target = this.target;
        // Clearing target before the fields makes a second unbind fail here instead of touching a
        // released holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.textEnd = null;
        target.textTitle = null;
        target.textTime = null;
        target.textSpot = null;
    }
}
