/*
 * Binds the ten views of one top-level comment row into a CommentListPopup.CommentHolder, and
 * releases them again on unbind. The constructor looks up each required id in the inflated row and
 * casts it to the field's type. If any id is missing, construction fails with an exception naming
 * that field. Besides the avatar and the text fields, the holder gets the container that reply
 * rows are added to, the wrapper around that container, and the row's own "more replies" button.
 * unbind works once and then drops the holder reference.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class CommentListPopup$CommentHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, so a repeated unbind throws instead of clearing fields twice.
     */
    private CommentListPopup.CommentHolder target;

    @UiThread
    public CommentListPopup$CommentHolder_ViewBinding(CommentListPopup.CommentHolder target, View source) {
        this.target = target;

        // The avatar is a Fresco SimpleDraweeView, so the row layout must declare image_head with
        // that type or the cast check fails.
        target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", SimpleDraweeView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
        target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", PFLightTextView.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", PFLightTextView.class);
        target.textArea = Utils.findRequiredViewAsType(source, R.id.text_area, "field 'textArea'", PFLightTextView.class);
        target.imageReport = Utils.findRequiredViewAsType(source, R.id.image_report, "field 'imageReport'", ImageView.class);
        target.imageComment = Utils.findRequiredViewAsType(source, R.id.image_comment, "field 'imageComment'", ImageView.class);
        // Inner container that CommentListPopup appends reply rows to, and later trims back to its
        // first three rows when collapsing.
        target.layoutChildCommentContent = Utils.findRequiredViewAsType(source, R.id.layout_child_comment_content, "field 'layoutChildCommentContent'", LinearLayout.class);
        // Outer wrapper shown or hidden depending on whether the comment has any embedded replies.
        target.layoutChildComment = Utils.findRequiredViewAsType(source, R.id.layout_child_comment, "field 'layoutChildComment'", LinearLayout.class);
        // Uses the id text_more, which the popup layout also uses for its own load-more button.
        // This lookup is scoped to the row's view, so it finds the row's button.
        target.textMore = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'textMore'", PFLightTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentListPopup.CommentHolder target = this.target;
        // Guards against double unbind. The holder reference is read and cleared before its fields
        // are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageHead = null;
        target.textName = null;
        target.textContent = null;
        target.textTime = null;
        target.textArea = null;
        target.imageReport = null;
        target.imageComment = null;
        target.layoutChildCommentContent = null;
        target.layoutChildComment = null;
        target.textMore = null;
    }
}
