/*
 * Looks up the four views of a conferee row by resource id in the row's layout and stores them in
 * the ConfereeHolder's fields. unbind later releases them, and calling it again throws.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ConfereeListRecyclerAdapter$ConfereeHolder_ViewBinding implements Unbinder {
  private ConfereeListRecyclerAdapter.ConfereeHolder target;

  @UiThread
  public ConfereeListRecyclerAdapter$ConfereeHolder_ViewBinding(
      ConfereeListRecyclerAdapter.ConfereeHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at bind time when the id is missing or the view has another
    // type, so a layout mismatch shows up here rather than on first use.
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", TextView.class);
    target.textJob = Utils.findRequiredViewAsType(source, R.id.text_job, "field 'textJob'", TextView.class);
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfereeListRecyclerAdapter.ConfereeHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before nulling the fields is what makes a repeated unbind reach the
    // throw above.
    this.target = null;

    target.textName = null;
    target.textPhone = null;
    target.textJob = null;
    target.layoutDelete = null;
  }
}
