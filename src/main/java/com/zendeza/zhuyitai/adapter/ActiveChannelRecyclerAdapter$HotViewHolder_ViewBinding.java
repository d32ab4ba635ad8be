/*
 * Fills the thirteen view fields of a HotViewHolder and empties them again on unbind. They are a
 * 'more' text plus four slots, each made of a name text, a time-spot text and a container layout.
 * The constructor must run before unbind, and unbind may run only once, because the stored target
 * is the state both methods share.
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

public class ActiveChannelRecyclerAdapter$HotViewHolder_ViewBinding implements Unbinder {
  private ActiveChannelRecyclerAdapter.HotViewHolder target;

  @UiThread
  public ActiveChannelRecyclerAdapter$HotViewHolder_ViewBinding(ActiveChannelRecyclerAdapter.HotViewHolder target,
      View source) {
    // Kept so unbind can find the holder later; the lookups below write through the parameter
    // directly.
    this.target = target;

    // Each call searches source for the id and casts the result, throwing with the quoted field
    // name if the view is missing or of the wrong type. Every slot id must therefore be present in
    // the layout, even when the adapter later hides that slot.
    target.textMore = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'textMore'", PFLightTextView.class);
    target.textName1 = Utils.findRequiredViewAsType(source, R.id.text_name_1, "field 'textName1'", PFLightTextView.class);
    target.textTimeSpot1 = Utils.findRequiredViewAsType(source, R.id.text_time_spot_1, "field 'textTimeSpot1'", PFLightTextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", LinearLayout.class);
    target.textName2 = Utils.findRequiredViewAsType(source, R.id.text_name_2, "field 'textName2'", PFLightTextView.class);
    target.textTimeSpot2 = Utils.findRequiredViewAsType(source, R.id.text_time_spot_2, "field 'textTimeSpot2'", PFLightTextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", LinearLayout.class);
    target.textName3 = Utils.findRequiredViewAsType(source, R.id.text_name_3, "field 'textName3'", PFLightTextView.class);
    target.textTimeSpot3 = Utils.findRequiredViewAsType(source, R.id.text_time_spot_3, "field 'textTimeSpot3'", PFLightTextView.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout_3, "field 'layout3'", LinearLayout.class);
    target.textName4 = Utils.findRequiredViewAsType(source, R.id.text_name_4, "field 'textName4'", PFLightTextView.class);
    target.textTimeSpot4 = Utils.findRequiredViewAsType(source, R.id.text_time_spot_4, "field 'textTimeSpot4'", PFLightTextView.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout_4, "field 'layout4'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveChannelRecyclerAdapter.HotViewHolder target = this.target;
    // Rejects a second unbind, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textMore = null;
    target.textName1 = null;
    target.textTimeSpot1 = null;
    target.layout1 = null;
    target.textName2 = null;
    target.textTimeSpot2 = null;
    target.layout2 = null;
    target.textName3 = null;
    target.textTimeSpot3 = null;
    target.layout3 = null;
    target.textName4 = null;
    target.textTimeSpot4 = null;
    target.layout4 = null;
  }
}
