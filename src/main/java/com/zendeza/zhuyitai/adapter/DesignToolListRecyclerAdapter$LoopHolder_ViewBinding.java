/*
 * Connects a LoopHolder to its header image, its looping pager and the container whose touches the
 * adapter forwards, and releases them on unbind. Ids resolve within the row view given as source,
 * so each recycled row gets its own views.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class DesignToolListRecyclerAdapter$LoopHolder_ViewBinding implements Unbinder {
    private DesignToolListRecyclerAdapter.LoopHolder target;

    @UiThread
    public DesignToolListRecyclerAdapter$LoopHolder_ViewBinding(DesignToolListRecyclerAdapter.LoopHolder target, View source) {
        this.target = target;

        target.imageTop = Utils.findRequiredViewAsType(source, R.id.image_top, "field 'imageTop'", SimpleDraweeView.class);
        // The pager must be a CBLoopViewPager, since the adapter sets a page adapter on it and
        // forwards touch events to it.
        target.loopPager = Utils.findRequiredViewAsType(source, R.id.loop_pager, "field 'loopPager'", CBLoopViewPager.class);
        target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DesignToolListRecyclerAdapter.LoopHolder target = this.target;
        // Fails fast on a repeated unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageTop = null;
        target.loopPager = null;
        target.layoutContainer = null;
    }
}
