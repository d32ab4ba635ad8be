/*
 * Binds a FooterHolder to its footer layout: a title and twelve tag slots arranged in three rows
 * of four. Each slot is an image, a tag text and the frame that takes clicks. The constructor
 * looks up all 40 views by id, slot by slot, with each row container after its four slots. unbind
 * nulls the same fields in the same order. Every lookup is required, so a layout missing any of
 * these ids fails when the holder is created. Unbinding works once per binding and throws on a
 * second call.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ActiveChannelListRecyclerAdapter$FooterHolder_ViewBinding implements Unbinder {
  private ActiveChannelListRecyclerAdapter.FooterHolder target;

  @UiThread
  public ActiveChannelListRecyclerAdapter$FooterHolder_ViewBinding(
      ActiveChannelListRecyclerAdapter.FooterHolder target, View source) {
    // Held for unbind; null afterwards marks the binding as released.
    this.target = target;

    // Footer heading text, which the adapter hides when there are no tags.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", PFLightTextView.class);
    // Slot 1 is its image, tag text and frame; slots 2 to 4 follow the same pattern and share the
    // first row.
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image1'", SimpleDraweeView.class);
    target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag_1, "field 'tag1'", PFLightTextView.class);
    // The adapter sets each slot's click listener on this frame, not on the image or text.
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout_1, "field 'layout1'", FrameLayout.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image2'", SimpleDraweeView.class);
    target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag_2, "field 'tag2'", PFLightTextView.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout_2, "field 'layout2'", FrameLayout.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image3'", SimpleDraweeView.class);
    target.tag3 = Utils.findRequiredViewAsType(source, R.id.tag_3, "field 'tag3'", PFLightTextView.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout_3, "field 'layout3'", FrameLayout.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.image_4, "field 'image4'", SimpleDraweeView.class);
    target.tag4 = Utils.findRequiredViewAsType(source, R.id.tag_4, "field 'tag4'", PFLightTextView.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout_4, "field 'layout4'", FrameLayout.class);
    // Container of the first row; the adapter shows or hides the row as a whole.
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line_1, "field 'line1'", LinearLayout.class);
    // Slots 5 to 8 make up the second row.
    target.image5 = Utils.findRequiredViewAsType(source, R.id.image_5, "field 'image5'", SimpleDraweeView.class);
    target.tag5 = Utils.findRequiredViewAsType(source, R.id.tag_5, "field 'tag5'", PFLightTextView.class);
    target.layout5 = Utils.findRequiredViewAsType(source, R.id.layout_5, "field 'layout5'", FrameLayout.class);
    target.image6 = Utils.findRequiredViewAsType(source, R.id.image_6, "field 'image6'", SimpleDraweeView.class);
    target.tag6 = Utils.findRequiredViewAsType(source, R.id.tag_6, "field 'tag6'", PFLightTextView.class);
    target.layout6 = Utils.findRequiredViewAsType(source, R.id.layout_6, "field 'layout6'", FrameLayout.class);
    target.image7 = Utils.findRequiredViewAsType(source, R.id.image_7, "field 'image7'", SimpleDraweeView.class);
    target.tag7 = Utils.findRequiredViewAsType(source, R.id.tag_7, "field 'tag7'", PFLightTextView.class);
    target.layout7 = Utils.findRequiredViewAsType(source, R.id.layout_7, "field 'layout7'", FrameLayout.class);
    target.image8 = Utils.findRequiredViewAsType(source, R.id.image_8, "field 'image8'", SimpleDraweeView.class);
    target.tag8 = Utils.findRequiredViewAsType(source, R.id.tag_8, "field 'tag8'", PFLightTextView.class);
    target.layout8 = Utils.findRequiredViewAsType(source, R.id.layout_8, "field 'layout8'", FrameLayout.class);
    // Container of the second row.
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line_2, "field 'line2'", LinearLayout.class);
    // Slots 9 to 12 make up the third row. The holder later copies frames, images and tags into
    // arrays indexed 0 to 11 in this slot order.
    target.image9 = Utils.findRequiredViewAsType(source, R.id.image_9, "field 'image9'", SimpleDraweeView.class);
    target.tag9 = Utils.findRequiredViewAsType(source, R.id.tag_9, "field 'tag9'", PFLightTextView.class);
    target.layout9 = Utils.findRequiredViewAsType(source, R.id.layout_9, "field 'layout9'", FrameLayout.class);
    target.image10 = Utils.findRequiredViewAsType(source, R.id.image_10, "field 'image10'", SimpleDraweeView.class);
    target.tag10 = Utils.findRequiredViewAsType(source, R.id.tag_10, "field 'tag10'", PFLightTextView.class);
    target.layout10 = Utils.findRequiredViewAsType(source, R.id.layout_10, "field 'layout10'", FrameLayout.class);
    target.image11 = Utils.findRequiredViewAsType(source, R.id.image_11, "field 'image11'", SimpleDraweeView.class);
    target.tag11 = Utils.findRequiredViewAsType(source, R.id.tag_11, "field 'tag11'", PFLightTextView.class);
    target.layout11 = Utils.findRequiredViewAsType(source, R.id.layout_11, "field 'layout11'", FrameLayout.class);
    target.image12 = Utils.findRequiredViewAsType(source, R.id.image_12, "field 'image12'", SimpleDraweeView.class);
    target.tag12 = Utils.findRequiredViewAsType(source, R.id.tag_12, "field 'tag12'", PFLightTextView.class);
    target.layout12 = Utils.findRequiredViewAsType(source, R.id.layout_12, "field 'layout12'", FrameLayout.class);
    // Last lookup. If any earlier id had failed, the constructor would already have thrown,
    // leaving the holder only partly filled.
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line_3, "field 'line3'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveChannelListRecyclerAdapter.FooterHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call runs into the check above.
    this.target = null;

    // Nulled in the same order as the lookups, slot by slot.
    target.title = null;
    target.image1 = null;
    target.tag1 = null;
    target.layout1 = null;
    target.image2 = null;
    target.tag2 = null;
    target.layout2 = null;
    target.image3 = null;
    target.tag3 = null;
    target.layout3 = null;
    target.image4 = null;
    target.tag4 = null;
    target.layout4 = null;
    // Row containers are cleared along with their slots.
    target.line1 = null;
    target.image5 = null;
    target.tag5 = null;
    target.layout5 = null;
    target.image6 = null;
    target.tag6 = null;
    target.layout6 = null;
    target.image7 = null;
    target.tag7 = null;
    target.layout7 = null;
    target.image8 = null;
    target.tag8 = null;
    target.layout8 = null;
    target.line2 = null;
    target.image9 = null;
    target.tag9 = null;
    target.layout9 = null;
    target.image10 = null;
    target.tag10 = null;
    target.layout10 = null;
    target.image11 = null;
    target.tag11 = null;
    target.layout11 = null;
    target.image12 = null;
    target.tag12 = null;
    target.layout12 = null;
    target.line3 = null;
  }
}
