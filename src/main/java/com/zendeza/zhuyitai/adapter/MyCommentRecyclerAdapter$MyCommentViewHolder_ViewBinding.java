/*
 * Fills the five view fields of a comment row holder from its inflated row, and clears them again
 * on unbind. The constructor does every lookup eagerly, so a row layout that lacks any of these
 * ids fails when the holder is built, not later when the adapter binds data. After unbind, target
 * is null and any further unbind throws.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MyCommentRecyclerAdapter$MyCommentViewHolder_ViewBinding implements Unbinder {
    private MyCommentRecyclerAdapter.MyCommentViewHolder target;

    @UiThread
    public MyCommentRecyclerAdapter$MyCommentViewHolder_ViewBinding(MyCommentRecyclerAdapter.MyCommentViewHolder target,
                                                                     View source) {
        this.target = target;
        // Each lookup searches the source view for the id and casts the result to the given type.
        // The quoted field name appears only in the error reported when the view is missing or has
        // a different type.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textComment1 = Utils.findRequiredViewAsType(source, R.id.text_comment1, "field 'textComment1'", TextView.class);
        target.layoutComment2 = Utils.findRequiredViewAsType(source, R.id.layout_comment2, "field 'layoutComment2'", RelativeLayout.class);
        target.textComment2 = Utils.findRequiredViewAsType(source, R.id.text_comment2, "field 'textComment2'", TextView.class);
        target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCommentRecyclerAdapter.MyCommentViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared before the holder's fields so that the null check above catches a
        // repeated call even if a field reset were to throw.
        this.target = null;
        target.textTitle = null;
        target.textComment1 = null;
        target.layoutComment2 = null;
        target.textComment2 = null;
        target.commentCount = null;
    }
}
