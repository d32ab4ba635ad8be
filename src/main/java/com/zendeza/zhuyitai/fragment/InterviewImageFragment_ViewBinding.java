/*
 * Connects InterviewImageFragment's image view field to its layout by id, and clears the field
 * again on unbind.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class InterviewImageFragment_ViewBinding implements Unbinder {
  private InterviewImageFragment target;

  @UiThread
  public InterviewImageFragment_ViewBinding(InterviewImageFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not a SimpleDraweeView.
    target.imageInterview = Utils.findRequiredViewAsType(source, R.id.image_interview, "field 'imageInterview'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterviewImageFragment target = this.target;
    // Only the first unbind call is allowed; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageInterview = null;
  }
}
