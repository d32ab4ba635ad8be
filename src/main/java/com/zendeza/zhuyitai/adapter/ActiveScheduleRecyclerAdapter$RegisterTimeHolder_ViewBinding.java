/*
 * Fills the six view fields of a RegisterTimeHolder from its item view, and clears them on unbind.
 * Each required lookup throws when the id is missing from source or the view has an unexpected
 * type, so the layout must hold all six ids. The three text fields are PFLightTextView instances,
 * and the no-date area is a FrameLayout whose height the adapter sets when the date list is empty.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ActiveScheduleRecyclerAdapter$RegisterTimeHolder_ViewBinding implements Unbinder {
  private ActiveScheduleRecyclerAdapter.RegisterTimeHolder target;

  @UiThread
  public ActiveScheduleRecyclerAdapter$RegisterTimeHolder_ViewBinding(
      ActiveScheduleRecyclerAdapter.RegisterTimeHolder target, View source) {
    this.target = target;

    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    target.imageLeft = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'imageLeft'", ImageView.class);
    target.tipRegister = Utils.findRequiredViewAsType(source, R.id.tip_register, "field 'tipRegister'", PFLightTextView.class);
    target.textRegisterTime = Utils.findRequiredViewAsType(source, R.id.text_register_time, "field 'textRegisterTime'", PFLightTextView.class);
    target.textDescribe = Utils.findRequiredViewAsType(source, R.id.text_describe, "field 'textDescribe'", PFLightTextView.class);
    target.layoutNoDate = Utils.findRequiredViewAsType(source, R.id.layout_no_date, "field 'layoutNoDate'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveScheduleRecyclerAdapter.RegisterTimeHolder target = this.target;
    // Reading target into a local and nulling the field before clearing the views makes a second
    // unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContainer = null;
    target.imageLeft = null;
    target.tipRegister = null;
    target.textRegisterTime = null;
    target.textDescribe = null;
    target.layoutNoDate = null;
  }
}
