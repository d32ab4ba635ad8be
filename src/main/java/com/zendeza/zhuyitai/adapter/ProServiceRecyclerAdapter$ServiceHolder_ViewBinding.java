/*
 * Connects a ProServiceRecyclerAdapter.ServiceHolder to the image, the title and two tag texts of
 * a service card. The constructor looks up all four views from the row root. unbind clears them
 * and the stored target, and it may run only once.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ProServiceRecyclerAdapter$ServiceHolder_ViewBinding implements Unbinder {
  private ProServiceRecyclerAdapter.ServiceHolder target;

  @UiThread
  public ProServiceRecyclerAdapter$ServiceHolder_ViewBinding(
      ProServiceRecyclerAdapter.ServiceHolder target, View source) {
    this.target = target;

    // Each call finds the view by its id in the source view and casts it to the declared type. If
    // the id is absent or the type differs, binding fails with an error that names the quoted
    // field.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.textServiceTitle = Utils.findRequiredViewAsType(source, R.id.text_service_title, "field 'textServiceTitle'", PFLightTextView.class);
    target.textServiceTag1 = Utils.findRequiredViewAsType(source, R.id.text_service_tag1, "field 'textServiceTag1'", PFLightTextView.class);
    target.textServiceTag2 = Utils.findRequiredViewAsType(source, R.id.text_service_tag2, "field 'textServiceTag2'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProServiceRecyclerAdapter.ServiceHolder target = this.target;
    // Because the stored target is cleared right after this check, a second unbind finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.textServiceTitle = null;
    target.textServiceTag1 = null;
    target.textServiceTag2 = null;
  }
}
