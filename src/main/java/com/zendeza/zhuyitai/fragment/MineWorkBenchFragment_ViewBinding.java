/*
 * Binds MineWorkBenchFragment's views for ButterKnife. Eight ids are looked up in the source view
 * and stored into the fragment's fields. Three of them also get a DebouncingOnClickListener that
 * forwards taps to the fragment's onClick. Those three views are kept here so that unbind can
 * remove their listeners. unbind sets every field to null and throws IllegalStateException if it
 * is called a second time.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MineWorkBenchFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind clears it; the null then blocks a second unbind.
   */
  private MineWorkBenchFragment target;

  /**
   * These three views are stored only so that unbind can take their listeners off.
   */
  private View noTipView;
  private View lookInfoView;
  private View serviceReviewView;

  /**
   * Must run on the UI thread; any id missing from source makes the lookup throw, with the field
   * or method named in the message.
   */
  @UiThread
  public MineWorkBenchFragment_ViewBinding(final MineWorkBenchFragment target, View source) {
    this.target = target;

    target.mIvOpenService = Utils.findRequiredViewAsType(source, R.id.iv_open_service, "field 'mIvOpenService'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_no_tip, "field 'mIvNoTip' and method 'onClick'");
    target.mIvNoTip = Utils.castView(view, R.id.iv_no_tip, "field 'mIvNoTip'", ImageView.class);
    noTipView = view;
    // Repeated quick taps are dropped by the debouncing listener before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views are bound as fields only, with no click route.
    target.mLlTip = Utils.findRequiredViewAsType(source, R.id.ll_tip, "field 'mLlTip'", LinearLayout.class);
    target.mPtvLook = Utils.findRequiredViewAsType(source, R.id.ptv_look, "field 'mPtvLook'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.fl_look_info, "field 'mFlLookInfo' and method 'onClick'");
    target.mFlLookInfo = Utils.castView(view, R.id.fl_look_info, "field 'mFlLookInfo'", FrameLayout.class);
    lookInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_service_review, "field 'mFlServiceReview' and method 'onClick'");
    target.mFlServiceReview = Utils.castView(view, R.id.fl_service_review, "field 'mFlServiceReview'", FrameLayout.class);
    serviceReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPtvServiceReviewBold = Utils.findRequiredViewAsType(source, R.id.ptv_service_review_bold, "field 'mPtvServiceReviewBold'", PFLightTextView.class);
    target.mPtvIsOpenServiceReview = Utils.findRequiredViewAsType(source, R.id.ptv_is_open_service_review, "field 'mPtvIsOpenServiceReview'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWorkBenchFragment target = this.target;
    // Guards against a second unbind, which would otherwise fail on the listener views already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvOpenService = null;
    target.mIvNoTip = null;
    target.mLlTip = null;
    target.mPtvLook = null;
    target.mFlLookInfo = null;
    target.mFlServiceReview = null;
    target.mPtvServiceReviewBold = null;
    target.mPtvIsOpenServiceReview = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // fragment.
    noTipView.setOnClickListener(null);
    noTipView = null;
    lookInfoView.setOnClickListener(null);
    lookInfoView = null;
    serviceReviewView.setOnClickListener(null);
    serviceReviewView = null;
  }
}
