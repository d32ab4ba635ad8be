/*
 * Looks up the five search-screen views by id inside a source view and assigns them to the
 * activity's fields, then sets them back to null on unbind.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class RoomPlanSearchActivity_ViewBinding implements Unbinder {
  private RoomPlanSearchActivity target;

  @UiThread
  public RoomPlanSearchActivity_ViewBinding(RoomPlanSearchActivity target) {
    // With no source given, lookups run against the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomPlanSearchActivity_ViewBinding(RoomPlanSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up and casts each view; the quoted field name is only used in
    // its error message when a view is missing or has another type.
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mLlNoData'", LinearLayout.class);
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mImageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'mImageDelete'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanSearchActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first means any later unbind call fails the check above.
    this.target = null;

    target.mLlNoData = null;
    target.mEditSearch = null;
    target.mToolbar = null;
    target.mImageDelete = null;
    target.mRecyclerView = null;
  }
}
