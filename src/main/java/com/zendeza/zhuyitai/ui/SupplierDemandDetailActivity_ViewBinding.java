/*
 * Binds the twelve views of the supplier-demand detail screen onto the matching fields of a
 * SupplierDemandDetailActivity and later clears them. The constructor looks each view up by id
 * inside a source view, which is the activity's window decor view when only the activity is given.
 * ButterKnife's findRequiredViewAsType throws, naming the field, when an id is missing or its view
 * has another type. unbind must follow a successful bind exactly once, because a second call finds
 * the target already null and throws.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SupplierDemandDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets it to null, and that null is the only marker
   * that bindings were cleared.
   */
  private SupplierDemandDetailActivity target;

  @UiThread
  public SupplierDemandDetailActivity_ViewBinding(SupplierDemandDetailActivity target) {
    // Delegates with the decor view so the lookups search the whole window hierarchy, toolbar
    // included.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierDemandDetailActivity_ViewBinding(SupplierDemandDetailActivity target,
      View source) {
    this.target = target;

    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.colorLine = Utils.findRequiredViewAsType(source, R.id.color_line, "field 'colorLine'", ImageView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
    target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", PFLightTextView.class);
    target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", PFLightTextView.class);
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", PFLightTextView.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", RelativeLayout.class);
    target.textState = Utils.findRequiredViewAsType(source, R.id.text_state, "field 'textState'", PFLightTextView.class);
    target.textEmail = Utils.findRequiredViewAsType(source, R.id.text_email, "field 'textEmail'", PFLightTextView.class);
    target.btnContact = Utils.findRequiredViewAsType(source, R.id.btn_contact, "field 'btnContact'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SupplierDemandDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind hits the check above instead of running
    // again.
    this.target = null;

    // Every bound field is nulled so the activity keeps no view references after unbinding; the
    // views themselves are left alone.
    target.ivShare = null;
    target.actionMenuView = null;
    target.toolbar = null;
    target.colorLine = null;
    target.textName = null;
    target.textPhone = null;
    target.textTime = null;
    target.textContent = null;
    target.layoutAll = null;
    target.textState = null;
    target.textEmail = null;
    target.btnContact = null;
  }
}
