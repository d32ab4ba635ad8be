/*
 * Connects DesignToolLeftRecyclerAdapter.CompanyHolder to its row views for ButterKnife. The
 * constructor finds text_company and image_check in the item view and casts them, throwing if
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

public class DesignToolLeftRecyclerAdapter$CompanyHolder_ViewBinding implements Unbinder {
  private DesignToolLeftRecyclerAdapter.CompanyHolder target;

  @UiThread
  public DesignToolLeftRecyclerAdapter$CompanyHolder_ViewBinding(
      DesignToolLeftRecyclerAdapter.CompanyHolder target, View source) {
    this.target = target;

    target.textCompany = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'textCompany'", PFLightTextView.class);
    target.imageCheck = Utils.findRequiredViewAsType(source, R.id.image_check, "field 'imageCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignToolLeftRecyclerAdapter.CompanyHolder target = this.target;
    // unbind may run only once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCompany = null;
    target.imageCheck = null;
  }
}
