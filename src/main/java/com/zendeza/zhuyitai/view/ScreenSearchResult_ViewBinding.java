/*
 * Binds ScreenSearchResult's seven view fields and routes taps on all of them to its single
 * onClick, which switches on the view id; unbind reverses this. Each view is found by id, cast
 * into its field and kept in a private field so that unbind can detach its listener. A missing
 * view, or one of the wrong type, fails during construction rather than on first use.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ScreenSearchResult_ViewBinding implements Unbinder {
  private ScreenSearchResult target;

  private View viewImageClose;

  private View viewTxtAll;

  private View viewTxtInfo1;

  private View viewTxtInfo2;

  private View viewTxtInfo3;

  private View viewTvReset;

  private View viewTvConfirm;

  @UiThread
  public ScreenSearchResult_ViewBinding(final ScreenSearchResult target, View source) {
    this.target = target;

    View view;
    // Each clickable view is both a field and a click source, so one lookup serves both, and the
    // kept reference lets unbind remove the listener.
    view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onClick'");
    target.imageClose = Utils.castView(view, R.id.image_close, "field 'imageClose'", ImageView.class);
    viewImageClose = view;
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so a
    // quick double tap on close schedules one dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The four tabs follow the same pattern; onClick tells them apart by id and maps each to its
    // searchType.
    view = Utils.findRequiredView(source, R.id.txt_all, "field 'txtAll' and method 'onClick'");
    target.txtAll = Utils.castView(view, R.id.txt_all, "field 'txtAll'", TextView.class);
    viewTxtAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_info1, "field 'txtInfo1' and method 'onClick'");
    target.txtInfo1 = Utils.castView(view, R.id.txt_info1, "field 'txtInfo1'", TextView.class);
    viewTxtInfo1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_info2, "field 'txtInfo2' and method 'onClick'");
    target.txtInfo2 = Utils.castView(view, R.id.txt_info2, "field 'txtInfo2'", TextView.class);
    viewTxtInfo2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_info3, "field 'txtInfo3' and method 'onClick'");
    target.txtInfo3 = Utils.castView(view, R.id.txt_info3, "field 'txtInfo3'", TextView.class);
    viewTxtInfo3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Reset and confirm are bound as fields as well, though onClick only reads the id of the
    // tapped view.
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onClick'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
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
    ScreenSearchResult target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared first, so the popup keeps no views after unbind.
    target.imageClose = null;
    target.txtAll = null;
    target.txtInfo1 = null;
    target.txtInfo2 = null;
    target.txtInfo3 = null;
    target.tvReset = null;
    target.tvConfirm = null;

    // Detaching each listener removes the views' references back to the popup through the click
    // handlers.
    viewImageClose.setOnClickListener(null);
    viewImageClose = null;
    viewTxtAll.setOnClickListener(null);
    viewTxtAll = null;
    viewTxtInfo1.setOnClickListener(null);
    viewTxtInfo1 = null;
    viewTxtInfo2.setOnClickListener(null);
    viewTxtInfo2 = null;
    viewTxtInfo3.setOnClickListener(null);
    viewTxtInfo3 = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}
