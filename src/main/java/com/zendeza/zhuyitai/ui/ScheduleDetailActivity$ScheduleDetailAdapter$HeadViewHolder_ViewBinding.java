/*
 * Connects the view fields of the schedule detail list's header holder to views in an inflated
 * header layout, and clears them again. ButterKnife.bind in HeadViewHolder's constructor creates
 * this binder. The constructor looks up each id under the given root and stores the cast view in
 * the holder. unbind later nulls the same ten fields. The adapter reads these fields while binding
 * the header, so every id here must exist in the header layout.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ScheduleDetailActivity$ScheduleDetailAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, which marks the binder as used up.
   */
  private ScheduleDetailActivity.ScheduleDetailAdapter.HeadViewHolder target;

  @UiThread
  public ScheduleDetailActivity$ScheduleDetailAdapter$HeadViewHolder_ViewBinding(
      ScheduleDetailActivity.ScheduleDetailAdapter.HeadViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent under source or
    // the view there has another type. A layout missing any of these ids therefore fails when the
    // holder is created, not later when it is bound.
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
    target.ptvMeetingTitle = Utils.findRequiredViewAsType(source, R.id.ptv_meeting_title, "field 'ptvMeetingTitle'", PFLightTextView.class);
    target.ptvMeetingInfo = Utils.findRequiredViewAsType(source, R.id.ptv_meeting_info, "field 'ptvMeetingInfo'", PFLightTextView.class);
    target.ptvScheduleDate = Utils.findRequiredViewAsType(source, R.id.ptv_schedule_date, "field 'ptvScheduleDate'", PFLightTextView.class);
    target.layoutDownload = Utils.findRequiredViewAsType(source, R.id.layout_download, "field 'layoutDownload'", FrameLayout.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    target.textBelong = Utils.findRequiredViewAsType(source, R.id.text_belong, "field 'textBelong'", PFLightTextView.class);
    target.layoutMeeting = Utils.findRequiredViewAsType(source, R.id.layout_meeting, "field 'layoutMeeting'", RelativeLayout.class);
    target.textMeetingSite = Utils.findRequiredViewAsType(source, R.id.text_meeting_site, "field 'textMeetingSite'", PFLightTextView.class);
    target.textMeetingPic = Utils.findRequiredViewAsType(source, R.id.text_meeting_pic, "field 'textMeetingPic'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleDetailActivity.ScheduleDetailAdapter.HeadViewHolder target = this.target;
    // A second call finds target already cleared and throws, so the bindings can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeat call is caught by the check above.
    this.target = null;

    target.layoutAll = null;
    target.ptvMeetingTitle = null;
    target.ptvMeetingInfo = null;
    target.ptvScheduleDate = null;
    target.layoutDownload = null;
    target.space = null;
    target.textBelong = null;
    target.layoutMeeting = null;
    target.textMeetingSite = null;
    target.textMeetingPic = null;
  }
}
