/*
 * Binds the views of one reply row into a CommentListPopup.ChildHolder, and clears them again on
 * unbind. The constructor looks up each required view in the row's root by id and casts it to the
 * field's type. unbind nulls those fields and may be called only once.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class CommentListPopup$ChildHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields were filled. It becomes null after unbind, which is how a second unbind
     * is detected.
     */
    private CommentListPopup.ChildHolder target;

    @UiThread
    public CommentListPopup$ChildHolder_ViewBinding(CommentListPopup.ChildHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing
        // from the row layout. The row XML must therefore contain all six ids.
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
        target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", PFLightTextView.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", PFLightTextView.class);
        target.textArea = Utils.findRequiredViewAsType(source, R.id.text_area, "field 'textArea'", PFLightTextView.class);
        target.imageReport = Utils.findRequiredViewAsType(source, R.id.image_report, "field 'imageReport'", ImageView.class);
        target.imageComment = Utils.findRequiredViewAsType(source, R.id.image_comment, "field 'imageComment'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentListPopup.ChildHolder target = this.target;
        // A second unbind reaches this line with target already null and throws instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textName = null;
        target.textContent = null;
        target.textTime = null;
        target.textArea = null;
        target.imageReport = null;
        target.imageComment = null;
    }
}
