/*
 * Binds StandardSearchResultActivity's four view fields to views found by id and type, and clears
 * them on unbind, which throws if called a second time.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnykov.fab.FloatingActionButton;
import com.zendeza.zhuyitai.R;

public class StandardSearchResultActivity_ViewBinding implements Unbinder {
  private StandardSearchResultActivity target;

  @UiThread
  public StandardSearchResultActivity_ViewBinding(StandardSearchResultActivity target) {
    // Lookups start from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StandardSearchResultActivity_ViewBinding(StandardSearchResultActivity target,
      View source) {
    this.target = target;

    // Each lookup is required. A missing id or a view of another type fails with a message naming
    // the field, such as "field 'mRecyclerView'".
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardSearchResultActivity target = this.target;
    // Clearing the target before the fields makes any repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.actionMenuView = null;
    target.fab = null;
    target.textNoData = null;
  }
}
