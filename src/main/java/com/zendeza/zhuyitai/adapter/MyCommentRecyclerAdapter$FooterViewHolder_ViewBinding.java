/*
 * Attaches the loading row of the comment list's footer holder to its view, and later detaches it.
 * The constructor looks up R.id.loading in the source view and stores it on the holder. unbind
 * clears both that field and this binder's target, so a second unbind throws instead of passing
 * quietly.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MyCommentRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private MyCommentRecyclerAdapter.FooterViewHolder target;

    @UiThread
    public MyCommentRecyclerAdapter$FooterViewHolder_ViewBinding(MyCommentRecyclerAdapter.FooterViewHolder target, View source) {
        this.target = target;

        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCommentRecyclerAdapter.FooterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loading = null;
    }
}
