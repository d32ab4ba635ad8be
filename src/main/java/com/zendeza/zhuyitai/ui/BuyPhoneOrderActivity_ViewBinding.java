package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import com.zendeza.zhuyitai.view.PFLightTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.zendeza.zhuyitai.R;

/**
 * Binds each annotated field of BuyPhoneOrderActivity to its view by id, and routes the four
 * clickable views to onClick.
 */
public class BuyPhoneOrderActivity_ViewBinding<T extends com.zendeza.zhuyitai.ui.BuyPhoneOrderActivity> implements Unbinder {
  private T target;

  public BuyPhoneOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;
    View view;
    // findRequiredView fails at bind time if the id is missing from the layout, instead of leaving
    // a null field.
    view = Utils.findRequiredView(source, R.id.text_phone_title, "field 'textPhoneTitle'");
    target.textPhoneTitle = Utils.castView(view, R.id.text_phone_title, "field 'textPhoneTitle'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_pro_name, "field 'textProName'");
    target.textProName = Utils.castView(view, R.id.text_pro_name, "field 'textProName'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_pro_job, "field 'textProJob'");
    target.textProJob = Utils.castView(view, R.id.text_pro_job, "field 'textProJob'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_phone_price, "field 'textPhonePrice'");
    target.textPhonePrice = Utils.castView(view, R.id.text_phone_price, "field 'textPhonePrice'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_phone_time, "field 'textPhoneTime'");
    target.textPhoneTime = Utils.castView(view, R.id.text_phone_time, "field 'textPhoneTime'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_question, "field 'textQuestion'");
    target.textQuestion = Utils.castView(view, R.id.text_question, "field 'textQuestion'", PFLightTextView.class);
    // The layouts and the order button get both their field and a click listener from the same
    // lookup.
    view = Utils.findRequiredView(source, R.id.layout_question, "field 'layoutQuestion' and method 'onClick'");
    target.layoutQuestion = Utils.castView(view, R.id.layout_question, "field 'layoutQuestion'", FrameLayout.class);
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled. Without it, a double tap could open two editors or pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_time, "field 'textTime'");
    target.textTime = Utils.castView(view, R.id.text_time, "field 'textTime'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_time, "field 'layoutTime' and method 'onClick'");
    target.layoutTime = Utils.castView(view, R.id.layout_time, "field 'layoutTime'", FrameLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_link_name, "field 'textLinkName'");
    target.textLinkName = Utils.castView(view, R.id.text_link_name, "field 'textLinkName'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.text_link_phone, "field 'textLinkPhone'");
    target.textLinkPhone = Utils.castView(view, R.id.text_link_phone, "field 'textLinkPhone'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_contact, "field 'layoutContact' and method 'onClick'");
    target.layoutContact = Utils.castView(view, R.id.layout_contact, "field 'layoutContact'", FrameLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_make_order, "field 'buttonMakeOrder' and method 'onClick'");
    target.buttonMakeOrder = Utils.castView(view, R.id.button_make_order, "field 'buttonMakeOrder'", Button.class);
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
  public void unbind() {
    T target = this.target;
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
