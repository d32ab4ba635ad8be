/*
 * Fills a text holder's item text and line image from the item view by id, and on unbind drops the
 * holder and nulls both fields.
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

public class RoomPlanScreenAdapter$TextHolder_ViewBinding implements Unbinder {
  private RoomPlanScreenAdapter.TextHolder target;

  @UiThread
  public RoomPlanScreenAdapter$TextHolder_ViewBinding(RoomPlanScreenAdapter.TextHolder target,
      View source) {
    this.target = target;

    // Both lookups throw with the field named if an id is missing or the view has another type.
    target.textItem = Utils.findRequiredViewAsType(source, R.id.text_item, "field 'textItem'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomPlanScreenAdapter.TextHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Unbinding again throws, because target was nulled here the first time.
    this.target = null;

    target.textItem = null;
    target.line = null;
  }
}
