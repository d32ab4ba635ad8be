/*
 * Connects each widget of an info row to the matching field of its holder, and later nulls those
 * fields so the holder stops referring to the row's views. The constructor runs once per holder,
 * on the inflated row. unbind undoes it field by field. The target field is the shared state
 * between the two. It is set on construction and nulled on the first unbind, and that null is how
 * a second unbind is detected.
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
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

public class InfoSearchRecyclerAdapter$InfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which marks the bindings as cleared.
   */
  private InfoSearchRecyclerAdapter.InfoViewHolder target;

  @UiThread
  public InfoSearchRecyclerAdapter$InfoViewHolder_ViewBinding(
      InfoSearchRecyclerAdapter.InfoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, when the row lacks the id or
    // the view is not of the given class. A layout change therefore fails as soon as the holder is
    // created, instead of surfacing later as a null field. Every listed id must exist in the row
    // layout.
    target.imageItem = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'imageItem'", SimpleDraweeView.class);
    target.textImageCount = Utils.findRequiredViewAsType(source, R.id.text_image_count, "field 'textImageCount'", PFLightTextView.class);
    target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", PFLightTextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", SimpleDraweeView.class);
    target.topStick = Utils.findRequiredViewAsType(source, R.id.top_stick, "field 'topStick'", ImageView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", PFLightTextView.class);
    target.textSeeCount = Utils.findRequiredViewAsType(source, R.id.text_see_count, "field 'textSeeCount'", PFLightTextView.class);
    target.textCommentCount = Utils.findRequiredViewAsType(source, R.id.text_comment_count, "field 'textCommentCount'", PFLightTextView.class);
    target.textLikeCount = Utils.findRequiredViewAsType(source, R.id.text_like_count, "field 'textLikeCount'", PFLightTextView.class);
    target.textLike2 = Utils.findRequiredViewAsType(source, R.id.text_like_2, "field 'textLike2'", PFLightTextView.class);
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
    InfoSearchRecyclerAdapter.InfoViewHolder target = this.target;
    // The target is dropped before any field is touched, so a repeated call fails here instead of
    // clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added to one list must also
    // be added to the other, or it keeps pointing at the old row.
    target.imageItem = null;
    target.textImageCount = null;
    target.textInfo = null;
    target.flowLayout = null;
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
