/*
 * Binds the result screen's search box, list, refresh layout and no-data text to the activity's
 * fields, and routes clicks on the cancel view to the activity's onClick. The cancel view is kept
 * in backView so that unbind can detach its listener. unbind then clears every field it set and
 * refuses to run a second time.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ReportSearchResultActivity_ViewBinding implements Unbinder {
  private ReportSearchResultActivity activity;

  private View backView;

  @UiThread
  public ReportSearchResultActivity_ViewBinding(ReportSearchResultActivity activity) {
    // Uses the decor view as the root, so lookups cover the whole window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ReportSearchResultActivity_ViewBinding(final ReportSearchResultActivity activity, View source) {
    this.activity = activity;

    activity.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    activity.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    activity.ptvNoData = Utils.findRequiredViewAsType(source, R.id.ptv_no_data, "field 'ptvNoData'", PFLightTextView.class);
    View view;
    // This view is only found, not stored on the activity, and its description names the method it
    // serves for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.ptv_cancle, "method 'onClick'");
    backView = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ReportSearchResultActivity target = this.activity;
    // A second unbind throws instead of doing nothing, because this.activity was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;


    target.editSearch = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.ptvNoData = null;

    // Removing the listener drops the anonymous listener's reference back to the activity before
    // backView is cleared.
    backView.setOnClickListener(null);
    backView = null;
  }
}
