/*
 * Binds the topic pager and its frame into a HomeRecyclerAdapter.TopicHolder when constructed and
 * clears both in unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class HomeRecyclerAdapter$TopicHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind.
   */
  private HomeRecyclerAdapter.TopicHolder target;

  @UiThread
  public HomeRecyclerAdapter$TopicHolder_ViewBinding(HomeRecyclerAdapter.TopicHolder target,
      View source) {
    this.target = target;

    // The adapter later sets a pager adapter and a touch listener on vp, so this lookup must
    // succeed before any bind.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.layoutTopic = Utils.findRequiredViewAsType(source, R.id.layout_topic, "field 'layoutTopic'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecyclerAdapter.TopicHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.layoutTopic = null;
  }
}
