/*
 * Looks up eight views inside a layout root and stores each in a field of
 * ActiveTicketListActivity, then sets those fields back to null on unbind. Bind after the
 * activity's layout is in place, and call unbind at most once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ActiveTicketListActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the bindings as cleared.
   */
  private ActiveTicketListActivity target;

  @UiThread
  public ActiveTicketListActivity_ViewBinding(ActiveTicketListActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set on its
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActiveTicketListActivity_ViewBinding(ActiveTicketListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.imageActive = Utils.findRequiredViewAsType(source, R.id.image_active, "field 'imageActive'", SimpleDraweeView.class);
    target.textActiveName = Utils.findRequiredViewAsType(source, R.id.text_active_name, "field 'textActiveName'", PFLightTextView.class);
    target.textSpot = Utils.findRequiredViewAsType(source, R.id.text_spot, "field 'textSpot'", PFLightTextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", PFLightTextView.class);
    target.textPriceTop = Utils.findRequiredViewAsType(source, R.id.text_price_top, "field 'textPriceTop'", PFLightTextView.class);
    target.imageMember = Utils.findRequiredViewAsType(source, R.id.image_member, "field 'imageMember'", SimpleDraweeView.class);
    target.buttonApply = Utils.findRequiredViewAsType(source, R.id.button_apply, "field 'buttonApply'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveTicketListActivity target = this.target;
    // A second unbind finds target null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to these views once the bindings end.
    target.mRecyclerView = null;
    target.imageActive = null;
    target.textActiveName = null;
    target.textSpot = null;
    target.textTime = null;
    target.textPriceTop = null;
    target.imageMember = null;
    target.buttonApply = null;
  }
}
