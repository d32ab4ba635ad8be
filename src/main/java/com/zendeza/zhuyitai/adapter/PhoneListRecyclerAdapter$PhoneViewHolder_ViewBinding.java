/*
 * Binds a phone list row's holder to six views in the row: four PFLightTextView fields, one
 * SimpleDraweeView and one LinearLayout. The constructor stores the holder as its target and fills
 * each field from the row. unbind then nulls the same six fields through that stored target.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class PhoneListRecyclerAdapter$PhoneViewHolder_ViewBinding<T extends PhoneListRecyclerAdapter.PhoneViewHolder> implements Unbinder {
  /**
   * Set in the constructor. unbind reads it without a null check.
   */
  private T target;

  /**
   * Every field is required, so a layout missing any of these ids fails at bind time. The string
   * in the error names that field.
   */
  public PhoneListRecyclerAdapter$PhoneViewHolder_ViewBinding(final T target, View source) {
    this.target = target;
    // One local is reused for every lookup. It only carries each found view into the cast on the
    // next line.
    View view;
    // The order of these lookups has no effect: each field is independent.
    view = Utils.findRequiredView(source, R.id.text_phone_title, "field 'textPhoneTitle'");
    // Each text field must resolve to a PFLightTextView. If the type is wrong, the cast fails and
    // the error names that field.
    target.textPhoneTitle = Utils.castView(view, R.id.text_phone_title, "field 'textPhoneTitle'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_phone_scope, "field 'textPhoneScope'");
    target.textPhoneScope = Utils.castView(view, R.id.text_phone_scope, "field 'textPhoneScope'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.image_pro_head, "field 'imageProHead'");
    // imageProHead is the only image view in the row, so its id must resolve to a
    // SimpleDraweeView.
    target.imageProHead = Utils.castView(view, R.id.image_pro_head, "field 'imageProHead'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.text_pro_name, "field 'textProName'");
    target.textProName = Utils.castView(view, R.id.text_pro_name, "field 'textProName'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_pro_unit, "field 'textProUnit'");
    target.textProUnit = Utils.castView(view, R.id.text_pro_unit, "field 'textProUnit'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_pro_click, "field 'layoutProClick'");
    // layoutProClick must be a LinearLayout.
    target.layoutProClick = Utils.castView(view, R.id.layout_pro_click, "field 'layoutProClick'", LinearLayout.class);
  }

  /**
   * Clears all six view references, so the holder keeps no views after unbind.
   */
  @Override public void unbind() {
    T target = this.target;
    target.textPhoneTitle = null;
    target.textPhoneScope = null;
    target.imageProHead = null;
    target.textProName = null;
    target.textProUnit = null;
    target.layoutProClick = null;
  }
}
