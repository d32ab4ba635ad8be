/*
 * Fills the case row holder's eight view fields from its row by id and type when constructed, then
 * on unbind nulls every one and forgets the holder. A second unbind throws IllegalStateException
 * because the target is already null. The holder constructor reaches this through
 * ButterKnife.bind, so all fields are set before the adapter binds data.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SupplierCaseRecyclerAdapter$CaseViewHolder_ViewBinding implements Unbinder {
  private SupplierCaseRecyclerAdapter.CaseViewHolder target;

  @UiThread
  public SupplierCaseRecyclerAdapter$CaseViewHolder_ViewBinding(SupplierCaseRecyclerAdapter.CaseViewHolder target,
      View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_Title, "field 'textTitle'", PFLightTextView.class);
    // The field named viewPager holds a ConvenientBanner, and layoutParams below holds a
    // RelativeLayout, not layout parameters; each lookup throws if the id is missing or the type
    // differs.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ConvenientBanner.class);
    target.layoutParams = Utils.findRequiredViewAsType(source, R.id.layout_params, "field 'layoutParams'", RelativeLayout.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", PFLightTextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'text2'", PFLightTextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'text3'", PFLightTextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'text4'", PFLightTextView.class);
    target.textExpand = Utils.findRequiredViewAsType(source, R.id.text_expand, "field 'textExpand'", ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierCaseRecyclerAdapter.CaseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes repeated unbind calls fail fast.
    this.target = null;

    target.textTitle = null;
    target.viewPager = null;
    target.layoutParams = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.textExpand = null;
  }
}
