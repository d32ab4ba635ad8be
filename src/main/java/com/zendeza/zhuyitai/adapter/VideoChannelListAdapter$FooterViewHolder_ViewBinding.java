/*
 * Fills and clears the single loading field of a VideoChannelListAdapter.FooterViewHolder. The
 * constructor finds the LinearLayout with id loading in the footer view. unbind nulls it once and
 * throws on a second call.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class VideoChannelListAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private VideoChannelListAdapter.FooterViewHolder target;

  @UiThread
  public VideoChannelListAdapter$FooterViewHolder_ViewBinding(
      VideoChannelListAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // Throws if the footer layout lacks this id or if the view is not a LinearLayout.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChannelListAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
