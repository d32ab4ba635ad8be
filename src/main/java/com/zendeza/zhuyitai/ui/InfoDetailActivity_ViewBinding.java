/*
 * Binds thirteen views of InfoDetailActivity to its fields: the app bar, the list and its
 * swipe-refresh container, the bottom bar with its share, like and comment views, three
 * full-screen state overlays and a floating button. The constructor looks each one up by id, by
 * default under the window's decor view. unbind drops the target and nulls the same thirteen
 * fields, and may run only once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.melnykov.fab.FloatingActionButton;
import com.zendeza.zhuyitai.R;

public class InfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what marks the bindings as cleared.
   */
  private InfoDetailActivity target;

  @UiThread
  public InfoDetailActivity_ViewBinding(InfoDetailActivity target) {
    // This form uses the window decor view, so it depends on the activity's layout being set
    // beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoDetailActivity_ViewBinding(InfoDetailActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is absent or the view is not of the given class, and
    // the quoted name identifies the field in that failure.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.buttonShare = Utils.findRequiredViewAsType(source, R.id.button_share, "field 'buttonShare'", ImageView.class);
    target.buttonLike = Utils.findRequiredViewAsType(source, R.id.button_like, "field 'buttonLike'", ImageView.class);
    target.textAddOne = Utils.findRequiredViewAsType(source, R.id.text_add_one, "field 'textAddOne'", TextView.class);
    target.openComment = Utils.findRequiredViewAsType(source, R.id.open_comment, "field 'openComment'", TextView.class);
    target.layoutNoWifi = Utils.findRequiredViewAsType(source, R.id.layout_no_wifi, "field 'layoutNoWifi'", FrameLayout.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", FrameLayout.class);
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", FrameLayout.class);
    // The floating button must be the class imported here, not the Material Components one, or the
    // cast check fails.
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoDetailActivity target = this.target;
    // Guards against a second unbind, which throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means this binder no longer holds the activity once unbinding
    // starts.
    this.target = null;

    // The activity must not touch any of these fields after unbind, since each one becomes null.
    target.appBar = null;
    target.actionMenuView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layoutBottom = null;
    target.buttonShare = null;
    target.buttonLike = null;
    target.textAddOne = null;
    target.openComment = null;
    target.layoutNoWifi = null;
    target.layoutLoading = null;
    target.layoutDelete = null;
    target.fab = null;
  }
}
