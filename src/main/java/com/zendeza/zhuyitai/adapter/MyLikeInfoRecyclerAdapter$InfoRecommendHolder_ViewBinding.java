/*
 * Wires the five headline text views of the recommend row holder, ids info_1 to info_5, into its
 * info1 to info5 fields when the holder is built, and nulls them on unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MyLikeInfoRecyclerAdapter$InfoRecommendHolder_ViewBinding implements Unbinder {
  private MyLikeInfoRecyclerAdapter.InfoRecommendHolder target;

  @UiThread
  public MyLikeInfoRecyclerAdapter$InfoRecommendHolder_ViewBinding(
      MyLikeInfoRecyclerAdapter.InfoRecommendHolder target, View source) {
    this.target = target;

    // The adapter copies info1 to info5 into its textViews array in this order and fills them from
    // recommendNewsList by index, so this id-to-field pairing decides which headline lands in
    // which slot.
    target.info1 = Utils.findRequiredViewAsType(source, R.id.info_1, "field 'info1'", PFLightTextView.class);
    target.info2 = Utils.findRequiredViewAsType(source, R.id.info_2, "field 'info2'", PFLightTextView.class);
    target.info3 = Utils.findRequiredViewAsType(source, R.id.info_3, "field 'info3'", PFLightTextView.class);
    target.info4 = Utils.findRequiredViewAsType(source, R.id.info_4, "field 'info4'", PFLightTextView.class);
    target.info5 = Utils.findRequiredViewAsType(source, R.id.info_5, "field 'info5'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLikeInfoRecyclerAdapter.InfoRecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields means any later unbind hits the null check above
    // and throws.
    this.target = null;

    target.info1 = null;
    target.info2 = null;
    target.info3 = null;
    target.info4 = null;
    target.info5 = null;
  }
}
