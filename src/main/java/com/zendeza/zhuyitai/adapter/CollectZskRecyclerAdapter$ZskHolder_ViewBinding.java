/*
 * Wires the nine view fields of an article row holder to views in the row layout and releases them
 * on unbind. ButterKnife.bind in ZskHolder constructs it with the holder and its item view. Each
 * lookup is required, so a layout lacking one of the ids, or holding a view of another class,
 * fails when the holder is created rather than on first use. unbind drops the target before
 * clearing the fields, so it may run only once.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

public class CollectZskRecyclerAdapter$ZskHolder_ViewBinding implements Unbinder {
  private CollectZskRecyclerAdapter.ZskHolder target;

  @UiThread
  public CollectZskRecyclerAdapter$ZskHolder_ViewBinding(CollectZskRecyclerAdapter.ZskHolder target,
      View source) {
    this.target = target;

    target.textCategory = Utils.findRequiredViewAsType(source, R.id.text_category, "field 'textCategory'", PFLightTextView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
    target.textCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'textCount'", PFLightTextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", PFLightTextView.class);
    target.imageShare = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'imageShare'", ImageView.class);
    target.imageCopy = Utils.findRequiredViewAsType(source, R.id.image_copy, "field 'imageCopy'", ImageView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    // The divider field is a plain View, so no type check or cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectZskRecyclerAdapter.ZskHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat call hit the exception above.
    this.target = null;

    target.textCategory = null;
    target.textTitle = null;
    target.flowLayout = null;
    target.textCount = null;
    target.textTime = null;
    target.imageShare = null;
    target.imageCopy = null;
    target.layoutBottom = null;
    target.line = null;
  }
}
