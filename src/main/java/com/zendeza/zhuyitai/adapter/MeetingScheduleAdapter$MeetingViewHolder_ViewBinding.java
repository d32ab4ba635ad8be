/*
 * Connects a meeting row's holder to its views: the constructor finds the title, date, place and
 * current-topic text views plus the clickable outer layout by id and stores them in the holder.
 * unbind drops the stored holder first, then clears every field set in the constructor.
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

public class MeetingScheduleAdapter$MeetingViewHolder_ViewBinding implements Unbinder {
  private MeetingScheduleAdapter.MeetingViewHolder target;

  @UiThread
  public MeetingScheduleAdapter$MeetingViewHolder_ViewBinding(
      MeetingScheduleAdapter.MeetingViewHolder target, View source) {
    this.target = target;

    // Butter Knife's lookup throws when the id is absent from the row or the view has another
    // type; the quoted text names the field in that error.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", PFLightTextView.class);
    target.textPosition = Utils.findRequiredViewAsType(source, R.id.text_position, "field 'textPosition'", PFLightTextView.class);
    target.textNowMeeting = Utils.findRequiredViewAsType(source, R.id.text_now_meeting, "field 'textNowMeeting'", PFLightTextView.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingScheduleAdapter.MeetingViewHolder target = this.target;
    // The null holder marks an earlier unbind, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textDate = null;
    target.textPosition = null;
    target.textNowMeeting = null;
    target.layoutAll = null;
  }
}
