/*
 * Attaches the SupplierClassifyDialogFragment fields to views looked up by id in the inflated
 * layout, and sends taps on the close image to the fragment's onClick. unbind undoes the
 * attachment. Each lookup throws if the id is absent or the view has a different type.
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
import com.zendeza.zhuyitai.view.NoScrollViewPager;

public class SupplierClassifyDialogFragment_ViewBinding implements Unbinder {
  private SupplierClassifyDialogFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View viewImageClose;

  @UiThread
  public SupplierClassifyDialogFragment_ViewBinding(final SupplierClassifyDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading'", ProgressView.class);
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onClick'");
    viewImageClose = view;
    // DebouncingOnClickListener drops further clicks that arrive in quick succession, so a double
    // tap does not call dismiss twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierClassifyDialogFragment target = this.target;
    // Calling unbind a second time throws, because target was already nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewPager = null;
    target.loading = null;

    viewImageClose.setOnClickListener(null);
    viewImageClose = null;
  }
}
