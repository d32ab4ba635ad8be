/*
 * Binds the fields of ScreenDesignToolPopup to views in its inflated content and routes clicks on
 * close, reset and confirm to its onClick. The constructor looks up each id with findRequiredView,
 * which throws if the view is missing, and casts the view to the field's type. For the three
 * buttons it also installs a DebouncingOnClickListener and keeps the view, so unbind can detach it
 * later. unbind nulls the popup's fields and removes the listeners, and a second call throws
 * IllegalStateException.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ScreenDesignToolPopup_ViewBinding implements Unbinder {
  private ScreenDesignToolPopup target;

  /**
   * Kept only so that unbind can remove the click listeners installed on these views.
   */
  private View imageCloseView;

  private View resetView;

  private View confirmView;

  @UiThread
  public ScreenDesignToolPopup_ViewBinding(final ScreenDesignToolPopup target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onClick'");
    target.imageClose = Utils.castView(view, R.id.image_close, "field 'imageClose'", ImageView.class);
    imageCloseView = view;
    // DebouncingOnClickListener ignores clicks until its posted re-enable runs, so a rapid double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", PFLightTextView.class);
    target.layoutTags = Utils.findRequiredViewAsType(source, R.id.layout_tags, "field 'layoutTags'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'onClick'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", PFLightTextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", PFLightTextView.class);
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
    ScreenDesignToolPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the cleanup makes a second unbind fail at the check above.
    this.target = null;

    target.imageClose = null;
    target.title = null;
    target.layoutTags = null;
    target.reset = null;
    target.confirm = null;

    imageCloseView.setOnClickListener(null);
    imageCloseView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
