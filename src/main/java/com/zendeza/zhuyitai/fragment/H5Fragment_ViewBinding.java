/*
 * Copies the four views H5Fragment uses from its inflated layout into the fragment's
 * package-visible fields and clears them again on unbind. findRequiredViewAsType fails if an id is
 * missing or the view has another type.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.verticalslide.CustWebView;

public class H5Fragment_ViewBinding implements Unbinder {
    private H5Fragment target;

    @UiThread
    public H5Fragment_ViewBinding(H5Fragment target, View source) {
        this.target = target;

        target.layoutWeb = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'layoutWeb'", FrameLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.cust_webview, "field 'webView'", CustWebView.class);
        target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", ProgressView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        H5Fragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the fragment's progress and loading callbacks see null fields, which is why
        // they check before touching them.
        target.layoutWeb = null;
        target.webView = null;
        target.progressView = null;
        target.loading = null;
    }
}
