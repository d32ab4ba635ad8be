/*
 * Looks up the top row's name text, number text and two status images. It assigns them to the
 * holder fields that StandardDetailRecyclerAdapter fills on bind, and unbind nulls all four.
 * Clearing target first makes unbind usable once per instance; later calls throw.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class StandardDetailRecyclerAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private StandardDetailRecyclerAdapter.TopViewHolder target;

  @UiThread
  public StandardDetailRecyclerAdapter$TopViewHolder_ViewBinding(
      StandardDetailRecyclerAdapter.TopViewHolder target, View source) {
    this.target = target;

    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.text_number, "field 'textNumber'", PFLightTextView.class);
    // Both badge images must exist in the layout even though the adapter shows only one at a time.
    target.imageAbolish = Utils.findRequiredViewAsType(source, R.id.image_abolish, "field 'imageAbolish'", ImageView.class);
    target.imageForce = Utils.findRequiredViewAsType(source, R.id.image_force, "field 'imageForce'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardDetailRecyclerAdapter.TopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textName = null;
    target.textNumber = null;
    target.imageAbolish = null;
    target.imageForce = null;
  }
}
