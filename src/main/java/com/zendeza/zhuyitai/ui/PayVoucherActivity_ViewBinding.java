/*
 * Binds the five view fields of PayVoucherActivity by resource id, checking that each view exists
 * and has the expected type, and clears those fields again on unbind. It follows the ButterKnife
 * binding pattern: create it after the layout is set, and unbind it once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class PayVoucherActivity_ViewBinding implements Unbinder {
  private PayVoucherActivity target;

  @UiThread
  public PayVoucherActivity_ViewBinding(PayVoucherActivity target) {
    // Without an explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayVoucherActivity_ViewBinding(PayVoucherActivity target, View source) {
    this.target = target;

    target.mPftUpload = Utils.findRequiredViewAsType(source, R.id.pft_upload, "field 'mPftUpload'", PFLightTextView.class);
    target.mSdvVoucher = Utils.findRequiredViewAsType(source, R.id.sdv_voucher, "field 'mSdvVoucher'", SimpleDraweeView.class);
    target.mIvVoucher = Utils.findRequiredViewAsType(source, R.id.iv_voucher, "field 'mIvVoucher'", ImageView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    target.mIvUploadVoucher = Utils.findRequiredViewAsType(source, R.id.iv_upload_voucher, "field 'mIvUploadVoucher'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayVoucherActivity target = this.target;
    // Unbinding twice throws, because the first call drops the target reference before nulling the
    // activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPftUpload = null;
    target.mSdvVoucher = null;
    target.mIvVoucher = null;
    target.mFlContent = null;
    target.mIvUploadVoucher = null;
  }
}
