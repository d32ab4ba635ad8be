/*
 * Connects a ChildHolder to the views inside one inflated child row, and later disconnects it. The
 * constructor looks up twenty-two views in source by resource id and stores each one in the
 * matching holder field. unbind clears the same fields so the holder no longer references the row.
 * The constructor must run first, and unbind works only once because it depends on the target that
 * the constructor stored.
 */
package com.zendeza.zhuyitai.expand;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.info.DashLineView;

public class MyExpandableItemAdapter$ChildHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It stays set until unbind, which nulls it and then treats the null as
   * its already-unbound marker.
   */
  private MyExpandableItemAdapter.ChildHolder target;

  /**
   * Runs on the UI thread because it reads views out of a live layout. Each lookup throws if
   * source has no view with that id, and the message names the field, so a layout missing any of
   * these ids fails here rather than later in the adapter.
   */
  @UiThread
  public MyExpandableItemAdapter$ChildHolder_ViewBinding(MyExpandableItemAdapter.ChildHolder target,
      View source) {
    this.target = target;

    // Fields declared as plain View, such as the solid lines, use findRequiredView with no type
    // check. The DashLineView, text and layout fields go through findRequiredViewAsType, which
    // also casts to the given class.
    target.lineLeftTopSolid = Utils.findRequiredView(source, R.id.line_left_top_solid, "field 'lineLeftTopSolid'");
    target.lineLeftTopDash = Utils.findRequiredViewAsType(source, R.id.line_left_top_dash, "field 'lineLeftTopDash'", DashLineView.class);
    target.lineLeftBottomSolid = Utils.findRequiredView(source, R.id.line_left_bottom_solid, "field 'lineLeftBottomSolid'");
    target.lineLeftBottomDash = Utils.findRequiredViewAsType(source, R.id.line_left_bottom_dash, "field 'lineLeftBottomDash'", DashLineView.class);
    target.lineRightTopSolid = Utils.findRequiredView(source, R.id.line_right_top_solid, "field 'lineRightTopSolid'");
    target.lineRightTopDash = Utils.findRequiredViewAsType(source, R.id.line_right_top_dash, "field 'lineRightTopDash'", DashLineView.class);
    target.lineRightBottomSolid = Utils.findRequiredView(source, R.id.line_right_bottom_solid, "field 'lineRightBottomSolid'");
    target.lineRightBottomDash = Utils.findRequiredViewAsType(source, R.id.line_right_bottom_dash, "field 'lineRightBottomDash'", DashLineView.class);
    target.lineLeftToRight = Utils.findRequiredView(source, R.id.line_left_to_right, "field 'lineLeftToRight'");
    target.lineRightToLeft = Utils.findRequiredView(source, R.id.line_right_to_left, "field 'lineRightToLeft'");
    target.titleLeft = Utils.findRequiredViewAsType(source, R.id.title_left, "field 'titleLeft'", PFLightTextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", PFLightTextView.class);
    target.layoutArrowRtl = Utils.findRequiredViewAsType(source, R.id.layout_arrow_rtl, "field 'layoutArrowRtl'", RelativeLayout.class);
    target.layoutArrowLtr = Utils.findRequiredViewAsType(source, R.id.layout_arrow_ltr, "field 'layoutArrowLtr'", RelativeLayout.class);
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    target.lineLeftDash = Utils.findRequiredViewAsType(source, R.id.line_left_dash, "field 'lineLeftDash'", DashLineView.class);
    target.lineLeftSolid = Utils.findRequiredView(source, R.id.line_left_solid, "field 'lineLeftSolid'");
    target.arrowDownLeft = Utils.findRequiredViewAsType(source, R.id.arrow_down_left, "field 'arrowDownLeft'", ImageView.class);
    target.lineRightDash = Utils.findRequiredViewAsType(source, R.id.line_right_dash, "field 'lineRightDash'", DashLineView.class);
    target.lineRightSolid = Utils.findRequiredView(source, R.id.line_right_solid, "field 'lineRightSolid'");
    target.arrowDownRight = Utils.findRequiredViewAsType(source, R.id.arrow_down_right, "field 'arrowDownRight'", ImageView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
  }

  /**
   * Per CallSuper, a subclass that overrides this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyExpandableItemAdapter.ChildHolder target = this.target;
    // A second call finds target null and throws, so each binder can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder drops its reference before clearing the fields, so any later call takes the
    // throwing path above.
    this.target = null;

    // Nulls exactly the fields the constructor set, in the same order, so the holder keeps no
    // views from this row.
    target.lineLeftTopSolid = null;
    target.lineLeftTopDash = null;
    target.lineLeftBottomSolid = null;
    target.lineLeftBottomDash = null;
    target.lineRightTopSolid = null;
    target.lineRightTopDash = null;
    target.lineRightBottomSolid = null;
    target.lineRightBottomDash = null;
    target.lineLeftToRight = null;
    target.lineRightToLeft = null;
    target.titleLeft = null;
    target.titleRight = null;
    target.layoutArrowRtl = null;
    target.layoutArrowLtr = null;
    target.layoutTop = null;
    target.lineLeftDash = null;
    target.lineLeftSolid = null;
    target.arrowDownLeft = null;
    target.lineRightDash = null;
    target.lineRightSolid = null;
    target.arrowDownRight = null;
    target.layoutBottom = null;
  }
}
