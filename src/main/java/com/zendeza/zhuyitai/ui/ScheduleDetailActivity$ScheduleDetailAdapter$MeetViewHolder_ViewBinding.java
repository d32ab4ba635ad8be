/*
 * Fills the view fields of a topic row holder in the schedule detail list from an inflated topic
 * layout, and clears them on unbind. The holder's constructor binds through ButterKnife, which
 * creates this binder. The adapter then writes the topic title, the guest label, the guest rows
 * and the start and end times through these fields.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ScheduleDetailActivity$ScheduleDetailAdapter$MeetViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is nulled first in unbind so that a repeat call can be detected.
   */
  private ScheduleDetailActivity.ScheduleDetailAdapter.MeetViewHolder target;

  @UiThread
  public ScheduleDetailActivity$ScheduleDetailAdapter$MeetViewHolder_ViewBinding(
      ScheduleDetailActivity.ScheduleDetailAdapter.MeetViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails here with an exception naming the field, at
    // the time the holder is created.
    target.ptvTitle = Utils.findRequiredViewAsType(source, R.id.ptv_title, "field 'ptvTitle'", PFLightTextView.class);
    target.textGuest = Utils.findRequiredViewAsType(source, R.id.text_guest, "field 'textGuest'", PFLightTextView.class);
    target.layoutPro = Utils.findRequiredViewAsType(source, R.id.layout_pro, "field 'layoutPro'", LinearLayout.class);
    target.llRight = Utils.findRequiredViewAsType(source, R.id.ll_right, "field 'llRight'", LinearLayout.class);
    target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_center, "field 'rlCenter'", RelativeLayout.class);
    target.ptvStartTime = Utils.findRequiredViewAsType(source, R.id.ptv_start_time, "field 'ptvStartTime'", PFLightTextView.class);
    target.ptvEndTime = Utils.findRequiredViewAsType(source, R.id.ptv_end_time, "field 'ptvEndTime'", PFLightTextView.class);
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleDetailActivity.ScheduleDetailAdapter.MeetViewHolder target = this.target;
    // Throws on a second call because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ptvTitle = null;
    target.textGuest = null;
    target.layoutPro = null;
    target.llRight = null;
    target.rlCenter = null;
    target.ptvStartTime = null;
    target.ptvEndTime = null;
    target.llLeft = null;
    target.llRoot = null;
  }
}
