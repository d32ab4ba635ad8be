/*
 * Binds the views of a DesignToolImagesActivity0 layout to the activity's fields and routes its
 * comment, like and share buttons to the activity's onClick. The constructor finds each view by id
 * under a root view, casts it to the field's type and stores it on the target. It also keeps the
 * three clickable views in this object so their listeners can be removed later. unbind may be
 * called at most once: it nulls every bound field on the activity, detaches the three listeners
 * and leaves this binding released.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlideLayBackLayout;
import com.zendeza.zhuyitai.view.verticalslide.TouchViewPager;

public class DesignToolImagesActivity0_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private DesignToolImagesActivity0 target;

  /**
   * Kept only so unbind can remove the click listener from the comment button; the same holds for
   * likeView and shareView below.
   */
  private View commentView;

  private View likeView;

  private View shareView;

  @UiThread
  public DesignToolImagesActivity0_ViewBinding(DesignToolImagesActivity0 target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DesignToolImagesActivity0_ViewBinding(final DesignToolImagesActivity0 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent under source or the
    // view is not of the given class; the quoted text names the field in that message.
    target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", TouchViewPager.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    target.textNowPage = Utils.findRequiredViewAsType(source, R.id.text_now_page, "field 'textNowPage'", PFLightTextView.class);
    target.textAllPage = Utils.findRequiredViewAsType(source, R.id.text_all_page, "field 'textAllPage'", PFLightTextView.class);
    target.textIntro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'textIntro'", PFLightTextView.class);
    target.scrollIntro = Utils.findRequiredViewAsType(source, R.id.scroll_intro, "field 'scrollIntro'", ScrollView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    target.textNowPage2 = Utils.findRequiredViewAsType(source, R.id.text_now_page_2, "field 'textNowPage2'", PFLightTextView.class);
    target.textAllPage2 = Utils.findRequiredViewAsType(source, R.id.text_all_page_2, "field 'textAllPage2'", PFLightTextView.class);
    target.layoutPage = Utils.findRequiredViewAsType(source, R.id.layout_page, "field 'layoutPage'", RelativeLayout.class);
    // Clickable views are fetched untyped first so the same instance can be both cast into the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.button_comment, "field 'buttonComment' and method 'onClick'");
    target.buttonComment = Utils.castView(view, R.id.button_comment, "field 'buttonComment'", ImageView.class);
    commentView = view;
    // The debouncing listener filters out rapid repeat taps, so a fast double tap normally reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons call the same onClick with the tapped view, so the activity must tell
        // them apart by that view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_like, "field 'buttonLike' and method 'onClick'");
    target.buttonLike = Utils.castView(view, R.id.button_like, "field 'buttonLike'", ImageView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_share, "field 'buttonShare' and method 'onClick'");
    target.buttonShare = Utils.castView(view, R.id.button_share, "field 'buttonShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.addOne = Utils.findRequiredViewAsType(source, R.id.add_one, "field 'addOne'", PFLightTextView.class);
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", FrameLayout.class);
    target.layoutNoWifi = Utils.findRequiredViewAsType(source, R.id.layout_no_wifi, "field 'layoutNoWifi'", FrameLayout.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", FrameLayout.class);
    target.textAddComment = Utils.findRequiredViewAsType(source, R.id.text_add_comment, "field 'textAddComment'", PFLightTextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressWheel.class);
    target.layoutLastPage = Utils.findRequiredViewAsType(source, R.id.layout_last_page, "field 'layoutLastPage'", LinearLayout.class);
    target.textAgain = Utils.findRequiredViewAsType(source, R.id.text_again, "field 'textAgain'", PFLightTextView.class);
    target.textBack = Utils.findRequiredViewAsType(source, R.id.text_back, "field 'textBack'", PFLightTextView.class);
    // Every field assigned here needs a matching null in unbind, otherwise the view stays
    // reachable from the activity after unbind.
    target.slideLayout = Utils.findRequiredViewAsType(source, R.id.slide_layout, "field 'slideLayout'", SlideLayBackLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so this.target can be cleared first while the fields are still nulled
    // through the local.
    DesignToolImagesActivity0 target = this.target;
    // Calling unbind twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actionMenuView = null;
    target.toolbar = null;
    target.viewPager = null;
    target.textTitle = null;
    target.textNowPage = null;
    target.textAllPage = null;
    target.textIntro = null;
    target.scrollIntro = null;
    target.layoutInfo = null;
    target.textNowPage2 = null;
    target.textAllPage2 = null;
    target.layoutPage = null;
    target.buttonComment = null;
    target.buttonLike = null;
    target.buttonShare = null;
    target.layoutBottom = null;
    target.addOne = null;
    target.layoutDelete = null;
    target.layoutNoWifi = null;
    target.layoutLoading = null;
    target.textAddComment = null;
    target.progress = null;
    target.layoutLastPage = null;
    target.textAgain = null;
    target.textBack = null;
    target.slideLayout = null;

    // Removing the listeners drops the anonymous listeners, which capture the activity, from the
    // views; these fields are non-null here because the constructor sets all three before
    // returning.
    commentView.setOnClickListener(null);
    commentView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
