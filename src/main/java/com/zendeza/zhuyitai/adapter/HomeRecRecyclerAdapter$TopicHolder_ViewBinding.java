/*
 * Gives the topic row holder its pager, topic layout and ad image from the inflated row, and
 * clears all three on unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;

public class HomeRecRecyclerAdapter$TopicHolder_ViewBinding implements Unbinder {
  private HomeRecRecyclerAdapter.TopicHolder target;

  /**
   * Each typed lookup fails naming the field when the row layout lacks the id or holds a different
   * view class there.
   */
  @UiThread
  public HomeRecRecyclerAdapter$TopicHolder_ViewBinding(HomeRecRecyclerAdapter.TopicHolder target,
      View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.layoutTopic = Utils.findRequiredViewAsType(source, R.id.layout_topic, "field 'layoutTopic'", LinearLayout.class);
    target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRecRecyclerAdapter.TopicHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes a repeated unbind throw above.
    this.target = null;

    target.vp = null;
    target.layoutTopic = null;
    target.imageAd = null;
  }
}
