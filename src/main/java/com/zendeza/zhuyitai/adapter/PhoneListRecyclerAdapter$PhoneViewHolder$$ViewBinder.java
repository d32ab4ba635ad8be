package com.zendeza.zhuyitai.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;

public class PhoneListRecyclerAdapter$PhoneViewHolder$$ViewBinder<T extends PhoneListRecyclerAdapter.PhoneViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every field is required, so a layout missing any of these ids fails at bind time. The string
   * in the error names that field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The order of these lookups has no effect: each field is independent.
    view = finder.findRequiredView(source, R.id.text_phone_title, "field 'textPhoneTitle'");
    target.textPhoneTitle = finder.castView(view, R.id.text_phone_title, "field 'textPhoneTitle'");
    view = finder.findRequiredView(source, R.id.text_phone_scope, "field 'textPhoneScope'");
    target.textPhoneScope = finder.castView(view, R.id.text_phone_scope, "field 'textPhoneScope'");
    view = finder.findRequiredView(source, R.id.image_pro_head, "field 'imageProHead'");
    target.imageProHead = finder.castView(view, R.id.image_pro_head, "field 'imageProHead'");
    view = finder.findRequiredView(source, R.id.text_pro_name, "field 'textProName'");
    target.textProName = finder.castView(view, R.id.text_pro_name, "field 'textProName'");
    view = finder.findRequiredView(source, R.id.text_pro_unit, "field 'textProUnit'");
    target.textProUnit = finder.castView(view, R.id.text_pro_unit, "field 'textProUnit'");
    view = finder.findRequiredView(source, R.id.layout_pro_click, "field 'layoutProClick'");
    target.layoutProClick = finder.castView(view, R.id.layout_pro_click, "field 'layoutProClick'");
  }

  /**
   * Clears all six view references, so the holder keeps no views after unbind.
   */
  @Override public void unbind(T target) {
    target.textPhoneTitle = null;
    target.textPhoneScope = null;
    target.imageProHead = null;
    target.textProName = null;
    target.textProUnit = null;
    target.layoutProClick = null;
  }
}
