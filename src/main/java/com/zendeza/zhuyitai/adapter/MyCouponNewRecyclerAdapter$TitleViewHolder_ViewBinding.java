/*
 * Binds the one heading text view of a TitleViewHolder and nulls it on unbind. The adapter chooses
 * the heading text per section at bind time.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class MyCouponNewRecyclerAdapter$TitleViewHolder_ViewBinding implements Unbinder {
  private MyCouponNewRecyclerAdapter.TitleViewHolder target;

  @UiThread
  public MyCouponNewRecyclerAdapter$TitleViewHolder_ViewBinding(
      MyCouponNewRecyclerAdapter.TitleViewHolder target, View source) {
    this.target = target;

    // Typed as a plain TextView, so any TextView subclass in the title layout passes the cast.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponNewRecyclerAdapter.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
  }
}
