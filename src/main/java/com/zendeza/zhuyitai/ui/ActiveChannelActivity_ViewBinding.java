/*
 * Looks up the four views that ActiveChannelActivity uses by id and assigns them to its fields,
 * then sets them back to null on unbind. The one-argument constructor searches the activity's
 * decor view, and each lookup fails at once if a required view is missing or has another type.
 * unbind clears the target reference first, so a second call throws IllegalStateException.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ActiveChannelActivity_ViewBinding implements Unbinder {
  private ActiveChannelActivity target;

  @UiThread
  public ActiveChannelActivity_ViewBinding(ActiveChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveChannelActivity_ViewBinding(ActiveChannelActivity target, View source) {
    this.target = target;

    // The field-name strings appear only in the error raised when a view is missing or of the
    // wrong type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.textScreen = Utils.findRequiredViewAsType(source, R.id.text_screen, "field 'textScreen'", TextView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveChannelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.textScreen = null;
    target.layoutNoData = null;
  }
}
