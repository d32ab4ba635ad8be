/*
 * Binds the title, amount and QR image fields of MemberBuySuccessActivity, and routes clicks on
 * the back-home text to its onClick through a debouncing listener. unbind clears the fields and
 * the listener.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MemberBuySuccessActivity_ViewBinding implements Unbinder {
  private MemberBuySuccessActivity target;

  private View view;

  @UiThread
  public MemberBuySuccessActivity_ViewBinding(MemberBuySuccessActivity target) {
    // Uses the decor view as the lookup root, so all four ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberBuySuccessActivity_ViewBinding(final MemberBuySuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", PFLightTextView.class);
    target.textOrderMoney = Utils.findRequiredViewAsType(source, R.id.text_order_money, "field 'textOrderMoney'", PFLightTextView.class);
    target.imageQrCode = Utils.findRequiredViewAsType(source, R.id.image_qr_code, "field 'imageQrCode'", BGAImageView.class);
    // Only the view is kept in a field, so unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.text_back_home, "method 'onClick'");
    this.view = view;
    // DebouncingOnClickListener forwards clicks to doClick while filtering rapid repeats, which
    // keeps a double tap from starting MainActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberBuySuccessActivity target = this.target;
    // unbind may run once; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.textOrderMoney = null;
    target.imageQrCode = null;

    // Removes the click listener so the text view no longer calls back into the released activity.
    this.view.setOnClickListener(null);
    this.view = null;
  }
}
