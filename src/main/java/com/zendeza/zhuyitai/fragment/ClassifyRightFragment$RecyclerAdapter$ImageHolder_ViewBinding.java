/*
 * Looks up the image view of an image row and stores it in the holder, and `unbind` clears it
 * exactly once.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class ClassifyRightFragment$RecyclerAdapter$ImageHolder_ViewBinding implements Unbinder {
    private ClassifyRightFragment.RecyclerAdapter.ImageHolder target;

    @UiThread
    public ClassifyRightFragment$RecyclerAdapter$ImageHolder_ViewBinding(ClassifyRightFragment.RecyclerAdapter.ImageHolder target, View source) {
        this.target = target;

        // Throws if the item layout has no `R.id.image` or it is not a `SimpleDraweeView`.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ClassifyRightFragment.RecyclerAdapter.ImageHolder target = this.target;
        // Guard that makes a repeated `unbind` fail rather than silently do nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
    }
}
