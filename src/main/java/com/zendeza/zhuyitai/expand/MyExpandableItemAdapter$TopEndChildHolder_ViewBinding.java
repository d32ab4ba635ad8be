/*
 * Binds a TopEndChildHolder to the twelve views of a group's first or last child row. For each
 * side these are a text label and a layout, plus a top and a bottom line in both solid and dashed
 * form. The constructor copies each found view into the holder, and unbind nulls them all. The
 * constructor must come first, because unbind works from the stored target and succeeds only once.
 */
package com.zendeza.zhuyitai.expand;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.info.DashLineView;

public class MyExpandableItemAdapter$TopEndChildHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks this binder as already
   * unbound.
   */
  private MyExpandableItemAdapter.TopEndChildHolder target;

  @UiThread
  public MyExpandableItemAdapter$TopEndChildHolder_ViewBinding(
      MyExpandableItemAdapter.TopEndChildHolder target, View source) {
    this.target = target;

    // Lookups throw when an id is missing or a view is of another class, so the layout must
    // contain all twelve ids.
    target.textLeft = Utils.findRequiredViewAsType(source, R.id.text_left, "field 'textLeft'", PFLightTextView.class);
    target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'layoutLeft'", LinearLayout.class);
    // Uses a plain View lookup with no cast, because the field is declared as View.
    target.lineLeftTopSolid = Utils.findRequiredView(source, R.id.line_left_top_solid, "field 'lineLeftTopSolid'");
    target.lineLeftTopDash = Utils.findRequiredViewAsType(source, R.id.line_left_top_dash, "field 'lineLeftTopDash'", DashLineView.class);
    target.lineLeftBottomSolid = Utils.findRequiredView(source, R.id.line_left_bottom_solid, "field 'lineLeftBottomSolid'");
    target.lineLeftBottomDash = Utils.findRequiredViewAsType(source, R.id.line_left_bottom_dash, "field 'lineLeftBottomDash'", DashLineView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", PFLightTextView.class);
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", LinearLayout.class);
    target.lineRightTopSolid = Utils.findRequiredView(source, R.id.line_right_top_solid, "field 'lineRightTopSolid'");
    target.lineRightTopDash = Utils.findRequiredViewAsType(source, R.id.line_right_top_dash, "field 'lineRightTopDash'", DashLineView.class);
    target.lineRightBottomSolid = Utils.findRequiredView(source, R.id.line_right_bottom_solid, "field 'lineRightBottomSolid'");
    target.lineRightBottomDash = Utils.findRequiredViewAsType(source, R.id.line_right_bottom_dash, "field 'lineRightBottomDash'", DashLineView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExpandableItemAdapter.TopEndChildHolder target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor field for field, so no view from the row stays referenced.
    target.textLeft = null;
    target.layoutLeft = null;
    target.lineLeftTopSolid = null;
    target.lineLeftTopDash = null;
    target.lineLeftBottomSolid = null;
    target.lineLeftBottomDash = null;
    target.textRight = null;
    target.layoutRight = null;
    target.lineRightTopSolid = null;
    target.lineRightTopDash = null;
    target.lineRightBottomSolid = null;
    target.lineRightBottomDash = null;
  }
}
