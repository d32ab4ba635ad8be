/*
 * Finds the two lists and the loading spinner of a RoomPlanClassifyFragment by id and stores them
 * in its fields. It also routes clicks on the close icon to the fragment's onClick. unbind clears
 * those fields and the click listener, and it may run only once.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;

public class RoomPlanClassifyFragment_ViewBinding implements Unbinder {
  private RoomPlanClassifyFragment target;

  /**
   * Kept so that unbind can remove the listener it set on the close icon.
   */
  private View viewImageClose;

  @UiThread
  public RoomPlanClassifyFragment_ViewBinding(final RoomPlanClassifyFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerFirst = Utils.findRequiredViewAsType(source, R.id.recycler_first, "field 'recyclerFirst'", RecyclerView.class);
    target.recyclerSecond = Utils.findRequiredViewAsType(source, R.id.recycler_second, "field 'recyclerSecond'", RecyclerView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading'", ProgressView.class);
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onClick'");
    viewImageClose = view;
    // The debouncing listener ignores further clicks posted while one is already being handled, so
    // a double tap cannot close the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerFirst = null;
    target.recyclerSecond = null;
    target.loading = null;

    // Removing the listener drops the click path that still refers to the fragment after
    // unbinding.
    viewImageClose.setOnClickListener(null);
    viewImageClose = null;
  }
}
