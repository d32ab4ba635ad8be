/*
 * Binds SecondAppraiseActivity's toolbar title and grid list from its layout, and nulls both on
 * unbind. The one-argument form searches the window's decor view, so the content view must be set
 * first.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SecondAppraiseActivity_ViewBinding implements Unbinder {
  private SecondAppraiseActivity target;

  @UiThread
  public SecondAppraiseActivity_ViewBinding(SecondAppraiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecondAppraiseActivity_ViewBinding(SecondAppraiseActivity target, View source) {
    this.target = target;

    // Both views are required; a missing id or a wrong type fails here.
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", PFLightTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondAppraiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarTitle = null;
    target.mRecyclerView = null;
  }
}
