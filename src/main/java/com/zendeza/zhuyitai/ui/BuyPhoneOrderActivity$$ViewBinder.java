package com.zendeza.zhuyitai.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zendeza.zhuyitai.R;

/**
 * Binds each annotated field of BuyPhoneOrderActivity to its view by id, and routes the four
 * clickable views to onClick.
 */
public class BuyPhoneOrderActivity$$ViewBinder<T extends com.zendeza.zhuyitai.ui.BuyPhoneOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the id is missing from the layout, instead of leaving
    // a null field.
    view = finder.findRequiredView(source, R.id.text_phone_title, "field 'textPhoneTitle'");
    target.textPhoneTitle = finder.castView(view, R.id.text_phone_title, "field 'textPhoneTitle'");
    view = finder.findRequiredView(source, R.id.text_pro_name, "field 'textProName'");
    target.textProName = finder.castView(view, R.id.text_pro_name, "field 'textProName'");
    view = finder.findRequiredView(source, R.id.text_pro_job, "field 'textProJob'");
    target.textProJob = finder.castView(view, R.id.text_pro_job, "field 'textProJob'");
    view = finder.findRequiredView(source, R.id.text_phone_price, "field 'textPhonePrice'");
    target.textPhonePrice = finder.castView(view, R.id.text_phone_price, "field 'textPhonePrice'");
    view = finder.findRequiredView(source, R.id.text_phone_time, "field 'textPhoneTime'");
    target.textPhoneTime = finder.castView(view, R.id.text_phone_time, "field 'textPhoneTime'");
    view = finder.findRequiredView(source, R.id.text_question, "field 'textQuestion'");
    target.textQuestion = finder.castView(view, R.id.text_question, "field 'textQuestion'");
    // The layouts and the order button get both their field and a click listener from the same
    // lookup.
    view = finder.findRequiredView(source, R.id.layout_question, "field 'layoutQuestion' and method 'onClick'");
    target.layoutQuestion = finder.castView(view, R.id.layout_question, "field 'layoutQuestion'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled. Without it, a double tap could open two editors or pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = finder.castView(view, R.id.text_time, "field 'textTime'");
    view = finder.findRequiredView(source, R.id.layout_time, "field 'layoutTime' and method 'onClick'");
    target.layoutTime = finder.castView(view, R.id.layout_time, "field 'layoutTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_link_name, "field 'textLinkName'");
    target.textLinkName = finder.castView(view, R.id.text_link_name, "field 'textLinkName'");
    view = finder.findRequiredView(source, R.id.text_link_phone, "field 'textLinkPhone'");
    target.textLinkPhone = finder.castView(view, R.id.text_link_phone, "field 'textLinkPhone'");
    view = finder.findRequiredView(source, R.id.layout_contact, "field 'layoutContact' and method 'onClick'");
    target.layoutContact = finder.castView(view, R.id.layout_contact, "field 'layoutContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_make_order, "field 'buttonMakeOrder' and method 'onClick'");
    target.buttonMakeOrder = finder.castView(view, R.id.button_make_order, "field 'buttonMakeOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity no longer holds its views after unbinding. Any later
   * access to these fields will then find null.
   */
  @Override
  public void unbind(T target) {
    target.textPhoneTitle = null;
    target.textProName = null;
    target.textProJob = null;
    target.textPhonePrice = null;
    target.textPhoneTime = null;
    target.textQuestion = null;
    target.layoutQuestion = null;
    target.textTime = null;
    target.layoutTime = null;
    target.textLinkName = null;
    target.textLinkPhone = null;
    target.layoutContact = null;
    target.buttonMakeOrder = null;
  }
}
