/*
 * Binds the title, scroll view and grid fields of ScreenInfoPopup by id and forwards clicks on the
 * close, reset and confirm views to its onClick. The popup has no fields for the three buttons;
 * this class keeps them only so it can detach their listeners in unbind. Each lookup throws if the
 * id is missing from the inflated content. unbind clears the three fields and the listeners, and
 * refuses a second call.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ScreenInfoPopup_ViewBinding implements Unbinder {
  private ScreenInfoPopup target;

  private View imageCloseView;

  private View resetView;

  private View confirmView;

  @UiThread
  public ScreenInfoPopup_ViewBinding(final ScreenInfoPopup target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", PFLightTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'gridLayout'", GridLayout.class);
    // Only findRequiredView is used here because the popup has no field to receive the view, so no
    // cast is needed.
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onClick'");
    imageCloseView = view;
    // The debouncing listener ignores repeat taps until its re-enable runs, so each burst of taps
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    confirmView = view;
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
    // target is nulled before the cleanup so that a repeated unbind throws instead of touching
    // views already cleared.
    ScreenInfoPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.scrollView = null;
    target.gridLayout = null;

    imageCloseView.setOnClickListener(null);
    imageCloseView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
