/*
 * Wires AccountSafeActivity's four item fields and five click targets by resource id, sends every
 * click to target.onClick, and undoes both in unbind. Each bound view is also kept in its own
 * field so unbind can detach its listener later. The password item gets a click listener but no
 * field, since the activity has no field for it.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.CustomItem_Mine;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  /**
   * These view fields exist only to reach the clicked views again in unbind; their numeric
   * suffixes are just names.
   */
  private View view2131231403;

  private View view2131231407;

  private View view2131231415;

  private View view2131231416;

  private View view2131231417;

  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the id is absent, and castView fails if the view is not a
    // CustomItem_Mine.
    view = Utils.findRequiredView(source, R.id.item_phone_num, "field 'itemPhoneNum' and method 'onClick'");
    target.itemPhoneNum = Utils.castView(view, R.id.item_phone_num, "field 'itemPhoneNum'", CustomItem_Mine.class);
    view2131231407 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap does not open two
    // dialogs or start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_delete_account, "field 'itemDeleteAccount' and method 'onClick'");
    target.itemDeleteAccount = Utils.castView(view, R.id.item_delete_account, "field 'itemDeleteAccount'", CustomItem_Mine.class);
    view2131231403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_weixin, "field 'mItemWeixin' and method 'onClick'");
    target.mItemWeixin = Utils.castView(view, R.id.item_weixin, "field 'mItemWeixin'", CustomItem_Mine.class);
    view2131231417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_weibo, "field 'mItemWeibo' and method 'onClick'");
    target.mItemWeibo = Utils.castView(view, R.id.item_weibo, "field 'mItemWeibo'", CustomItem_Mine.class);
    view2131231416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click listener is set for this view, because the activity keeps no field for the
    // password item.
    view = Utils.findRequiredView(source, R.id.item_update_password, "method 'onClick'");
    view2131231415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountSafeActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemPhoneNum = null;
    target.itemDeleteAccount = null;
    target.mItemWeixin = null;
    target.mItemWeibo = null;

    // The anonymous listeners capture target, so removing them means the views no longer reach the
    // activity.
    view2131231407.setOnClickListener(null);
    view2131231407 = null;
    view2131231403.setOnClickListener(null);
    view2131231403 = null;
    view2131231417.setOnClickListener(null);
    view2131231417 = null;
    view2131231416.setOnClickListener(null);
    view2131231416 = null;
    view2131231415.setOnClickListener(null);
    view2131231415 = null;
  }
}
