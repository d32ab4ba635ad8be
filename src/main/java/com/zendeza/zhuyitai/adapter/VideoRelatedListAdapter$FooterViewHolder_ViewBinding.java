/*
 * Connects the footer's "more" text and its loading layout to
 * VideoRelatedListAdapter.FooterViewHolder. The constructor resolves text_more and loading from
 * the source view and fails if either is missing or has another type. unbind clears both fields
 * together with the target, so a repeated unbind throws.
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

public class VideoRelatedListAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private VideoRelatedListAdapter.FooterViewHolder target;

  @UiThread
  public VideoRelatedListAdapter$FooterViewHolder_ViewBinding(VideoRelatedListAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    target.textMore = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'textMore'", PFLightTextView.class);
    // The loading id must be a LinearLayout in the footer layout, or this cast fails.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRelatedListAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textMore = null;
    target.loading = null;
  }
}
