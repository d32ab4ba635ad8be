/*
 * Binds the count row that stands in for the search header: the total number, the topic label and
 * the follow icon. It clears them on unbind, which may run only once.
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

public class InfoSearchRecyclerAdapter$TotalNumViewHolder_ViewBinding implements Unbinder {
  private InfoSearchRecyclerAdapter.TotalNumViewHolder target;

  @UiThread
  public InfoSearchRecyclerAdapter$TotalNumViewHolder_ViewBinding(
      InfoSearchRecyclerAdapter.TotalNumViewHolder target, View source) {
    this.target = target;

    // This id is also used by the search header binding, but here it is looked up inside this
    // row's own layout, so the two do not clash.
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", PFLightTextView.class);
    target.ptvScreenTopic = Utils.findRequiredViewAsType(source, R.id.ptv_screen_topic, "field 'ptvScreenTopic'", PFLightTextView.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoSearchRecyclerAdapter.TotalNumViewHolder target = this.target;
    // The holder reference is dropped first, so any further unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textNum = null;
    target.ptvScreenTopic = null;
    target.ivAttention = null;
  }
}
