/*
 * Assigns and clears the success screen's back text view. The constructor looks up text_back under
 * source and fails if it is missing or is not a PFLightTextView. unbind nulls that field and the
 * stored target, and throws if it is called a second time.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SupplierDemandPublishSuccessActivity_ViewBinding implements Unbinder {
    private SupplierDemandPublishSuccessActivity target;

    @UiThread
    public SupplierDemandPublishSuccessActivity_ViewBinding(SupplierDemandPublishSuccessActivity target) {
        // Uses the activity's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SupplierDemandPublishSuccessActivity_ViewBinding(SupplierDemandPublishSuccessActivity target, View source) {
        this.target = target;

        target.textBack = Utils.findRequiredViewAsType(source, R.id.text_back, "field 'textBack'", PFLightTextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SupplierDemandPublishSuccessActivity target = this.target;
        // A null target means unbind has already run, so the call fails fast instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textBack = null;
    }
}
