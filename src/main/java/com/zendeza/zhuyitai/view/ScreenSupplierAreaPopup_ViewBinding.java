/*
 * Binds the views of a ScreenSupplierAreaPopup layout to the popup's fields and sends clicks on
 * the close, reset and confirm views to its onClick method. unbind later undoes all of it. The
 * constructor looks up each view by id in the source hierarchy, and ButterKnife's Utils throws if
 * a required view is missing or has the wrong type. The three clickable views are kept so their
 * listeners can be removed later. unbind may run once; a second call throws because target is
 * already null.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;

public class ScreenSupplierAreaPopup_ViewBinding implements Unbinder {
    /**
     * Popup whose package-visible fields are filled here; unbind sets it to null, and that is how
     * a repeated unbind is detected.
     */
    private ScreenSupplierAreaPopup target;

    /**
     * The clickable views are held only so that unbind can detach their listeners.
     */
    private View viewReset;
    private View viewConfirm;
    private View viewImageClose;

    @UiThread
    public ScreenSupplierAreaPopup_ViewBinding(ScreenSupplierAreaPopup target, View source) {
        this.target = target;

        View view;
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textTitle'", TextView.class);
        target.gridHot = Utils.findRequiredViewAsType(source, R.id.grid_hot, "field 'gridHot'", GridLayout.class);
        target.gridCity = Utils.findRequiredViewAsType(source, R.id.grid_city, "field 'gridCity'", GridLayout.class);
        target.moreCity = Utils.findRequiredViewAsType(source, R.id.more_city, "field 'moreCity'", ImageView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading'", ProgressView.class);
        view = Utils.findRequiredView(source, R.id.image_close, "method 'onClick'");
        viewImageClose = view;
        // DebouncingOnClickListener drops a click that arrives before it re-enables after the
        // previous handled click, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three views call the same target.onClick and pass their own view as v.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
        viewReset = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScreenSupplierAreaPopup target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTitle = null;
        target.gridHot = null;
        target.gridCity = null;
        target.moreCity = null;
        target.loading = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // popup through the anonymous listeners.
        viewImageClose.setOnClickListener(null);
        viewImageClose = null;
        viewReset.setOnClickListener(null);
        viewReset = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
