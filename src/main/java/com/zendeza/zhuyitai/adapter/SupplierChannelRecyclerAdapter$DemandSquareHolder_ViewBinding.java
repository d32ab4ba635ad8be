/*
 * Fills a DemandSquareHolder's pager, more link and demand layout from the row view and clears
 * them again. The constructor must get the row's inflated view, and unbind is allowed once, after
 * which the holder's three fields are null.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SupplierChannelRecyclerAdapter$DemandSquareHolder_ViewBinding implements Unbinder {
  private SupplierChannelRecyclerAdapter.DemandSquareHolder target;

  @UiThread
  public SupplierChannelRecyclerAdapter$DemandSquareHolder_ViewBinding(
      SupplierChannelRecyclerAdapter.DemandSquareHolder target, View source) {
    this.target = target;

    // Each lookup fails at once, with the field name in the message, when the id is missing from
    // source or the view has another type.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.textMore = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'textMore'", PFLightTextView.class);
    target.layoutDemand = Utils.findRequiredViewAsType(source, R.id.layout_demand, "field 'layoutDemand'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierChannelRecyclerAdapter.DemandSquareHolder target = this.target;
    // A null target here means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.textMore = null;
    target.layoutDemand = null;
  }
}
