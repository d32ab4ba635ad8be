/*
 * Adds the four design-row views on top of the InfoHolder bindings for a DesignHolder. The
 * superclass constructor binds the shared fields first, then this one fills the badge, label and
 * video views; unbind clears these and then delegates upward.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class DesignToolListRecyclerAdapter$DesignHolder_ViewBinding extends DesignToolListRecyclerAdapter$InfoHolder_ViewBinding {
    /**
     * Kept apart from the superclass's own target, so each level checks and clears its own
     * reference.
     */
    private DesignToolListRecyclerAdapter.DesignHolder target;

    @UiThread
    public DesignToolListRecyclerAdapter$DesignHolder_ViewBinding(DesignToolListRecyclerAdapter.DesignHolder target, View source) {
        super(target, source);

        this.target = target;

        target.imageIndoor = Utils.findRequiredViewAsType(source, R.id.image_indoor, "field 'imageIndoor'", ImageView.class);
        target.imageBuild = Utils.findRequiredViewAsType(source, R.id.image_build, "field 'imageBuild'", ImageView.class);
        target.textRightBottom = Utils.findRequiredViewAsType(source, R.id.text_right_bottom, "field 'textRightBottom'", PFLightTextView.class);
        target.imageVideo = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'imageVideo'", ImageView.class);
    }

    @Override
    public void unbind() {
        DesignToolListRecyclerAdapter.DesignHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageIndoor = null;
        target.imageBuild = null;
        target.textRightBottom = null;
        target.imageVideo = null;

        // Runs last, after this level's null check, so a repeated unbind throws here before the
        // superclass is touched.
        super.unbind();
    }
}
