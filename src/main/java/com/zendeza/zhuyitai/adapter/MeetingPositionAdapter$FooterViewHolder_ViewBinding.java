/*
 * Looks up the footer holder's loading layout in the item view when built and clears it in unbind,
 * which nulls its own target first so a second call throws.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MeetingPositionAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private MeetingPositionAdapter.FooterViewHolder target;

  @UiThread
  public MeetingPositionAdapter$FooterViewHolder_ViewBinding(MeetingPositionAdapter.FooterViewHolder target, View source) {
    this.target = target;

    // Fails at construction if the footer layout has no loading view or it is not a LinearLayout.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingPositionAdapter.FooterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
  }
}
