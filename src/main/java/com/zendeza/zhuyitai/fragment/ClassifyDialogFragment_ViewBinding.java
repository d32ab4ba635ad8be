/*
 * Looks up the dialog's list, pager and loading views and assigns them to the fragment, and routes
 * close-button clicks to `onClick`. `unbind` undoes all of this exactly once.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.NoScrollViewPager;

public class ClassifyDialogFragment_ViewBinding implements Unbinder {
    private ClassifyDialogFragment target;

    private View imageCloseView;

    @UiThread
    public ClassifyDialogFragment_ViewBinding(final ClassifyDialogFragment target, View source) {
        this.target = target;

        View view;
        // `findRequiredViewAsType` throws if the id is missing from the layout or the view has a
        // different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading'", ProgressView.class);
        view = Utils.findRequiredView(source, R.id.image_close, "method 'onClick'");
        imageCloseView = view;
        // The debouncing listener drops rapid repeated taps, so `dismiss` is not triggered twice
        // in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ClassifyDialogFragment target = this.target;
        // A second `unbind` throws, because `target` is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.viewPager = null;
        target.loading = null;

        imageCloseView.setOnClickListener(null);
        imageCloseView = null;
    }
}
