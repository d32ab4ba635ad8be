/*
 * Finds the text view and line image of a classify row by id and assigns them to the text holder's
 * fields, and unbind nulls both and marks the binding cleared.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class RoomPlanClassifyAdapter$TextHolder_ViewBinding implements Unbinder {
  private RoomPlanClassifyAdapter.TextHolder target;

  @UiThread
  public RoomPlanClassifyAdapter$TextHolder_ViewBinding(RoomPlanClassifyAdapter.TextHolder target,
      View source) {
    this.target = target;

    target.textItem = Utils.findRequiredViewAsType(source, R.id.text_item, "field 'textItem'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanClassifyAdapter.TextHolder target = this.target;
    // Calling unbind again throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textItem = null;
    target.line = null;
  }
}
