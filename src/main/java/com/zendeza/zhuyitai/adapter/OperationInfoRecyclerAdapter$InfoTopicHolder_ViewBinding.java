/*
 * Binds the topic article row: the base class binds the shared views, then the topic image and
 * intro text are found by id. unbind clears these two and this level's target, then hands off to
 * the base unbind so every field of the holder ends null.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class OperationInfoRecyclerAdapter$InfoTopicHolder_ViewBinding extends OperationInfoRecyclerAdapter$BaseInfoHolder_ViewBinding {
  private OperationInfoRecyclerAdapter.InfoTopicHolder target;

  @UiThread
  public OperationInfoRecyclerAdapter$InfoTopicHolder_ViewBinding(
      OperationInfoRecyclerAdapter.InfoTopicHolder target, View source) {
    super(target, source);
    this.target = target;

    target.imageTopic = Utils.findRequiredViewAsType(source, R.id.image_topic, "field 'imageTopic'", SimpleDraweeView.class);
    target.textIntro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'textIntro'", PFLightTextView.class);
  }

  @Override
  public void unbind() {
    OperationInfoRecyclerAdapter.InfoTopicHolder target = this.target;
    // A second call throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTopic = null;
    target.textIntro = null;

    super.unbind();
  }
}
