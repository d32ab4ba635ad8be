/*
 * Attaches a TopParentHolder to the five views of the header group row by id, and unbind detaches
 * them. unbind needs the target stored by the constructor and works only once.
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

public class MyExpandableItemAdapter$TopParentHolder_ViewBinding implements Unbinder {
  private MyExpandableItemAdapter.TopParentHolder target;

  @UiThread
  public MyExpandableItemAdapter$TopParentHolder_ViewBinding(
      MyExpandableItemAdapter.TopParentHolder target, View source) {
    this.target = target;

    // Lookups throw if an id is absent, or if the view is not the LinearLayout or PFLightTextView
    // the field requires.
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    target.textDescribe = Utils.findRequiredViewAsType(source, R.id.text_describe, "field 'textDescribe'", PFLightTextView.class);
    target.textDetail = Utils.findRequiredViewAsType(source, R.id.text_detail, "field 'textDetail'", PFLightTextView.class);
    target.textSeeAll = Utils.findRequiredViewAsType(source, R.id.text_see_all, "field 'textSeeAll'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExpandableItemAdapter.TopParentHolder target = this.target;
    // A repeated call throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same five fields the constructor filled.
    target.layoutSearch = null;
    target.textTitle = null;
    target.textDescribe = null;
    target.textDetail = null;
    target.textSeeAll = null;
  }
}
