/*
 * Binds ReportDetailActivity's four view fields and sends taps on the share and search icons to
 * its onClick. The two icon views are also kept in fields of this object, because unbind has to
 * detach their listeners after the activity's fields are cleared.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ReportDetailActivity_ViewBinding implements Unbinder {
  private ReportDetailActivity target;

  private View ivShareView;
  private View ivSearchView;

  @UiThread
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportDetailActivity_ViewBinding(final ReportDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView followed by castView, rather than one typed lookup, keeps the untyped view
    // at hand, so that same instance gets the listener and is stored for unbind.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been handled, so a fast double tap acts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShare = null;
    target.actionMenuView = null;
    target.ivSearch = null;
    target.recyclerView = null;

    // Removing the listeners matters because each one captures target, and left attached they
    // would keep the activity reachable through its views.
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
