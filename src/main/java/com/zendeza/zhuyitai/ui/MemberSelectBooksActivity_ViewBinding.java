/*
 * Binds the four view fields of MemberSelectBooksActivity by resource id and clears them again.
 * The one-argument constructor searches the activity window's decor view. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails and names the field if the view is missing or has
 * another type.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MemberSelectBooksActivity_ViewBinding implements Unbinder {
  private MemberSelectBooksActivity target;

  @UiThread
  public MemberSelectBooksActivity_ViewBinding(MemberSelectBooksActivity target) {
    // Delegates with the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberSelectBooksActivity_ViewBinding(MemberSelectBooksActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tipSum = Utils.findRequiredViewAsType(source, R.id.tip_sum, "field 'tipSum'", PFLightTextView.class);
    target.textSumPrice = Utils.findRequiredViewAsType(source, R.id.text_sum_price, "field 'textSumPrice'", PFLightTextView.class);
    target.textSubmit = Utils.findRequiredViewAsType(source, R.id.text_submit, "field 'textSubmit'", PFLightTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MemberSelectBooksActivity target = this.target;
    // The target is cleared on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tipSum = null;
    target.textSumPrice = null;
    target.textSubmit = null;
  }
}
