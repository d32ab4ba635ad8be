/*
 * Connects RoomPlanScreenFragment's annotated fields to the matching views under a given root, and
 * routes taps on the close image to the fragment's onClick. The constructor looks up each required
 * view by id and type. unbind clears those fields and the click listener, so the fragment keeps no
 * views after its view is gone.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;

public class RoomPlanScreenFragment_ViewBinding implements Unbinder {
    private RoomPlanScreenFragment target;

    /**
     * Kept so unbind can detach the listener it set.
     */
    private View imageCloseView;

    @UiThread
    public RoomPlanScreenFragment_ViewBinding(final RoomPlanScreenFragment target, View source) {
        this.target = target;

        View view;
        target.recyclerFirst = Utils.findRequiredViewAsType(source, R.id.recycler_first, "field 'recyclerFirst'", RecyclerView.class);
        target.recyclerSecond = Utils.findRequiredViewAsType(source, R.id.recycler_second, "field 'recyclerSecond'", RecyclerView.class);
        target.recyclerThird = Utils.findRequiredViewAsType(source, R.id.recycler_third, "field 'recyclerThird'", RecyclerView.class);
        target.ivLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'ivLine'", ImageView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading'", ProgressView.class);
        view = Utils.findRequiredView(source, R.id.image_close, "method 'onClick'");
        imageCloseView = view;
        // The debouncing listener ignores rapid repeat taps before calling the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomPlanScreenFragment target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerFirst = null;
        target.recyclerSecond = null;
        target.recyclerThird = null;
        target.ivLine = null;
        target.loading = null;

        imageCloseView.setOnClickListener(null);
        imageCloseView = null;
    }
}
