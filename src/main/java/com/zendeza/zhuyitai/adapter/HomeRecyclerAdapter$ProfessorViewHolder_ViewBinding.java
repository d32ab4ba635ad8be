/*
 * Binds the five views of a HomeRecyclerAdapter.ProfessorViewHolder (a pager, two images and two
 * buttons) in its constructor, and unbind nulls all five after clearing its own target.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class HomeRecyclerAdapter$ProfessorViewHolder_ViewBinding implements Unbinder {
  private HomeRecyclerAdapter.ProfessorViewHolder target;

  @UiThread
  public HomeRecyclerAdapter$ProfessorViewHolder_ViewBinding(
      HomeRecyclerAdapter.ProfessorViewHolder target, View source) {
    this.target = target;

    // Lookups run in this order, and the first absent or mistyped id throws, which leaves the
    // later fields unassigned.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.ivFindAndBecomeExpert = Utils.findRequiredViewAsType(source, R.id.iv_find_and_become_expert, "field 'ivFindAndBecomeExpert'", ImageView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.btnFindExpert = Utils.findRequiredViewAsType(source, R.id.btn_find_expert, "field 'btnFindExpert'", Button.class);
    target.btnBecomeExpert = Utils.findRequiredViewAsType(source, R.id.btn_become_expert, "field 'btnBecomeExpert'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecyclerAdapter.ProfessorViewHolder target = this.target;
    // Throws if unbind already cleared the target, so each binding can be used once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its view references after unbind.
    target.vp = null;
    target.ivFindAndBecomeExpert = null;
    target.ivMore = null;
    target.btnFindExpert = null;
    target.btnBecomeExpert = null;
  }
}
