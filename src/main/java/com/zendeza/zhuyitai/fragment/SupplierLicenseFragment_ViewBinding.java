/*
 * Connects SupplierLicenseFragment's two GridLayout fields to the views in a given layout and
 * clears them again. Each lookup is required and throws if the id is missing or has the wrong
 * type.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.GridLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class SupplierLicenseFragment_ViewBinding implements Unbinder {
  private SupplierLicenseFragment target;

  @UiThread
  public SupplierLicenseFragment_ViewBinding(SupplierLicenseFragment target, View source) {
    this.target = target;

    target.mGvAptitude = Utils.findRequiredViewAsType(source, R.id.gv_aptitude, "field 'mGvAptitude'", GridLayout.class);
    target.mGvAward = Utils.findRequiredViewAsType(source, R.id.gv_award, "field 'mGvAward'", GridLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierLicenseFragment target = this.target;
    // unbind may run only once; the target is cleared on the next line, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGvAptitude = null;
    target.mGvAward = null;
  }
}
