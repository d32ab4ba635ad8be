/*
 * Connects a MainActivity to the views of its layout and releases them, implementing butterknife's
 * Unbinder. The constructor finds each view by id under a root view, checks its type and stores it
 * in the activity; unbind nulls those same fields. No view here gets a listener, so this binding
 * keeps no views of its own and unbind has nothing to detach. Build on the UI thread after the
 * layout is set and call unbind at most once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.roughike.bottombar.BottomBar;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.NoScrollViewPager;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The only state; unbind sets it to null, which is what makes a second unbind call fail.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the search root, which requires the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent under source or
    // the view is not of the given class.
    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mainViewPager'", NoScrollViewPager.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
    target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", SimpleDraweeView.class);
    target.imageAd2 = Utils.findRequiredViewAsType(source, R.id.image_ad2, "field 'imageAd2'", SimpleDraweeView.class);
    target.layoutMain = Utils.findRequiredViewAsType(source, R.id.layout_main, "field 'layoutMain'", RelativeLayout.class);
    // statusBar is looked up without a type check and stays a plain View.
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
    target.imageSkin = Utils.findRequiredViewAsType(source, R.id.image_skin, "field 'imageSkin'", SimpleDraweeView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.imageBottom = Utils.findRequiredViewAsType(source, R.id.image_bottom, "field 'imageBottom'", SimpleDraweeView.class);
    // The five bars follow one pattern of a container, an image and a text, numbered 1 to 5; a new
    // bar needs entries here and in unbind.
    target.bar1 = Utils.findRequiredViewAsType(source, R.id.bar_1, "field 'bar1'", LinearLayout.class);
    target.imageBar1 = Utils.findRequiredViewAsType(source, R.id.image_bar_1, "field 'imageBar1'", SimpleDraweeView.class);
    target.textBar1 = Utils.findRequiredViewAsType(source, R.id.text_bar_1, "field 'textBar1'", PFLightTextView.class);
    target.bar2 = Utils.findRequiredViewAsType(source, R.id.bar_2, "field 'bar2'", LinearLayout.class);
    target.imageBar2 = Utils.findRequiredViewAsType(source, R.id.image_bar_2, "field 'imageBar2'", SimpleDraweeView.class);
    target.textBar2 = Utils.findRequiredViewAsType(source, R.id.text_bar_2, "field 'textBar2'", PFLightTextView.class);
    target.bar3 = Utils.findRequiredViewAsType(source, R.id.bar_3, "field 'bar3'", LinearLayout.class);
    target.imageBar3 = Utils.findRequiredViewAsType(source, R.id.image_bar_3, "field 'imageBar3'", SimpleDraweeView.class);
    target.textBar3 = Utils.findRequiredViewAsType(source, R.id.text_bar_3, "field 'textBar3'", PFLightTextView.class);
    target.bar4 = Utils.findRequiredViewAsType(source, R.id.bar_4, "field 'bar4'", LinearLayout.class);
    target.imageBar4 = Utils.findRequiredViewAsType(source, R.id.image_bar_4, "field 'imageBar4'", SimpleDraweeView.class);
    target.textBar4 = Utils.findRequiredViewAsType(source, R.id.text_bar_4, "field 'textBar4'", PFLightTextView.class);
    target.bar5 = Utils.findRequiredViewAsType(source, R.id.bar_5, "field 'bar5'", LinearLayout.class);
    target.imageBar5 = Utils.findRequiredViewAsType(source, R.id.image_bar_5, "field 'imageBar5'", SimpleDraweeView.class);
    target.textBar5 = Utils.findRequiredViewAsType(source, R.id.text_bar_5, "field 'textBar5'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Throws if unbind already ran, since target is cleared just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; any field added to
    // the constructor needs a matching line here.
    target.mainViewPager = null;
    target.bottomBar = null;
    target.imageAd = null;
    target.imageAd2 = null;
    target.layoutMain = null;
    target.statusBar = null;
    target.imageSkin = null;
    target.layoutBottom = null;
    target.imageBottom = null;
    target.bar1 = null;
    target.imageBar1 = null;
    target.textBar1 = null;
    target.bar2 = null;
    target.imageBar2 = null;
    target.textBar2 = null;
    target.bar3 = null;
    target.imageBar3 = null;
    target.textBar3 = null;
    target.bar4 = null;
    target.imageBar4 = null;
    target.textBar4 = null;
    target.bar5 = null;
    target.imageBar5 = null;
    target.textBar5 = null;
  }
}
