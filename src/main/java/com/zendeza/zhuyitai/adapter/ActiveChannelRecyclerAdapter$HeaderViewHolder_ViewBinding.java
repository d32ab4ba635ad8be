/*
 * Looks up the banner and the four icon layouts of a HeaderViewHolder in its item view, assigns
 * them to the holder's fields, and nulls them on unbind. The target field is the only state: the
 * constructor sets it and the first unbind clears it.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zendeza.zhuyitai.R;

public class ActiveChannelRecyclerAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ActiveChannelRecyclerAdapter.HeaderViewHolder target;

  @UiThread
  public ActiveChannelRecyclerAdapter$HeaderViewHolder_ViewBinding(ActiveChannelRecyclerAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    // The banner must be a ConvenientBanner; a view of another type at this id fails the cast
    // check.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.layoutIcon1 = Utils.findRequiredViewAsType(source, R.id.layout_icon_1, "field 'layoutIcon1'", LinearLayout.class);
    target.layoutIcon2 = Utils.findRequiredViewAsType(source, R.id.layout_icon_2, "field 'layoutIcon2'", LinearLayout.class);
    target.layoutIcon3 = Utils.findRequiredViewAsType(source, R.id.layout_icon_3, "field 'layoutIcon3'", LinearLayout.class);
    target.layoutIcon = Utils.findRequiredViewAsType(source, R.id.layout_icon, "field 'layoutIcon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveChannelRecyclerAdapter.HeaderViewHolder target = this.target;
    // Calling unbind twice throws, since the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.layoutIcon1 = null;
    target.layoutIcon2 = null;
    target.layoutIcon3 = null;
    target.layoutIcon = null;
  }
}
