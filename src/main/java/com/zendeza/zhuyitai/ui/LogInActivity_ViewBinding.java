/*
 * Connects a LogInActivity to the views of its layout and releases them again, implementing
 * butterknife's Unbinder. The constructor looks up each view under a root view, checks its type
 * and stores it in the activity; only the privacy layout also gets a click listener, which
 * forwards the tap to the activity's onClick and is kept here so unbind can detach it. Build on
 * the UI thread once the layout exists and call unbind at most once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.refactor.library.SmoothCheckBox;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class LogInActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are gone.
   */
  private LogInActivity target;

  /**
   * Held only so unbind can remove the click listener from the privacy layout.
   */
  private View layoutPrivacyView;

  @UiThread
  public LogInActivity_ViewBinding(LogInActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogInActivity_ViewBinding(final LogInActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is missing or the view has another
    // type.
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.editLogInPhone = Utils.findRequiredViewAsType(source, R.id.edit_log_in_phone, "field 'editLogInPhone'", MaterialEditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", MaterialEditText.class);
    target.seePassword = Utils.findRequiredViewAsType(source, R.id.see_password, "field 'seePassword'", ImageView.class);
    target.buttonLogIn = Utils.findRequiredViewAsType(source, R.id.button_log_in, "field 'buttonLogIn'", TextView.class);
    target.textRegister = Utils.findRequiredViewAsType(source, R.id.text_register, "field 'textRegister'", TextView.class);
    target.textForgetPassword = Utils.findRequiredViewAsType(source, R.id.text_forget_password, "field 'textForgetPassword'", TextView.class);
    target.mIvWeixin = Utils.findRequiredViewAsType(source, R.id.iv_weixin, "field 'mIvWeixin'", ImageView.class);
    target.mIvWeibo = Utils.findRequiredViewAsType(source, R.id.iv_weibo, "field 'mIvWeibo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_privacy, "field 'layoutPrivacy' and method 'onClick'");
    target.layoutPrivacy = Utils.castView(view, R.id.layout_privacy, "field 'layoutPrivacy'", LinearLayout.class);
    layoutPrivacyView = view;
    // The debouncing listener forwards only one of several quick taps to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkboxAgree = Utils.findRequiredViewAsType(source, R.id.checkbox_agree, "field 'checkboxAgree'", SmoothCheckBox.class);
    target.textPrivacy = Utils.findRequiredViewAsType(source, R.id.text_privacy, "field 'textPrivacy'", TextView.class);
    target.layoutOneKey = Utils.findRequiredViewAsType(source, R.id.layout_one_key, "field 'layoutOneKey'", LinearLayout.class);
    target.layoutPassword = Utils.findRequiredViewAsType(source, R.id.layout_password, "field 'layoutPassword'", RelativeLayout.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", MaterialEditText.class);
    // The id get_code fills the field textGetCode; the names differ, so renaming either side must
    // keep this pairing.
    target.textGetCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'textGetCode'", PFLightTextView.class);
    target.layoutCode = Utils.findRequiredViewAsType(source, R.id.layout_code, "field 'layoutCode'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogInActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutContainer = null;
    target.scrollView = null;
    target.editLogInPhone = null;
    target.editPassword = null;
    target.seePassword = null;
    target.buttonLogIn = null;
    target.textRegister = null;
    target.textForgetPassword = null;
    target.mIvWeixin = null;
    target.mIvWeibo = null;
    target.layoutPrivacy = null;
    target.checkboxAgree = null;
    target.textPrivacy = null;
    target.layoutOneKey = null;
    target.layoutPassword = null;
    target.editCode = null;
    target.textGetCode = null;
    target.layoutCode = null;

    // The listener captures the activity, so it is removed to keep the layout view from holding
    // the activity.
    layoutPrivacyView.setOnClickListener(null);
    layoutPrivacyView = null;
  }
}
