/*
 * Wires the views of ActOrderSuccessActivity to its fields and click handler, and undoes that
 * wiring on unbind. The one-argument constructor uses the activity's window decor view as the
 * search root. The two-argument constructor looks up each id in the given view and assigns it to
 * the matching field. For the check-order and back-home views it also installs a debounced
 * listener that forwards to target.onClick, and it keeps both views so unbind can detach those
 * listeners.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ActOrderSuccessActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which marks the binding as cleared.
   */
  private ActOrderSuccessActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener; the same holds for
   * textBackHomeView.
   */
  private View textCheckOrderView;

  private View textBackHomeView;

  @UiThread
  public ActOrderSuccessActivity_ViewBinding(ActOrderSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActOrderSuccessActivity_ViewBinding(final ActOrderSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of the wrong type fails here with a message
    // naming the field, instead of leaving a null field.
    target.textTipOrdersucces = Utils.findRequiredViewAsType(source, R.id.text_tip_ordersucces, "field 'textTipOrdersucces'", PFLightTextView.class);
    target.textProveTip = Utils.findRequiredViewAsType(source, R.id.text_prove_tip, "field 'textProveTip'", PFLightTextView.class);
    target.textOrderNum = Utils.findRequiredViewAsType(source, R.id.text_order_num, "field 'textOrderNum'", PFLightTextView.class);
    target.textOrderMoney = Utils.findRequiredViewAsType(source, R.id.text_order_money, "field 'textOrderMoney'", PFLightTextView.class);
    target.imageBarcode = Utils.findRequiredViewAsType(source, R.id.image_barcode, "field 'imageBarcode'", SimpleDraweeView.class);
    target.textOfflineactTip = Utils.findRequiredViewAsType(source, R.id.text_offlineact_tip, "field 'textOfflineactTip'", PFLightTextView.class);
    target.layoutOnlineactQr = Utils.findRequiredViewAsType(source, R.id.layout_onlineact_qr, "field 'layoutOnlineactQr'", LinearLayout.class);
    target.imageQr = Utils.findRequiredViewAsType(source, R.id.image_qr, "field 'imageQr'", SimpleDraweeView.class);
    target.txtQrTip = Utils.findRequiredViewAsType(source, R.id.txt_qr_tip, "field 'txtQrTip'", PFLightTextView.class);
    // Clickable views are found first and cast separately, so the same View can also take the
    // listener and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.text_check_order, "field 'textCheckOrder' and method 'onClick'");
    target.textCheckOrder = Utils.castView(view, R.id.text_check_order, "field 'textCheckOrder'", PFLightTextView.class);
    textCheckOrderView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_back_home, "field 'textBackHome' and method 'onClick'");
    target.textBackHome = Utils.castView(view, R.id.text_back_home, "field 'textBackHome'", PFLightTextView.class);
    textBackHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutPlace = Utils.findRequiredViewAsType(source, R.id.layout_place, "field 'layoutPlace'", LinearLayout.class);
    target.layoutOfflineTransfer = Utils.findRequiredViewAsType(source, R.id.layout_Offline_transfer, "field 'layoutOfflineTransfer'", LinearLayout.class);
    target.ptvReceivingUnit = Utils.findRequiredViewAsType(source, R.id.ptv_receiving_unit, "field 'ptvReceivingUnit'", PFLightTextView.class);
    target.ptvBank = Utils.findRequiredViewAsType(source, R.id.ptv_bank, "field 'ptvBank'", PFLightTextView.class);
    target.ptvCardNum = Utils.findRequiredViewAsType(source, R.id.ptv_card_num, "field 'ptvCardNum'", PFLightTextView.class);
    target.imageBookAd = Utils.findRequiredViewAsType(source, R.id.image_book_ad, "field 'imageBookAd'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActOrderSuccessActivity target = this.target;
    // A second call to unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its view hierarchy.
    target.textTipOrdersucces = null;
    target.textProveTip = null;
    target.textOrderNum = null;
    target.textOrderMoney = null;
    target.imageBarcode = null;
    target.textOfflineactTip = null;
    target.layoutOnlineactQr = null;
    target.imageQr = null;
    target.txtQrTip = null;
    target.textCheckOrder = null;
    target.textBackHome = null;
    target.layoutPlace = null;
    target.layoutOfflineTransfer = null;
    target.ptvReceivingUnit = null;
    target.ptvBank = null;
    target.ptvCardNum = null;
    target.imageBookAd = null;

    // Removing the listeners stops these views from holding the anonymous listeners that reference
    // target.
    textCheckOrderView.setOnClickListener(null);
    textCheckOrderView = null;
    textBackHomeView.setOnClickListener(null);
    textBackHomeView = null;
  }
}
