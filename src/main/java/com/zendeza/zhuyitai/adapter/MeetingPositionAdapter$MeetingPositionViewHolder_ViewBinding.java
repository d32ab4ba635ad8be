/*
 * Wires the topic row holder's six fields to views found by id in the item view and clears them
 * again in unbind. The holder stays referenced only until unbind, which nulls it first so a
 * repeated call throws instead of clearing twice.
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

public class MeetingPositionAdapter$MeetingPositionViewHolder_ViewBinding implements Unbinder {
  private MeetingPositionAdapter.MeetingPositionViewHolder target;

  @UiThread
  public MeetingPositionAdapter$MeetingPositionViewHolder_ViewBinding(MeetingPositionAdapter.MeetingPositionViewHolder target,
      View source) {
    this.target = target;

    // Any missing id or type mismatch throws here, so the row layout must define all six views.
    target.ptvMeetingPlaceName = Utils.findRequiredViewAsType(source, R.id.ptv_meeting_place_name, "field 'ptvMeetingPlaceName'", PFLightTextView.class);
    target.ptvTitle = Utils.findRequiredViewAsType(source, R.id.ptv_title, "field 'ptvTitle'", PFLightTextView.class);
    target.llGuest = Utils.findRequiredViewAsType(source, R.id.ll_guest, "field 'llGuest'", LinearLayout.class);
    target.llGuest1 = Utils.findRequiredViewAsType(source, R.id.ll_guest1, "field 'llGuest1'", LinearLayout.class);
    target.ptvTheme = Utils.findRequiredViewAsType(source, R.id.ptv_theme, "field 'ptvTheme'", PFLightTextView.class);
    // line is a plain View field, so the untyped lookup is used and no cast is checked.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingPositionAdapter.MeetingPositionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptvMeetingPlaceName = null;
    target.ptvTitle = null;
    target.llGuest = null;
    target.llGuest1 = null;
    target.ptvTheme = null;
    target.line = null;
  }
}
