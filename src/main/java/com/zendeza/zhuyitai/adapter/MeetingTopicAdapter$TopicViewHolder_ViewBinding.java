/*
 * Fills the five view fields of MeetingTopicAdapter.TopicViewHolder from an inflated topic row.
 * The constructor assigns them from source, and unbind nulls them so the holder no longer keeps
 * the views.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MeetingTopicAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private MeetingTopicAdapter.TopicViewHolder target;

  @UiThread
  public MeetingTopicAdapter$TopicViewHolder_ViewBinding(MeetingTopicAdapter.TopicViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if source has no view with that id, or
    // if the view is not of the given type. The row layout must therefore contain all five ids.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    target.textGuest = Utils.findRequiredViewAsType(source, R.id.text_guest, "field 'textGuest'", PFLightTextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", PFLightTextView.class);
    target.textPosition = Utils.findRequiredViewAsType(source, R.id.text_position, "field 'textPosition'", PFLightTextView.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingTopicAdapter.TopicViewHolder target = this.target;
    // A second unbind throws, because the target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textGuest = null;
    target.textDate = null;
    target.textPosition = null;
    target.layoutAll = null;
  }
}
