/*
 * Wires ScreenProfessorPopup's fields and button handler to the views of its inflated layout when
 * ButterKnife.bind runs, and undoes that in unbind. The constructor looks up each view by id,
 * failing if a required view is missing or of the wrong type, and routes taps on close, reset and
 * confirm to the popup's onClick. The three button views are kept so that unbind can detach their
 * listeners.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;

public class ScreenProfessorPopup_ViewBinding implements Unbinder {
  private ScreenProfessorPopup target;

  private View viewImageClose;

  private View viewReset;

  private View viewConfirm;

  @UiThread
  public ScreenProfessorPopup_ViewBinding(final ScreenProfessorPopup target, View source) {
    this.target = target;

    View view;
    target.gridService = Utils.findRequiredViewAsType(source, R.id.grid_service, "field 'gridService'", GridLayout.class);
    target.gridCity = Utils.findRequiredViewAsType(source, R.id.grid_city, "field 'gridCity'", GridLayout.class);
    target.moreService = Utils.findRequiredViewAsType(source, R.id.more_service, "field 'moreService'", ImageView.class);
    target.moreCity = Utils.findRequiredViewAsType(source, R.id.more_city, "field 'moreCity'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading'", ProgressView.class);
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onClick'");
    viewImageClose = view;
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenProfessorPopup target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners drops the references between the popup and its views.
    target.gridService = null;
    target.gridCity = null;
    target.moreService = null;
    target.moreCity = null;
    target.loading = null;

    viewImageClose.setOnClickListener(null);
    viewImageClose = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
