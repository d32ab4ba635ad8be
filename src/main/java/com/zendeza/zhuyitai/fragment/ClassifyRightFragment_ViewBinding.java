/*
 * Looks up the fragment's list view and assigns it to `recyclerView`, and `unbind` clears it
 * exactly once.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ClassifyRightFragment_ViewBinding implements Unbinder {
    private ClassifyRightFragment target;

    @UiThread
    public ClassifyRightFragment_ViewBinding(ClassifyRightFragment target, View source) {
        this.target = target;

        // Throws if the fragment layout lacks `R.id.recycler_view` or it is not a `RecyclerView`.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ClassifyRightFragment target = this.target;
        // Calling `unbind` twice throws, because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
