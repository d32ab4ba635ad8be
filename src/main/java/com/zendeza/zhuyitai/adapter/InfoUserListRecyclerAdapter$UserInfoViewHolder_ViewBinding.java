/*
 * Wires the sixteen view fields of one info row in UserInfoViewHolder to views found by id under
 * the row, and clears them again in unbind. Every lookup is required, so a layout lacking any of
 * these ids, or holding a view of another type, makes construction throw. The fields feed the
 * adapter's counts, author labels, divider lines and like animation.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class InfoUserListRecyclerAdapter$UserInfoViewHolder_ViewBinding implements Unbinder {
  private InfoUserListRecyclerAdapter.UserInfoViewHolder target;

  @UiThread
  public InfoUserListRecyclerAdapter$UserInfoViewHolder_ViewBinding(
      InfoUserListRecyclerAdapter.UserInfoViewHolder target, View source) {
    this.target = target;

    // Count, time and name texts are all typed PFLightTextView, so the layout must use that view
    // class for them.
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", PFLightTextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", PFLightTextView.class);
    target.textSeeCount = Utils.findRequiredViewAsType(source, R.id.text_see_count, "field 'textSeeCount'", PFLightTextView.class);
    target.textCommentCount = Utils.findRequiredViewAsType(source, R.id.text_comment_count, "field 'textCommentCount'", PFLightTextView.class);
    target.textLikeCount = Utils.findRequiredViewAsType(source, R.id.text_like_count, "field 'textLikeCount'", PFLightTextView.class);
    target.textLike2 = Utils.findRequiredViewAsType(source, R.id.text_like_2, "field 'textLike2'", PFLightTextView.class);
    // The two bars are typed only as ViewGroup, so any layout container satisfies the lookup.
    target.layoutOperation = Utils.findRequiredViewAsType(source, R.id.layout_operation, "field 'layoutOperation'", ViewGroup.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", ViewGroup.class);
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", SimpleDraweeView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", PFLightTextView.class);
    target.labelProfessor = Utils.findRequiredViewAsType(source, R.id.label_professor, "field 'labelProfessor'", ImageView.class);
    target.labelCertify = Utils.findRequiredViewAsType(source, R.id.label_certify, "field 'labelCertify'", ImageView.class);
    target.labelPhone = Utils.findRequiredViewAsType(source, R.id.label_phone, "field 'labelPhone'", ImageView.class);
    // Both lines are looked up as plain View with no cast; the bottom line's id is R.id.line, not
    // a name matching its field.
    target.pointLine = Utils.findRequiredView(source, R.id.point_line, "field 'pointLine'");
    target.bottomLine = Utils.findRequiredView(source, R.id.line, "field 'bottomLine'");
    // addOne is a plain TextView, passed with the like count to the like animation.
    target.addOne = Utils.findRequiredViewAsType(source, R.id.add_one, "field 'addOne'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoUserListRecyclerAdapter.UserInfoViewHolder target = this.target;
    // target is nulled before the fields, so a repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInfo = null;
    target.textTime = null;
    target.textSeeCount = null;
    target.textCommentCount = null;
    target.textLikeCount = null;
    target.textLike2 = null;
    target.layoutOperation = null;
    target.layoutBottom = null;
    target.imageHead = null;
    target.textUserName = null;
    target.labelProfessor = null;
    target.labelCertify = null;
    target.labelPhone = null;
    target.pointLine = null;
    target.bottomLine = null;
    target.addOne = null;
  }
}
