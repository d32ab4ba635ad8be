/*
 * Wires a BuyActivePopup to its layout: it finds the name text, scroll view, recycler view and buy
 * button by id and stores them in the popup's fields. It also attaches debounced click listeners
 * to the buy button and the close image, and both forward to the popup's onClick, which tells the
 * two apart by view id. unbind clears the fields and detaches both listeners, and it works only
 * once per instance.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class BuyActivePopup_ViewBinding implements Unbinder {
  private BuyActivePopup target;

  /**
   * Kept so that unbind can remove the listener from the buy view.
   */
  private View textBuyView;

  /**
   * The close image has no field on the popup, so this is the only reference kept here for
   * detaching its listener.
   */
  private View imageCloseView;

  @UiThread
  public BuyActivePopup_ViewBinding(final BuyActivePopup target, View source) {
    this.target = target;

    target.activeName = Utils.findRequiredViewAsType(source, R.id.active_name, "field 'activeName'", PFLightTextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The buy view is fetched once as a plain View and then cast to TextView for the field, so the
    // field and the listener share the same instance.
    target.textBuy = Utils.castView(view = Utils.findRequiredView(source, R.id.text_buy, "field 'textBuy' and method 'onClick'"), R.id.text_buy, "field 'textBuy'", TextView.class);
    textBuyView = view;
    // DebouncingOnClickListener ignores a click that follows another within its short debounce
    // window, so quick repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onClick'");
    imageCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyActivePopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activeName = null;
    target.scrollView = null;
    target.mRecyclerView = null;
    target.textBuy = null;

    // Removing the listeners as well as nulling the fields means a tapped view no longer calls
    // into the released popup.
    textBuyView.setOnClickListener(null);
    textBuyView = null;
    imageCloseView.setOnClickListener(null);
    imageCloseView = null;
  }
}
