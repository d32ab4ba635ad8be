/*
 * Fills CheckUserActivity's annotated view fields by looking up each id in a view tree, and clears
 * them on unbind. The one-argument constructor uses the activity window's decor view as the tree,
 * and the two-argument one does the lookups. Each lookup requires the view to exist and to have
 * the stated type. unbind nulls every field and may run only once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.view.StickyNavLayout;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

public class CheckUserActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object sets. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private CheckUserActivity target;

  @UiThread
  public CheckUserActivity_ViewBinding(CheckUserActivity target) {
    // Uses the decor view as the tree, so the activity's content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckUserActivity_ViewBinding(CheckUserActivity target, View source) {
    this.target = target;

    // Each lookup passes the field's name as its description, so a missing or wrongly typed view
    // is reported by field. The order follows the field declarations.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.ptvLookMore = Utils.findRequiredViewAsType(source, R.id.ptv_look_more, "field 'ptvLookMore'", PFLightTextView.class);
    target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
    target.userPic = Utils.findRequiredViewAsType(source, R.id.user_pic, "field 'userPic'", SimpleDraweeView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", TextView.class);
    target.isProfessor = Utils.findRequiredViewAsType(source, R.id.is_professor, "field 'isProfessor'", ImageView.class);
    target.labelPhone = Utils.findRequiredViewAsType(source, R.id.label_phone, "field 'labelPhone'", ImageView.class);
    target.imageCertify = Utils.findRequiredViewAsType(source, R.id.image_certify, "field 'imageCertify'", ImageView.class);
    target.professorInfo = Utils.findRequiredViewAsType(source, R.id.professor_info, "field 'professorInfo'", TextView.class);
    target.stickLayout = Utils.findRequiredViewAsType(source, R.id.stick_layout, "field 'stickLayout'", StickyNavLayout.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_topview, "field 'topView'", LinearLayout.class);
    target.tabInfo = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'tabInfo'", SlidingTabLayout.class);
    target.viewpagerTab = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'viewpagerTab'", ViewPager.class);
    target.mPtvAttention = Utils.findRequiredViewAsType(source, R.id.ptv_attention, "field 'mPtvAttention'", PFLightTextView.class);
    target.mPtvFans = Utils.findRequiredViewAsType(source, R.id.ptv_fans, "field 'mPtvFans'", PFLightTextView.class);
    target.mIvAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'mIvAttention'", ImageView.class);
    target.llAttention = Utils.findRequiredViewAsType(source, R.id.ll_attention, "field 'llAttention'", LinearLayout.class);
    target.llFans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    target.llInfoAttention = Utils.findRequiredViewAsType(source, R.id.ll_info_attention, "field 'llInfoAttention'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckUserActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above trips on any later call.
    this.target = null;

    // Nulling every view reference means the activity no longer holds the bound views once unbind
    // returns.
    target.toolbarTitle = null;
    target.ptvLookMore = null;
    target.actionMenuView = null;
    target.userPic = null;
    target.textName = null;
    target.isProfessor = null;
    target.labelPhone = null;
    target.imageCertify = null;
    target.professorInfo = null;
    target.stickLayout = null;
    target.topView = null;
    target.tabInfo = null;
    target.viewpagerTab = null;
    target.mPtvAttention = null;
    target.mPtvFans = null;
    target.mIvAttention = null;
    target.llAttention = null;
    target.llFans = null;
    target.llInfoAttention = null;
  }
}
