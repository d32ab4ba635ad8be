/*
 * Binds each @BindView field of MemberCenterActivity to its view by id, and clears them all again
 * on unbind. Construction looks every id up under a root view, by default the window's decor view,
 * and checks its type, failing with an exception that names the field if a view is missing or of
 * the wrong type. unbind nulls every field and may run only once; a second call throws.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MemberCenterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks bindings that were already cleared.
   */
  private MemberCenterActivity target;

  @UiThread
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target) {
    // The decor view is the root so that lookups cover the whole window, which means the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberCenterActivity_ViewBinding(MemberCenterActivity target, View source) {
    this.target = target;

    // The description string only feeds the exception message, which names the field whose view
    // was not found or did not match the type.
    target.textOpenRecord = Utils.findRequiredViewAsType(source, R.id.text_open_record, "field 'textOpenRecord'", PFLightTextView.class);
    target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
    target.colorLine = Utils.findRequiredViewAsType(source, R.id.color_line, "field 'colorLine'", ImageView.class);
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", SimpleDraweeView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", PFLightTextView.class);
    target.textRenew = Utils.findRequiredViewAsType(source, R.id.text_renew, "field 'textRenew'", PFLightTextView.class);
    target.imageGuide = Utils.findRequiredViewAsType(source, R.id.image_guide, "field 'imageGuide'", ImageView.class);
    target.textSumDay = Utils.findRequiredViewAsType(source, R.id.text_sum_day, "field 'textSumDay'", PFLightTextView.class);
    target.textSumPrice = Utils.findRequiredViewAsType(source, R.id.text_sum_price, "field 'textSumPrice'", PFLightTextView.class);
    target.textFrequency = Utils.findRequiredViewAsType(source, R.id.text_frequency, "field 'textFrequency'", PFLightTextView.class);
    target.textFriends = Utils.findRequiredViewAsType(source, R.id.text_friends, "field 'textFriends'", PFLightTextView.class);
    target.layoutReceive = Utils.findRequiredViewAsType(source, R.id.layout_receive, "field 'layoutReceive'", LinearLayout.class);
    target.textReceived = Utils.findRequiredViewAsType(source, R.id.text_received, "field 'textReceived'", PFLightTextView.class);
    target.textReceivedRecords = Utils.findRequiredViewAsType(source, R.id.text_received_records, "field 'textReceivedRecords'", PFLightTextView.class);
    target.layoutBook = Utils.findRequiredViewAsType(source, R.id.layout_book, "field 'layoutBook'", RelativeLayout.class);
    target.layoutCourse = Utils.findRequiredViewAsType(source, R.id.layout_course, "field 'layoutCourse'", RelativeLayout.class);
    target.textActive = Utils.findRequiredViewAsType(source, R.id.text_active, "field 'textActive'", PFLightTextView.class);
    target.textJoin = Utils.findRequiredViewAsType(source, R.id.text_join, "field 'textJoin'", PFLightTextView.class);
    target.textJoined = Utils.findRequiredViewAsType(source, R.id.text_joined, "field 'textJoined'", PFLightTextView.class);
    target.layoutActive = Utils.findRequiredViewAsType(source, R.id.layout_active, "field 'layoutActive'", RelativeLayout.class);
    target.textServicePhone = Utils.findRequiredViewAsType(source, R.id.text_service_phone, "field 'textServicePhone'", PFLightTextView.class);
    target.textServiceName = Utils.findRequiredViewAsType(source, R.id.text_service_name, "field 'textServiceName'", PFLightTextView.class);
    // Checked as SimpleDraweeView because the activity loads images into this view.
    target.imageServiceCode = Utils.findRequiredViewAsType(source, R.id.image_service_code, "field 'imageServiceCode'", SimpleDraweeView.class);
    target.textRenewButton = Utils.findRequiredViewAsType(source, R.id.text_renew_button, "field 'textRenewButton'", PFLightTextView.class);
    target.tipFree = Utils.findRequiredViewAsType(source, R.id.tip_free, "field 'tipFree'", PFLightTextView.class);
    target.tipCourseTitle = Utils.findRequiredViewAsType(source, R.id.tip_course_title, "field 'tipCourseTitle'", PFLightTextView.class);
    target.tipMore = Utils.findRequiredViewAsType(source, R.id.tip_more, "field 'tipMore'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberCenterActivity target = this.target;
    // Guards against a double unbind, which would otherwise silently null fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that this binding no longer refers to the
    // activity either.
    this.target = null;

    // Dropping every view reference stops the activity's fields from holding its view tree after
    // unbind; any handler that reads a field afterward sees null.
    target.textOpenRecord = null;
    target.actionMenuView = null;
    target.colorLine = null;
    target.imageHead = null;
    target.textName = null;
    target.textDate = null;
    target.textRenew = null;
    target.imageGuide = null;
    target.textSumDay = null;
    target.textSumPrice = null;
    target.textFrequency = null;
    target.textFriends = null;
    target.layoutReceive = null;
    target.textReceived = null;
    target.textReceivedRecords = null;
    target.layoutBook = null;
    target.layoutCourse = null;
    target.textActive = null;
    target.textJoin = null;
    target.textJoined = null;
    target.layoutActive = null;
    target.textServicePhone = null;
    target.textServiceName = null;
    target.imageServiceCode = null;
    target.textRenewButton = null;
    target.tipFree = null;
    target.tipCourseTitle = null;
    target.tipMore = null;
  }
}
