/*
 * Fills the eight view fields of a MeetingDetailHeaderViewHolder from the header row when it is
 * built, and on unbind nulls each of them along with its own target reference. The adapter's bind
 * step reads these fields to show the meeting title, profile, place, map link and schedule. Every
 * id looked up here must therefore exist in the header layout.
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

public class MeetingDetailAdapter$MeetingDetailHeaderViewHolder_ViewBinding implements Unbinder {

    private MeetingDetailAdapter.MeetingDetailHeaderViewHolder target;

    @UiThread
    public MeetingDetailAdapter$MeetingDetailHeaderViewHolder_ViewBinding(MeetingDetailAdapter.MeetingDetailHeaderViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing or the view has the wrong type, so a bad layout
        // fails when the holder is built rather than when the row is shown.
        target.ptvMeetingTitle = Utils.findRequiredViewAsType(source, R.id.ptv_meeting_title, "field 'ptvMeetingTitle'", PFLightTextView.class);
        target.ptvMettingInfo = Utils.findRequiredViewAsType(source, R.id.ptv_metting_info, "field 'ptvMettingInfo'", PFLightTextView.class);
        target.ptvMeetingPosition = Utils.findRequiredViewAsType(source, R.id.ptv_meeting_position, "field 'ptvMeetingPosition'", PFLightTextView.class);
        target.ptvLookMap = Utils.findRequiredViewAsType(source, R.id.ptv_look_map, "field 'ptvLookMap'", PFLightTextView.class);
        target.ptvScheduleDate = Utils.findRequiredViewAsType(source, R.id.ptv_schedule_date, "field 'ptvScheduleDate'", PFLightTextView.class);
        target.ptvMore = Utils.findRequiredViewAsType(source, R.id.ptv_more, "field 'ptvMore'", PFLightTextView.class);
        // The divider is bound as a plain View, with no type check.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.llPosition = Utils.findRequiredViewAsType(source, R.id.ll_position, "field 'llPosition'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetingDetailAdapter.MeetingDetailHeaderViewHolder target = this.target;
        // Because target is cleared first, any repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ptvMeetingTitle = null;
        target.ptvMettingInfo = null;
        target.ptvMeetingPosition = null;
        target.ptvLookMap = null;
        target.ptvScheduleDate = null;
        target.ptvMore = null;
        target.line = null;
        target.llPosition = null;

    }
}
