/*
 * Connects MeFragment's view fields to the views in an inflated layout and sends taps on two of
 * those views to the fragment's onClick, then releases all of it in unbind. The constructor looks
 * up each view by resource id in source. ButterKnife's required lookups throw when an id is
 * missing, and its cast helper throws when a view has an unexpected type, so binding fails at once
 * instead of leaving a null field. The two clickable views are also stored here so that unbind can
 * detach their listeners. unbind may run once per instance; a second call throws.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null and uses that null to detect a repeated call.
   */
  private MeFragment target;

  /**
   * The same view as target.imageMessage, kept so that unbind can clear its click listener after
   * the fragment's field has been nulled.
   */
  private View viewImageMessage;

  /**
   * Holds the view behind layoutHead's listener, in the same way viewImageMessage holds
   * imageMessage's.
   */
  private View viewLayoutHead;

  /**
   * Runs on the main thread once source holds the inflated layout. Every lookup below is required,
   * so a layout that lacks any of these ids makes construction throw.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", PFLightTextView.class);
    View view;
    // The lookup and the cast are separate steps because this view also gets a click listener. The
    // description string names both uses so the error message shows them.
    view = Utils.findRequiredView(source, R.id.image_message, "field 'imageMessage' and method 'onClick'");
    target.imageMessage = Utils.castView(view, R.id.image_message, "field 'imageMessage'", ImageView.class);
    viewImageMessage = view;
    // ButterKnife's debouncing listener ignores further taps until the current one has been
    // handled, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.portraitMe = Utils.findRequiredViewAsType(source, R.id.portrait_me, "field 'portraitMe'", SimpleDraweeView.class);
    target.headBg = Utils.findRequiredView(source, R.id.view_head_bg, "field 'headBg'");
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
    target.imageSuperMember = Utils.findRequiredViewAsType(source, R.id.image_super_member, "field 'imageSuperMember'", ImageView.class);
    target.imageBaseMember = Utils.findRequiredViewAsType(source, R.id.image_base_member, "field 'imageBaseMember'", ImageView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorlayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // The app bar is the second clickable view. Both listeners forward to the same onClick, which
    // must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.layout_head, "field 'layoutHead' and method 'onClick'");
    target.layoutHead = Utils.castView(view, R.id.layout_head, "field 'layoutHead'", AppBarLayout.class);
    viewLayoutHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flWorkBench = Utils.findRequiredViewAsType(source, R.id.fl_workbench, "field 'flWorkBench'", FrameLayout.class);
    target.flPersonalAccount = Utils.findRequiredViewAsType(source, R.id.fl_personal_account, "field 'flPersonalAccount'", FrameLayout.class);
    target.shadow = Utils.findRequiredView(source, R.id.shadow, "field 'shadow'");
    target.mBgHead = Utils.findRequiredViewAsType(source, R.id.bg_head, "field 'mBgHead'", SimpleDraweeView.class);
    target.mLlExpertTab = Utils.findRequiredViewAsType(source, R.id.ll_expert_tab, "field 'mLlExpertTab'", LinearLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.layoutNoNetWork = Utils.findRequiredViewAsType(source, R.id.layout_no_network, "field 'layoutNoNetWork'", LinearLayout.class);
    target.llHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    target.layoutBecomeMember = Utils.findRequiredViewAsType(source, R.id.layout_become_member, "field 'layoutBecomeMember'", RelativeLayout.class);
    target.imageTipBg = Utils.findRequiredViewAsType(source, R.id.image_tip_bg, "field 'imageTipBg'", ImageView.class);
    target.imageMemberBuy = Utils.findRequiredViewAsType(source, R.id.image_member_buy, "field 'imageMemberBuy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Copying target into a local first lets the null check and all the clearing below work on one
    // value; a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references into the destroyed view tree.
    target.toolbarTitle = null;
    target.imageMessage = null;
    target.redPoint = null;
    target.toolbar = null;
    target.portraitMe = null;
    target.headBg = null;
    target.textName = null;
    target.imageSuperMember = null;
    target.imageBaseMember = null;
    target.coordinatorLayout = null;
    target.layoutHead = null;
    target.flWorkBench = null;
    target.flPersonalAccount = null;
    target.shadow = null;
    target.mBgHead = null;
    target.mLlExpertTab = null;
    target.mVp = null;
    target.ivHead = null;
    target.layoutNoNetWork = null;
    target.llHead = null;
    target.layoutBecomeMember = null;
    target.imageTipBg = null;
    target.imageMemberBuy = null;

    // Listeners are removed last, through the stored views, because the fragment's own fields no
    // longer point at them.
    viewImageMessage.setOnClickListener(null);
    viewImageMessage = null;
    viewLayoutHead.setOnClickListener(null);
    viewLayoutHead = null;
  }
}
