/*
 * Looks up twenty views of a StandardDetailActivity by resource id and stores each one in a field
 * of that activity. The unbind method later sets all of those fields back to null. The
 * one-argument constructor searches the window's decor view, while the two-argument constructor
 * searches any root view it is given. The target reference links binding to unbinding, and unbind
 * may run only once for each binding.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;

public class StandardDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled in. unbind sets it to null, and that is how a
   * second unbind call is detected.
   */
  private StandardDetailActivity target;

  @UiThread
  public StandardDetailActivity_ViewBinding(StandardDetailActivity target) {
    // Uses the window's decor view as the search root, so every view in the window's hierarchy can
    // be found, including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StandardDetailActivity_ViewBinding(StandardDetailActivity target, View source) {
    this.target = target;

    // Each lookup is required. If an id is missing from the source hierarchy, or the view found is
    // not of the given class, Butter Knife's Utils throws and puts the quoted field name in the
    // message. Fields are assigned in order, so a failure part way through leaves the earlier
    // fields set.
    target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.colorLine = Utils.findRequiredViewAsType(source, R.id.color_line, "field 'colorLine'", ImageView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.buttonShare = Utils.findRequiredViewAsType(source, R.id.button_share, "field 'buttonShare'", ImageView.class);
    target.buttonLike = Utils.findRequiredViewAsType(source, R.id.button_like, "field 'buttonLike'", ImageView.class);
    target.textAddOne = Utils.findRequiredViewAsType(source, R.id.text_add_one, "field 'textAddOne'", TextView.class);
    target.buttonComment = Utils.findRequiredViewAsType(source, R.id.button_comment, "field 'buttonComment'", ImageView.class);
    target.textCommentCount = Utils.findRequiredViewAsType(source, R.id.text_comment_count, "field 'textCommentCount'", TextView.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", RelativeLayout.class);
    target.openComment = Utils.findRequiredViewAsType(source, R.id.open_comment, "field 'openComment'", TextView.class);
    target.layoutNoWifi = Utils.findRequiredViewAsType(source, R.id.layout_no_wifi, "field 'layoutNoWifi'", FrameLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ProgressView.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", FrameLayout.class);
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", FrameLayout.class);
    target.layoutContinue = Utils.findRequiredViewAsType(source, R.id.layout_continue, "field 'layoutContinue'", RelativeLayout.class);
    target.imageLogin = Utils.findRequiredViewAsType(source, R.id.image_login, "field 'imageLogin'", ImageView.class);
    target.layoutRemindLogin = Utils.findRequiredViewAsType(source, R.id.layout_remind_login, "field 'layoutRemindLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the views can still be cleared
    // after the binding has let go of the activity.
    StandardDetailActivity target = this.target;
    // A second call fails at once instead of silently doing nothing, because target is already
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the old view tree be garbage collected even if the
    // activity object lives longer than it.
    target.actionMenuView = null;
    target.toolbar = null;
    target.colorLine = null;
    target.appbar = null;
    target.mRecyclerView = null;
    target.layoutBottom = null;
    target.buttonShare = null;
    target.buttonLike = null;
    target.textAddOne = null;
    target.buttonComment = null;
    target.textCommentCount = null;
    target.layoutComment = null;
    target.openComment = null;
    target.layoutNoWifi = null;
    target.loadingView = null;
    target.layoutLoading = null;
    target.layoutDelete = null;
    target.layoutContinue = null;
    target.imageLogin = null;
    target.layoutRemindLogin = null;
  }
}
