/*
 * Binds the not-logged-in holder's login image to imageLogin and nulls it on unbind. The adapter
 * puts the click that opens the login screen on this field, so the binding must run before any
 * data is bound.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MyLikeInfoRecyclerAdapter$NoLoginHolder_ViewBinding implements Unbinder {
  private MyLikeInfoRecyclerAdapter.NoLoginHolder target;

  @UiThread
  public MyLikeInfoRecyclerAdapter$NoLoginHolder_ViewBinding(
      MyLikeInfoRecyclerAdapter.NoLoginHolder target, View source) {
    this.target = target;

    target.imageLogin = Utils.findRequiredViewAsType(source, R.id.image_login, "field 'imageLogin'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLikeInfoRecyclerAdapter.NoLoginHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageLogin = null;
  }
}
