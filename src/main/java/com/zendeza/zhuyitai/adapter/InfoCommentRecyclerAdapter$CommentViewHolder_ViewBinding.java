/*
 * Fills every view field of a comment row's CommentViewHolder from the inflated item view, and
 * clears them again on unbind. Each lookup goes by resource id and fails at once if the layout
 * lacks that id, so the layout and the holder's fields must change together. The four vertical
 * tree lines, the connector pieces and the badge views looked up here are the ones that
 * bindCommentLines and adjustUserNameWidth later show, hide and measure.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class InfoCommentRecyclerAdapter$CommentViewHolder_ViewBinding implements Unbinder {
    private InfoCommentRecyclerAdapter.CommentViewHolder target;

    @UiThread
    public InfoCommentRecyclerAdapter$CommentViewHolder_ViewBinding(InfoCommentRecyclerAdapter.CommentViewHolder target, View source) {
        this.target = target;

        // Plain View lookups with no type check are used for the line and spacer pieces, which are
        // only shown or hidden.
        target.childSpace = Utils.findRequiredView(source, R.id.child_space, "field 'childSpace'");
        target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.lineHorizontal = Utils.findRequiredView(source, R.id.line_horizontal, "field 'lineHorizontal'");
        target.lineTop = Utils.findRequiredView(source, R.id.line_top, "field 'lineTop'");
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.lineChild = Utils.findRequiredView(source, R.id.line_child, "field 'lineChild'");
        // Typed lookups cast the found view to the given class, so a layout that uses a different
        // widget type for one of these ids fails here rather than later, at bind time.
        target.layoutLinear = Utils.findRequiredViewAsType(source, R.id.layout_linear, "field 'layoutLinear'", LinearLayout.class);
        target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", SimpleDraweeView.class);
        target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
        target.labelOwner = Utils.findRequiredViewAsType(source, R.id.label_owner, "field 'labelOwner'", TextView.class);
        target.labelProfessor = Utils.findRequiredViewAsType(source, R.id.label_professor, "field 'labelProfessor'", ImageView.class);
        target.labelCertify = Utils.findRequiredViewAsType(source, R.id.label_certify, "field 'labelCertify'", ImageView.class);
        target.labelInvite = Utils.findRequiredViewAsType(source, R.id.label_invite, "field 'labelInvite'", TextView.class);
        target.labelPhone = Utils.findRequiredViewAsType(source, R.id.label_phone, "field 'labelPhone'", ImageView.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", TextView.class);
        target.layoutPublisher = Utils.findRequiredViewAsType(source, R.id.layout_publisher, "field 'layoutPublisher'", LinearLayout.class);
        target.textComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'textComment'", TextView.class);
        target.imageInviteComment = Utils.findRequiredViewAsType(source, R.id.image_invite_comment, "field 'imageInviteComment'", ImageView.class);
        target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
        // commentOperation is the icon that CommentOperationListener listens on and anchors the
        // reply popup to.
        target.commentOperation = Utils.findRequiredViewAsType(source, R.id.comment_operation, "field 'commentOperation'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoCommentRecyclerAdapter.CommentViewHolder target = this.target;
        // Because target is cleared before the fields, a second unbind() hits this check and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the holder outlive the view tree without still referring to any
        // of its views.
        target.childSpace = null;
        target.line4 = null;
        target.line3 = null;
        target.line2 = null;
        target.lineHorizontal = null;
        target.lineTop = null;
        target.line1 = null;
        target.lineChild = null;
        target.layoutLinear = null;
        target.imageHead = null;
        target.textUserName = null;
        target.labelOwner = null;
        target.labelProfessor = null;
        target.labelCertify = null;
        target.labelInvite = null;
        target.labelPhone = null;
        target.textTime = null;
        target.layoutPublisher = null;
        target.textComment = null;
        target.imageInviteComment = null;
        target.bottomLine = null;
        target.commentOperation = null;
    }
}
