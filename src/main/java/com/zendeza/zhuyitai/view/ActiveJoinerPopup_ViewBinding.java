/*
 * Looks up each named view of an ActiveJoinerPopup in a given root view and stores it in the
 * matching field of that popup, then clears those fields again on unbind. The constructor does all
 * lookups at once, so a missing id or a view of the wrong class fails at construction rather than
 * at first use. unbind may run only once per instance: it drops the held popup first, so a second
 * call finds null and throws. No click listeners are attached, so unbind only has fields to clear.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

/**
 * Implements the library's Unbinder so the owner can release all of the bound views through one
 * call.
 */
public class ActiveJoinerPopup_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; unbind reads a null here as proof that the
   * bindings were already released.
   */
  private ActiveJoinerPopup target;

  /**
   * Each lookup searches source by id and checks the view's class, throwing IllegalStateException
   * that names the quoted field if the id is absent or the class does not match, so source must
   * contain all 28 ids below.
   */
  @UiThread
  public ActiveJoinerPopup_ViewBinding(ActiveJoinerPopup target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
    target.textJoinCode = Utils.findRequiredViewAsType(source, R.id.text_join_code, "field 'textJoinCode'", PFLightTextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", PFLightTextView.class);
    target.spaceIdCard = Utils.findRequiredViewAsType(source, R.id.space_id_card, "field 'spaceIdCard'", PFLightTextView.class);
    target.tipIdCard = Utils.findRequiredViewAsType(source, R.id.tip_id_card, "field 'tipIdCard'", PFLightTextView.class);
    target.textIdCard = Utils.findRequiredViewAsType(source, R.id.text_id_card, "field 'textIdCard'", PFLightTextView.class);
    target.textCompany = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'textCompany'", PFLightTextView.class);
    target.textDept = Utils.findRequiredViewAsType(source, R.id.text_dept, "field 'textDept'", PFLightTextView.class);
    target.textJob = Utils.findRequiredViewAsType(source, R.id.text_job, "field 'textJob'", PFLightTextView.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", PFLightTextView.class);
    target.tipDiscountCode = Utils.findRequiredViewAsType(source, R.id.tip_discount_code, "field 'tipDiscountCode'", PFLightTextView.class);
    target.textDiscountCode = Utils.findRequiredViewAsType(source, R.id.text_discount_code, "field 'textDiscountCode'", PFLightTextView.class);
    target.tipDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tip_discount_price, "field 'tipDiscountPrice'", PFLightTextView.class);
    target.textDiscountPrice = Utils.findRequiredViewAsType(source, R.id.text_discount_price, "field 'textDiscountPrice'", PFLightTextView.class);
    // The fields bound before this line and the fields with the 2 suffix after it form parallel
    // sets of join code, discount code and discount price, each set paired with its own ScrollView
    // and QR image.
    target.scrollOffline = Utils.findRequiredViewAsType(source, R.id.scroll_offline, "field 'scrollOffline'", ScrollView.class);
    target.textWeChat = Utils.findRequiredViewAsType(source, R.id.text_we_chat, "field 'textWeChat'", PFLightTextView.class);
    target.textJoinCode2 = Utils.findRequiredViewAsType(source, R.id.text_join_code2, "field 'textJoinCode2'", PFLightTextView.class);
    target.tipDiscountCode2 = Utils.findRequiredViewAsType(source, R.id.tip_discount_code2, "field 'tipDiscountCode2'", PFLightTextView.class);
    target.textDiscountCode2 = Utils.findRequiredViewAsType(source, R.id.text_discount_code2, "field 'textDiscountCode2'", PFLightTextView.class);
    target.tipDiscountPrice2 = Utils.findRequiredViewAsType(source, R.id.tip_discount_price2, "field 'tipDiscountPrice2'", PFLightTextView.class);
    target.textDiscountPrice2 = Utils.findRequiredViewAsType(source, R.id.text_discount_price2, "field 'textDiscountPrice2'", PFLightTextView.class);
    target.scrollOnline = Utils.findRequiredViewAsType(source, R.id.scroll_online, "field 'scrollOnline'", ScrollView.class);
    target.textClose = Utils.findRequiredViewAsType(source, R.id.text_close, "field 'textClose'", PFLightTextView.class);
    // These two are ImageView fields; apart from the two ScrollViews, every other field bound here
    // is a PFLightTextView, so changing the class of any of these ids in the layout breaks the
    // cast check.
    target.imageQrCode = Utils.findRequiredViewAsType(source, R.id.image_qr_code, "field 'imageQrCode'", ImageView.class);
    target.imageQrCode2 = Utils.findRequiredViewAsType(source, R.id.image_qr_code2, "field 'imageQrCode2'", ImageView.class);
    target.textProvince = Utils.findRequiredViewAsType(source, R.id.text_province, "field 'textProvince'", PFLightTextView.class);
    target.textCity = Utils.findRequiredViewAsType(source, R.id.text_city, "field 'textCity'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveJoinerPopup target = this.target;
    // Reached by any unbind after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this instance refuses any further unbind.
    this.target = null;

    // Nulls the same 28 fields the constructor set, so the popup no longer holds the views through
    // them, and reading any of them afterwards yields null.
    target.textTitle = null;
    target.textName = null;
    target.textJoinCode = null;
    target.textPhone = null;
    target.spaceIdCard = null;
    target.tipIdCard = null;
    target.textIdCard = null;
    target.textCompany = null;
    target.textDept = null;
    target.textJob = null;
    target.textAddress = null;
    target.tipDiscountCode = null;
    target.textDiscountCode = null;
    target.tipDiscountPrice = null;
    target.textDiscountPrice = null;
    target.scrollOffline = null;
    target.textWeChat = null;
    target.textJoinCode2 = null;
    target.tipDiscountCode2 = null;
    target.textDiscountCode2 = null;
    target.tipDiscountPrice2 = null;
    target.textDiscountPrice2 = null;
    target.scrollOnline = null;
    target.textClose = null;
    target.imageQrCode = null;
    target.imageQrCode2 = null;
    target.textProvince = null;
    target.textCity = null;
  }
}
