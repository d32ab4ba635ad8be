/*
 * Looks up the six views that ProfessorDetailActivity marks with @BindView and stores them in its
 * fields, and unbind sets them back to null. The one-argument constructor searches the window's
 * decor view, while the other searches any given root. A second call to unbind throws instead of
 * clearing the fields again.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

public class ProfessorDetailActivity_ViewBinding implements Unbinder {
  private ProfessorDetailActivity target;

  @UiThread
  public ProfessorDetailActivity_ViewBinding(ProfessorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfessorDetailActivity_ViewBinding(ProfessorDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the field, if the id is missing or the view has another
    // type, so the activity never receives a null or wrongly typed field.
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.iv_menu, "field 'ivMenu'", ImageView.class);
    target.mActionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'mActionMenuView'", ActionMenuView.class);
    target.mTabInfo = Utils.findRequiredViewAsType(source, R.id.tab_info, "field 'mTabInfo'", SlidingTabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    target.mAppBar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'mAppBar'", AppBarLayout.class);
    target.mColorLine = Utils.findRequiredViewAsType(source, R.id.color_line, "field 'mColorLine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessorDetailActivity target = this.target;
    // target is nulled at the end of the first call, and this check uses that to reject repeated
    // unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMenu = null;
    target.mActionMenuView = null;
    target.mTabInfo = null;
    target.mVp = null;
    target.mAppBar = null;
    target.mColorLine = null;
  }
}
