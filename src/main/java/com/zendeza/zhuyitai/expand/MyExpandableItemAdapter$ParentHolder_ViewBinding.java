/*
 * Fills the five view fields of a ParentHolder from an inflated stage row by looking each one up
 * by id, and unbind clears them again. The constructor must run first, because unbind relies on
 * the target it stored, and unbind works only once.
 */
package com.zendeza.zhuyitai.expand;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MyExpandableItemAdapter$ParentHolder_ViewBinding implements Unbinder {
  private MyExpandableItemAdapter.ParentHolder target;

  @UiThread
  public MyExpandableItemAdapter$ParentHolder_ViewBinding(MyExpandableItemAdapter.ParentHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id, or if the view is not of the given
    // class such as FrameLayout or SimpleDraweeView.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
    target.imageBack = Utils.findRequiredViewAsType(source, R.id.image_back, "field 'imageBack'", SimpleDraweeView.class);
    target.imageNumber = Utils.findRequiredViewAsType(source, R.id.image_number, "field 'imageNumber'", SimpleDraweeView.class);
    target.stageName = Utils.findRequiredViewAsType(source, R.id.stage_name, "field 'stageName'", PFLightTextView.class);
    target.stageDescribe = Utils.findRequiredViewAsType(source, R.id.stage_describe, "field 'stageDescribe'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExpandableItemAdapter.ParentHolder target = this.target;
    // Throws on a second unbind, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned.
    target.container = null;
    target.imageBack = null;
    target.imageNumber = null;
    target.stageName = null;
    target.stageDescribe = null;
  }
}
