/*
 * Extends the shared article-row binding for interview rows. The base class binds the common views
 * first, and then the cover image and intro text are found by id. unbind clears these two fields
 * and its own target before calling the base unbind, which clears the shared fields.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class OperationInfoRecyclerAdapter$InfoInterviewHolder_ViewBinding extends OperationInfoRecyclerAdapter$BaseInfoHolder_ViewBinding {
  /**
   * This target is this level's own copy; the base class keeps a separate one that its unbind
   * checks.
   */
  private OperationInfoRecyclerAdapter.InfoInterviewHolder target;

  @UiThread
  public OperationInfoRecyclerAdapter$InfoInterviewHolder_ViewBinding(
      OperationInfoRecyclerAdapter.InfoInterviewHolder target, View source) {
    super(target, source);
    this.target = target;

    target.imageTopic = Utils.findRequiredViewAsType(source, R.id.image_topic, "field 'imageTopic'", SimpleDraweeView.class);
    target.textIntro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'textIntro'", PFLightTextView.class);
  }

  @Override
  public void unbind() {
    OperationInfoRecyclerAdapter.InfoInterviewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTopic = null;
    target.textIntro = null;

    super.unbind();
  }
}
