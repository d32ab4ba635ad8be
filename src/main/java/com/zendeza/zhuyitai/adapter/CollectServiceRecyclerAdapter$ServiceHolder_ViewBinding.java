/*
 * Binds and unbinds the four views of a ServiceHolder row. The constructor finds each view by id
 * in the row and stores it, cast to its type, in the holder. unbind nulls those fields and drops
 * the reference to the holder. A second unbind throws instead of passing silently.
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

public class CollectServiceRecyclerAdapter$ServiceHolder_ViewBinding implements Unbinder {
    private CollectServiceRecyclerAdapter.ServiceHolder target;

    @UiThread
    public CollectServiceRecyclerAdapter$ServiceHolder_ViewBinding(CollectServiceRecyclerAdapter.ServiceHolder target,
                                                                   View source) {
        this.target = target;

        // Each findRequiredViewAsType call fails, naming the quoted field in its error, if the id
        // is missing or the view has another type, so the service row layout must keep these ids
        // and types.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'",
                SimpleDraweeView.class);
        target.textServiceTitle = Utils.findRequiredViewAsType(source, R.id.text_service_title,
                "field 'textServiceTitle'", PFLightTextView.class);
        target.textServiceTag1 = Utils.findRequiredViewAsType(source, R.id.text_service_tag1,
                "field 'textServiceTag1'", PFLightTextView.class);
        target.textServiceTag2 = Utils.findRequiredViewAsType(source, R.id.text_service_tag2,
                "field 'textServiceTag2'", PFLightTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectServiceRecyclerAdapter.ServiceHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so a repeated call is caught by the null
        // check above.
        this.target = null;

        target.image = null;
        target.textServiceTitle = null;
        target.textServiceTag1 = null;
        target.textServiceTag2 = null;
    }
}
