/*
 * Links a ProServiceRecyclerAdapter.MoreServiceHolder to the loading layout and the load-more text
 * of the footer row. unbind releases both of them exactly once.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ProServiceRecyclerAdapter$MoreServiceHolder_ViewBinding implements Unbinder {
  private ProServiceRecyclerAdapter.MoreServiceHolder target;

  @UiThread
  public ProServiceRecyclerAdapter$MoreServiceHolder_ViewBinding(
      ProServiceRecyclerAdapter.MoreServiceHolder target, View source) {
    this.target = target;

    // A missing id or a mismatched view type stops binding with an error that names the quoted
    // field.
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
    target.loadMore = Utils.findRequiredViewAsType(source, R.id.load_more, "field 'loadMore'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProServiceRecyclerAdapter.MoreServiceHolder target = this.target;
    // The target is nulled first; if unbind is called again, this check finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading = null;
    target.loadMore = null;
  }
}
