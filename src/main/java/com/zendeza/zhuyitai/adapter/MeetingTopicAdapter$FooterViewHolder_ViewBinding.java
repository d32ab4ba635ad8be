/*
 * Fills the loading-footer field for MeetingTopicAdapter.FooterViewHolder. The constructor finds
 * the required LinearLayout under source and assigns it to the holder, and unbind releases it.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MeetingTopicAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private MeetingTopicAdapter.FooterViewHolder target;

  @UiThread
  public MeetingTopicAdapter$FooterViewHolder_ViewBinding(MeetingTopicAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingTopicAdapter.FooterViewHolder target = this.target;
    // Unbind may run only once. The target is cleared before the field is nulled, so a second call
    // finds null here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
