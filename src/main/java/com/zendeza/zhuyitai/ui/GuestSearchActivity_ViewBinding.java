/*
 * Finds the five views this search screen uses by id under a root view and assigns them to the
 * activity's fields. unbind sets those fields back to null.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class GuestSearchActivity_ViewBinding implements Unbinder {
  private GuestSearchActivity target;

  @UiThread
  public GuestSearchActivity_ViewBinding(GuestSearchActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuestSearchActivity_ViewBinding(GuestSearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // string names the field in that error.
    target.mEditSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'mEditSearch'", EditText.class);
    target.mImageDelete = Utils.findRequiredViewAsType(source, R.id.image_delete, "field 'mImageDelete'", ImageView.class);
    target.mPtvSearch = Utils.findRequiredViewAsType(source, R.id.ptv_search, "field 'mPtvSearch'", PFLightTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPtvNoData = Utils.findRequiredViewAsType(source, R.id.ptv_no_data, "field 'mPtvNoData'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestSearchActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditSearch = null;
    target.mImageDelete = null;
    target.mPtvSearch = null;
    target.mRecyclerView = null;
    target.mPtvNoData = null;
  }
}
