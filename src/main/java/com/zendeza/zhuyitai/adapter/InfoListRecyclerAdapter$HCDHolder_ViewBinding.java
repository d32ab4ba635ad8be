/*
 * Fills the hcd section holder: container, more link, the clickable frame, and its image and title
 * text. The constructor resolves each view by id and type and throws IllegalStateException naming
 * the field when one is missing. unbind nulls the five fields and throws on a second call.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class InfoListRecyclerAdapter$HCDHolder_ViewBinding implements Unbinder {
  private InfoListRecyclerAdapter.HCDHolder target;

  @UiThread
  public InfoListRecyclerAdapter$HCDHolder_ViewBinding(InfoListRecyclerAdapter.HCDHolder target, View source) {
    this.target = target;

    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    target.textMore = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'textMore'", TextView.class);
    // The adapter puts the entry's click listener on this frame, not on the image or text, so the
    // whole frame is the tap target.
    target.layoutHcd = Utils.findRequiredViewAsType(source, R.id.layout_hcd, "field 'layoutHcd'", FrameLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListRecyclerAdapter.HCDHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContainer = null;
    target.textMore = null;
    target.layoutHcd = null;
    target.image = null;
    target.text = null;
  }
}
