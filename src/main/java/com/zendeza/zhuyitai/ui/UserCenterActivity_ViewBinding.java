/*
 * Binds UserCenterActivity's annotated fields to views found under a source view and routes clicks
 * on the five profile rows to the activity's onClick. Each click goes through a debouncing
 * listener. The single-argument constructor uses the window's decor view as the source. unbind
 * reverses every field assignment and listener, and keeps the row views only so it can detach
 * their listeners.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class UserCenterActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws.
   */
  private UserCenterActivity target;

  /**
   * Row views are held so unbind can detach their click listeners.
   */
  private View viewPortrait;

  private View viewNickName;

  private View viewArea;

  private View viewIndustry;

  private View viewCompany;

  @UiThread
  public UserCenterActivity_ViewBinding(UserCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in the message, if the id is missing or the view has
    // another type.
    target.imagePortrait = Utils.findRequiredViewAsType(source, R.id.image_portrait, "field 'imagePortrait'", SimpleDraweeView.class);
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", PFLightTextView.class);
    target.arrowUserName = Utils.findRequiredViewAsType(source, R.id.icon_arrow2, "field 'arrowUserName'", ImageView.class);
    target.textNickName = Utils.findRequiredViewAsType(source, R.id.text_nick_name, "field 'textNickName'", PFLightTextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", PFLightTextView.class);
    target.textArea = Utils.findRequiredViewAsType(source, R.id.text_area, "field 'textArea'", PFLightTextView.class);
    target.textIndustry = Utils.findRequiredViewAsType(source, R.id.text_industry, "field 'textIndustry'", PFLightTextView.class);
    target.textCompany = Utils.findRequiredViewAsType(source, R.id.text_company, "field 'textCompany'", PFLightTextView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressView.class);
    view = Utils.findRequiredView(source, R.id.layout_portrait, "method 'onClick'");
    viewPortrait = view;
    // DebouncingOnClickListener drops clicks that follow too closely after a previous one. It
    // forwards the clicked view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_nick_name, "method 'onClick'");
    viewNickName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_area, "method 'onClick'");
    viewArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_industry, "method 'onClick'");
    viewIndustry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_company, "method 'onClick'");
    viewCompany = view;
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
    UserCenterActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imagePortrait = null;
    target.textUserName = null;
    target.arrowUserName = null;
    target.textNickName = null;
    target.textPhone = null;
    target.textArea = null;
    target.textIndustry = null;
    target.textCompany = null;
    target.loading = null;

    // Removing the listeners keeps a late click from reaching an activity whose view fields are
    // now null.
    viewPortrait.setOnClickListener(null);
    viewPortrait = null;
    viewNickName.setOnClickListener(null);
    viewNickName = null;
    viewArea.setOnClickListener(null);
    viewArea = null;
    viewIndustry.setOnClickListener(null);
    viewIndustry = null;
    viewCompany.setOnClickListener(null);
    viewCompany = null;
  }
}
