/*
 * ButterKnife binding class for MeetingDetailMorePopup: the constructor looks up the four
 * annotated views in the inflated layout and assigns them to the popup's fields, and unbind clears
 * those fields again.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MeetingDetailMorePopup_ViewBinding implements Unbinder {
  private MeetingDetailMorePopup target;

  @UiThread
  public MeetingDetailMorePopup_ViewBinding(MeetingDetailMorePopup target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.ptvMeetingTitle = Utils.findRequiredViewAsType(source, R.id.ptv_meeting_title, "field 'ptvMeetingTitle'", PFLightTextView.class);
    target.ptvMettingInfo = Utils.findRequiredViewAsType(source, R.id.ptv_metting_info, "field 'ptvMettingInfo'", PFLightTextView.class);
    target.ptvClose = Utils.findRequiredViewAsType(source, R.id.ptv_close, "field 'ptvClose'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingDetailMorePopup target = this.target;
    // A second unbind fails because the first clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.ptvMeetingTitle = null;
    target.ptvMettingInfo = null;
    target.ptvClose = null;
  }
}
