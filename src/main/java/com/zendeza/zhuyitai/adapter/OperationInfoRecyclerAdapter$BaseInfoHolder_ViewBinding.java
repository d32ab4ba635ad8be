/*
 * Attaches the views shared by every article row to a BaseInfoHolder. The constructor looks up
 * seventeen required views by id in the row view and assigns each one to the matching holder
 * field, and unbind clears them all. The five article-row bindings extend this class and call its
 * constructor first, so these base fields are set before their own. Their unbind methods call this
 * one last.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class OperationInfoRecyclerAdapter$BaseInfoHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being bound, separate from any subclass's own target field, so each level's
   * unbind checks only its own state.
   */
  private OperationInfoRecyclerAdapter.BaseInfoHolder target;

  @UiThread
  public OperationInfoRecyclerAdapter$BaseInfoHolder_ViewBinding(
      OperationInfoRecyclerAdapter.BaseInfoHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is missing from the
    // row layout, so a layout without one of these views cannot be bound.
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", PFLightTextView.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", SimpleDraweeView.class);
    target.topStick = Utils.findRequiredViewAsType(source, R.id.top_stick, "field 'topStick'", ImageView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", PFLightTextView.class);
    target.textSeeCount = Utils.findRequiredViewAsType(source, R.id.text_see_count, "field 'textSeeCount'", PFLightTextView.class);
    target.textCommentCount = Utils.findRequiredViewAsType(source, R.id.text_comment_count, "field 'textCommentCount'", PFLightTextView.class);
    target.textLikeCount = Utils.findRequiredViewAsType(source, R.id.text_like_count, "field 'textLikeCount'", PFLightTextView.class);
    target.textLike2 = Utils.findRequiredViewAsType(source, R.id.text_like_2, "field 'textLike2'", PFLightTextView.class);
    // Both containers are looked up as plain ViewGroup, so any container class in the layout
    // matches.
    target.layoutOperation = Utils.findRequiredViewAsType(source, R.id.layout_operation, "field 'layoutOperation'", ViewGroup.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", ViewGroup.class);
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", SimpleDraweeView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", PFLightTextView.class);
    target.labelProfessor = Utils.findRequiredViewAsType(source, R.id.label_professor, "field 'labelProfessor'", ImageView.class);
    target.labelCertify = Utils.findRequiredViewAsType(source, R.id.label_certify, "field 'labelCertify'", ImageView.class);
    target.labelPhone = Utils.findRequiredViewAsType(source, R.id.label_phone, "field 'labelPhone'", ImageView.class);
    target.layoutLabel = Utils.findRequiredViewAsType(source, R.id.layout_label, "field 'layoutLabel'", LinearLayout.class);
    target.addOne = Utils.findRequiredViewAsType(source, R.id.add_one, "field 'addOne'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationInfoRecyclerAdapter.BaseInfoHolder target = this.target;
    // Reading target and then nulling it makes unbind one-shot: a second call sees null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every reference means the holder no longer keeps these views reachable through its
    // fields.
    target.textInfo = null;
    target.topic = null;
    target.topStick = null;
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
    target.layoutLabel = null;
    target.addOne = null;
  }
}
