/*
 * Connects a GuestViewHolder to its item layout: the constructor looks up the avatar image, the
 * name, intro and check text views and the divider by id, casts each to its field type and writes
 * it into the holder's package-visible fields, and unbind clears all five.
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

public class ActiveGuestListRecyclerAdapter$GuestViewHolder_ViewBinding implements Unbinder {
  private ActiveGuestListRecyclerAdapter.GuestViewHolder target;

  @UiThread
  public ActiveGuestListRecyclerAdapter$GuestViewHolder_ViewBinding(
      ActiveGuestListRecyclerAdapter.GuestViewHolder target, View source) {
    this.target = target;

    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", SimpleDraweeView.class);
    target.textProName = Utils.findRequiredViewAsType(source, R.id.text_pro_name, "field 'textProName'", PFLightTextView.class);
    target.textProIntro = Utils.findRequiredViewAsType(source, R.id.text_pro_intro, "field 'textProIntro'", PFLightTextView.class);
    target.textCheck = Utils.findRequiredViewAsType(source, R.id.text_check, "field 'textCheck'", PFLightTextView.class);
    // pointLine is typed as a plain View, so it is looked up without a cast.
    target.pointLine = Utils.findRequiredView(source, R.id.point_line, "field 'pointLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveGuestListRecyclerAdapter.GuestViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields means a repeated unbind throws instead of running
    // twice.
    this.target = null;

    target.imageHead = null;
    target.textProName = null;
    target.textProIntro = null;
    target.textCheck = null;
    target.pointLine = null;
  }
}
