/*
 * Binds MemberOpenRecordActivity's list and no-data layout fields from a view tree by id and type,
 * and clears them in unbind.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MemberOpenRecordActivity_ViewBinding implements Unbinder {
    private MemberOpenRecordActivity target;

    @UiThread
    public MemberOpenRecordActivity_ViewBinding(MemberOpenRecordActivity target) {
        // Searches the window's decor view, so the content must already be set when this is
        // called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberOpenRecordActivity_ViewBinding(MemberOpenRecordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberOpenRecordActivity target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call before the
        // fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.layoutNoData = null;
    }
}
