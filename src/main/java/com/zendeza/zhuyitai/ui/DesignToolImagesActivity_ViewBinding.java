/*
 * Connects a DesignToolImagesActivity's layout to the activity, centred on a web view with
 * comment, like and share buttons below it. The constructor finds each view by id under a root
 * view, casts it to the field's type and assigns it. It also routes the three buttons to the
 * activity's onClick and keeps those views here so unbind can detach their listeners. unbind nulls
 * every field it assigned and can run only once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.info.NestedWebView;

public class DesignToolImagesActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private DesignToolImagesActivity target;

  /**
   * Retained solely for removing its listener in unbind, as are likeView and shareView.
   */
  private View commentView;

  private View likeView;

  private View shareView;

  @UiThread
  public DesignToolImagesActivity_ViewBinding(DesignToolImagesActivity target) {
    // Looks up views from the window's decor view, which holds the content only after the activity
    // has set its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DesignToolImagesActivity_ViewBinding(final DesignToolImagesActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw IllegalStateException naming
    // the quoted field.
    target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", NestedWebView.class);
    // The untyped view is kept so it can both be cast into buttonComment and receive the listener.
    View view = Utils.findRequiredView(source, R.id.button_comment, "field 'buttonComment' and method 'onClick'");
    target.buttonComment = Utils.castView(view, R.id.button_comment, "field 'buttonComment'", ImageView.class);
    commentView = view;
    // Repeated quick taps are filtered by the debouncing listener before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each button passes its own view, so the single onClick must branch on which view was
        // tapped.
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
    target.textAddComment = Utils.findRequiredViewAsType(source, R.id.text_add_comment, "field 'textAddComment'", PFLightTextView.class);
    // The field name differs from the id: progressView is bound from R.id.progress and must be a
    // ProgressView.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", ProgressView.class);
    target.layoutNoWifi = Utils.findRequiredViewAsType(source, R.id.layout_no_wifi, "field 'layoutNoWifi'", FrameLayout.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", FrameLayout.class);
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", FrameLayout.class);
    target.layoutLogo = Utils.findRequiredViewAsType(source, R.id.layout_logo, "field 'layoutLogo'", FrameLayout.class);
    target.tipLoading = Utils.findRequiredViewAsType(source, R.id.tip_loading, "field 'tipLoading'", TextView.class);
    // Likewise reLoad is bound from R.id.reload.
    target.reLoad = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reLoad'", TextView.class);
    target.screenReload = Utils.findRequiredViewAsType(source, R.id.screen_reload, "field 'screenReload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignToolImagesActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding reads as released from here on.
    this.target = null;

    target.actionMenuView = null;
    target.toolbar = null;
    target.webView = null;
    target.buttonComment = null;
    target.buttonLike = null;
    target.buttonShare = null;
    target.layoutBottom = null;
    target.addOne = null;
    target.textAddComment = null;
    target.progressView = null;
    target.layoutNoWifi = null;
    target.layoutLoading = null;
    target.layoutDelete = null;
    target.layoutLogo = null;
    target.tipLoading = null;
    target.reLoad = null;
    target.screenReload = null;

    // Detaching the listeners stops the views from referencing the anonymous listeners, which
    // capture the activity.
    commentView.setOnClickListener(null);
    commentView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
