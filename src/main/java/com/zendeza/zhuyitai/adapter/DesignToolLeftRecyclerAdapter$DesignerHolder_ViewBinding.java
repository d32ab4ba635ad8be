/*
 * Connects DesignToolLeftRecyclerAdapter.DesignerHolder to its row views for ButterKnife. The
 * constructor finds text_pro_name and image_check in the item view and casts them, throwing if
 * either is missing or has another type; unbind nulls both fields.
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

public class DesignToolLeftRecyclerAdapter$DesignerHolder_ViewBinding implements Unbinder {
  private DesignToolLeftRecyclerAdapter.DesignerHolder target;

  @UiThread
  public DesignToolLeftRecyclerAdapter$DesignerHolder_ViewBinding(
      DesignToolLeftRecyclerAdapter.DesignerHolder target, View source) {
    this.target = target;

    target.textProName = Utils.findRequiredViewAsType(source, R.id.text_pro_name, "field 'textProName'", PFLightTextView.class);
    target.imageCheck = Utils.findRequiredViewAsType(source, R.id.image_check, "field 'imageCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignToolLeftRecyclerAdapter.DesignerHolder target = this.target;
    // unbind may run only once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textProName = null;
    target.imageCheck = null;
  }
}
