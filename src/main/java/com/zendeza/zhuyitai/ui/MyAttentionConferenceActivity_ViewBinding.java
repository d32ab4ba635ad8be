/*
 * Connects six views of the attention-conference activity's layout to that activity's fields, and
 * clears them again on unbind. The constructor looks up each view by id under a root view and
 * casts it to the field's type. unbind() then nulls the same fields and drops the activity
 * reference. The binding works once: after unbind it cannot be reused.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MyAttentionConferenceActivity_ViewBinding implements Unbinder {
  private MyAttentionConferenceActivity target;

  @UiThread
  public MyAttentionConferenceActivity_ViewBinding(MyAttentionConferenceActivity target) {
    // With no root view given, the search starts at the window's decor view, so any view in the
    // whole window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAttentionConferenceActivity_ViewBinding(MyAttentionConferenceActivity target,
      View source) {
    this.target = target;

    // A required lookup throws when the id is missing or the view has another type, so layout
    // faults show up at bind time.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mPtvNoData = Utils.findRequiredViewAsType(source, R.id.ptv_no_data, "field 'mPtvNoData'", PFLightTextView.class);
    target.mImageMessage = Utils.findRequiredViewAsType(source, R.id.image_message, "field 'mImageMessage'", ImageView.class);
    target.mRedPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'mRedPoint'", ImageView.class);
    target.mImageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'mImageAd'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttentionConferenceActivity target = this.target;
    // A second call to unbind fails here instead of silently nulling fields on an activity it no
    // longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even partial cleanup marks this binding as
    // spent.
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.mPtvNoData = null;
    target.mImageMessage = null;
    target.mRedPoint = null;
    target.mImageAd = null;
  }
}
