/*
 * Binds nineteen views of InfoH5Activity to its fields: a menu view, a nested web view with its
 * progress indicator, the bottom bar with share, like and comment controls and a comment count,
 * state overlays for no network, loading and delete, a web container, a logo layout and three text
 * views. The constructor looks each one up by id, by default under the window's decor view. unbind
 * nulls the target and all nineteen fields, and a second call throws.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.info.NestedWebView;

public class InfoH5Activity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value is how a repeated unbind is
   * detected.
   */
  private InfoH5Activity target;

  @UiThread
  public InfoH5Activity_ViewBinding(InfoH5Activity target) {
    // Looks up views from the window decor view, which holds them only after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoH5Activity_ViewBinding(InfoH5Activity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id, or a view whose class does not match the field,
    // fails the binding and names the field.
    target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
    // The view with this id must be the custom NestedWebView class, not a plain web view, for the
    // cast check to pass.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", NestedWebView.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", ProgressView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.buttonShare = Utils.findRequiredViewAsType(source, R.id.button_share, "field 'buttonShare'", ImageView.class);
    target.buttonLike = Utils.findRequiredViewAsType(source, R.id.button_like, "field 'buttonLike'", ImageView.class);
    target.textAddOne = Utils.findRequiredViewAsType(source, R.id.text_add_one, "field 'textAddOne'", TextView.class);
    target.buttonComment = Utils.findRequiredViewAsType(source, R.id.button_comment, "field 'buttonComment'", ImageView.class);
    target.textCommentCount = Utils.findRequiredViewAsType(source, R.id.text_comment_count, "field 'textCommentCount'", TextView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", RelativeLayout.class);
    target.openComment = Utils.findRequiredViewAsType(source, R.id.open_comment, "field 'openComment'", TextView.class);
    target.layoutNoWifi = Utils.findRequiredViewAsType(source, R.id.layout_no_wifi, "field 'layoutNoWifi'", FrameLayout.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", FrameLayout.class);
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", FrameLayout.class);
    // Only ViewGroup is required here, so any container layout with this id passes the cast.
    target.layoutWeb = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'layoutWeb'", ViewGroup.class);
    target.layoutLogo = Utils.findRequiredViewAsType(source, R.id.layout_logo, "field 'layoutLogo'", FrameLayout.class);
    target.tipLoading = Utils.findRequiredViewAsType(source, R.id.tip_loading, "field 'tipLoading'", TextView.class);
    // The reload and screen-reload text views are bound separately, so each keeps its own field.
    target.reLoad = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reLoad'", TextView.class);
    target.screenReload = Utils.findRequiredViewAsType(source, R.id.screen_reload, "field 'screenReload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoH5Activity target = this.target;
    // Calling unbind twice throws rather than doing nothing, so one binding pairs with one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before the fields, so this binder stops referencing the activity once
    // unbinding starts.
    this.target = null;

    // Nulls the same nineteen fields the constructor set; the activity must not use them after
    // this.
    target.actionMenuView = null;
    target.webView = null;
    target.progressView = null;
    target.layoutBottom = null;
    target.buttonShare = null;
    target.buttonLike = null;
    target.textAddOne = null;
    target.buttonComment = null;
    target.textCommentCount = null;
    target.layoutComment = null;
    target.openComment = null;
    target.layoutNoWifi = null;
    target.layoutLoading = null;
    target.layoutDelete = null;
    target.layoutWeb = null;
    target.layoutLogo = null;
    target.tipLoading = null;
    target.reLoad = null;
    target.screenReload = null;
  }
}
