/*
 * Attaches a ColumnViewHolder to one channel column row. The constructor finds four views by id:
 * the title, the "more" text, the grid that receives activity cells, and the advert banner. unbind
 * detaches the holder by nulling those four fields and may be called only once.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.gridlayout.widget.GridLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ActiveChannelListRecyclerAdapter$ColumnViewHolder_ViewBinding implements Unbinder {
  private ActiveChannelListRecyclerAdapter.ColumnViewHolder target;

  @UiThread
  public ActiveChannelListRecyclerAdapter$ColumnViewHolder_ViewBinding(
      ActiveChannelListRecyclerAdapter.ColumnViewHolder target, View source) {
    // Remembered so unbind can reach the holder; it is set to null when the bindings are cleared.
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    target.textMore = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'textMore'", PFLightTextView.class);
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'gridLayout'", GridLayout.class);
    // Throws if the row layout lacks banner_ad or it is not a ConvenientBanner, so a layout
    // mismatch shows up as soon as the holder is built.
    target.bannerAd = Utils.findRequiredViewAsType(source, R.id.banner_ad, "field 'bannerAd'", ConvenientBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveChannelListRecyclerAdapter.ColumnViewHolder target = this.target;
    // Guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textMore = null;
    target.gridLayout = null;
    target.bannerAd = null;
  }
}
