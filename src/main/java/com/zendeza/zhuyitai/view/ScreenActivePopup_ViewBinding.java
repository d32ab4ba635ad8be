/*
 * Connects ScreenActivePopup's annotated fields to views in the popup layout and routes clicks
 * from the two date labels, close, reset and confirm to its onClick. Each lookup is required, so a
 * missing id or a view of the wrong type fails at bind time with an exception naming the field.
 * The five clickable views are kept so unbind can remove their listeners; unbind also nulls every
 * bound field and may run only once.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;

public class ScreenActivePopup_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private ScreenActivePopup target;

  /**
   * The click views are kept only so unbind can detach their listeners.
   */
  private View viewConfirm;

  private View viewImageClose;

  private View viewTextDate1;

  private View viewTextDate2;

  private View viewReset;

  @UiThread
  public ScreenActivePopup_ViewBinding(final ScreenActivePopup target, View source) {
    this.target = target;

    View view;
    target.gridMonth = Utils.findRequiredViewAsType(source, R.id.grid_month, "field 'gridMonth'", GridLayout.class);
    target.gridCity = Utils.findRequiredViewAsType(source, R.id.grid_city, "field 'gridCity'", GridLayout.class);
    target.gridCategory = Utils.findRequiredViewAsType(source, R.id.grid_category, "field 'gridCategory'", GridLayout.class);
    target.gridTheme = Utils.findRequiredViewAsType(source, R.id.grid_theme, "field 'gridTheme'", GridLayout.class);
    target.gridState = Utils.findRequiredViewAsType(source, R.id.grid_state, "field 'gridState'", GridLayout.class);
    // text_date1 is both a field and a click source, so it is found once, cast to PFLightTextView
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.text_date1, "field 'textDate1' and method 'onClick'");
    target.textDate1 = Utils.castView(view, R.id.text_date1, "field 'textDate1'", PFLightTextView.class);
    viewTextDate1 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread runs its next
    // posted task, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_date2, "field 'textDate2' and method 'onClick'");
    target.textDate2 = Utils.castView(view, R.id.text_date2, "field 'textDate2'", PFLightTextView.class);
    viewTextDate2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading'", ProgressView.class);
    target.moreCity = Utils.findRequiredViewAsType(source, R.id.more_city, "field 'moreCity'", ImageView.class);
    target.moreCategory = Utils.findRequiredViewAsType(source, R.id.more_category, "field 'moreCategory'", ImageView.class);
    target.moreTheme = Utils.findRequiredViewAsType(source, R.id.more_theme, "field 'moreTheme'", ImageView.class);
    target.tipMonth = Utils.findRequiredViewAsType(source, R.id.tip_month, "field 'tipMonth'", PFLightTextView.class);
    target.tipCity = Utils.findRequiredViewAsType(source, R.id.tip_city, "field 'tipCity'", LinearLayout.class);
    target.tipCategory = Utils.findRequiredViewAsType(source, R.id.tip_category, "field 'tipCategory'", LinearLayout.class);
    target.tipTheme = Utils.findRequiredViewAsType(source, R.id.tip_theme, "field 'tipTheme'", LinearLayout.class);
    target.tipStatus = Utils.findRequiredViewAsType(source, R.id.tip_status, "field 'tipStatus'", PFLightTextView.class);
    // image_close, reset and confirm have no field, only a click binding.
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onClick'");
    viewImageClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reset, "method 'onClick'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenActivePopup target = this.target;
    // target is read and nulled before anything else, so a second call throws here without
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridMonth = null;
    target.gridCity = null;
    target.gridCategory = null;
    target.gridTheme = null;
    target.gridState = null;
    target.textDate1 = null;
    target.textDate2 = null;
    target.loading = null;
    target.moreCity = null;
    target.moreCategory = null;
    target.moreTheme = null;
    target.tipMonth = null;
    target.tipCity = null;
    target.tipCategory = null;
    target.tipTheme = null;
    target.tipStatus = null;

    // Removing the listeners drops their references to target, and then the stored views are
    // released.
    viewTextDate1.setOnClickListener(null);
    viewTextDate1 = null;
    viewTextDate2.setOnClickListener(null);
    viewTextDate2 = null;
    viewImageClose.setOnClickListener(null);
    viewImageClose = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
