/*
 * Binds the layout's toolbars, pagers, page-count texts, status-bar views and bottom buttons into
 * DesignToolActivity's fields, and sends taps on the comment, like and share buttons to its single
 * onClick(View) method. Every lookup is required and they run in a fixed order, so a missing id or
 * a wrong view type throws part way through, with the earlier fields already set. unbind reverses
 * the work once: it nulls each field in the order it was bound and detaches the three click
 * listeners.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlideLayBackLayout;
import com.zendeza.zhuyitai.view.SlidingTabLayout;
import com.zendeza.zhuyitai.view.drawer.XDrawerLayout;
import com.zendeza.zhuyitai.view.verticalslide.TouchViewPager;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class DesignToolActivity_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value here is what makes a repeat unbind throw.
   */
  private DesignToolActivity target;

  /**
   * The three button views are kept here as well as on the activity, because unbind nulls the
   * activity's fields first and still needs these references to remove the listeners.
   */
  private View viewComment;

  private View viewLike;

  private View viewShare;

  @UiThread
  public DesignToolActivity_ViewBinding(DesignToolActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DesignToolActivity_ViewBinding(final DesignToolActivity target, View source) {
    // Each required lookup below throws IllegalStateException when the id is absent, naming the
    // field from its description string; the typed form also throws when the view has a different
    // class.
    this.target = target;

    View view;
    // Three Toolbar fields (toolbarCard, toolbarLeft, toolbarRight) and three ActionMenuView
    // fields are each bound by their own id; if two of these ids were swapped in the layout, the
    // types would still match and the views would land in the wrong fields.
    target.toolbarCard = Utils.findRequiredViewAsType(source, R.id.toolbar_card, "field 'toolbarCard'", Toolbar.class);
    target.toolbarTitleList = Utils.findRequiredViewAsType(source, R.id.toolbar_title_list, "field 'toolbarTitleList'", PFLightTextView.class);
    target.actionMenuCard = Utils.findRequiredViewAsType(source, R.id.action_menu_card, "field 'actionMenuCard'", ActionMenuView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", SlidingTabLayout.class);
    target.viewPagerHorizontal = Utils.findRequiredViewAsType(source, R.id.view_pager_horizontal, "field 'viewPagerHorizontal'", ViewPager.class);
    target.imageTransList = Utils.findRequiredViewAsType(source, R.id.image_trans_list, "field 'imageTransList'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", XDrawerLayout.class);
    // mRefreshLayout is the only field whose name differs from its id, swipe_refresh.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.layoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layoutList'", RelativeLayout.class);
    // imageBackground and imageLeft are Fresco SimpleDraweeView while the other images are plain
    // ImageView; changing one in the layout requires changing the field type too, or the typed
    // lookup throws.
    target.imageBackground = Utils.findRequiredViewAsType(source, R.id.image_background, "field 'imageBackground'", SimpleDraweeView.class);
    target.imageTransPic = Utils.findRequiredViewAsType(source, R.id.image_trans_pic, "field 'imageTransPic'", ImageView.class);
    target.actionMenuView = Utils.findRequiredViewAsType(source, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
    target.layoutLeft = Utils.findRequiredViewAsType(source, R.id.layout_left, "field 'layoutLeft'", RelativeLayout.class);
    target.toolbarLeft = Utils.findRequiredViewAsType(source, R.id.toolbar_left, "field 'toolbarLeft'", Toolbar.class);
    target.textLeftTitle = Utils.findRequiredViewAsType(source, R.id.text_left_title, "field 'textLeftTitle'", PFLightTextView.class);
    target.imageLeft = Utils.findRequiredViewAsType(source, R.id.image_left, "field 'imageLeft'", SimpleDraweeView.class);
    target.textLeftDesigner = Utils.findRequiredViewAsType(source, R.id.text_left_designer, "field 'textLeftDesigner'", PFLightTextView.class);
    target.layoutDesigner = Utils.findRequiredViewAsType(source, R.id.layout_designer, "field 'layoutDesigner'", LinearLayout.class);
    target.textLeftCompany = Utils.findRequiredViewAsType(source, R.id.text_left_company, "field 'textLeftCompany'", PFLightTextView.class);
    target.layoutCompany = Utils.findRequiredViewAsType(source, R.id.layout_company, "field 'layoutCompany'", LinearLayout.class);
    // layoutRight must be the custom SlideLayBackLayout, so a plain RelativeLayout under this id
    // would fail the type check.
    target.layoutRight = Utils.findRequiredViewAsType(source, R.id.layout_right, "field 'layoutRight'", SlideLayBackLayout.class);
    target.viewPagerVertical = Utils.findRequiredViewAsType(source, R.id.view_pager_vertical, "field 'viewPagerVertical'", VerticalViewPager.class);
    target.viewPagerRight = Utils.findRequiredViewAsType(source, R.id.view_pager_right, "field 'viewPagerRight'", TouchViewPager.class);
    target.toolbarTitleRight = Utils.findRequiredViewAsType(source, R.id.toolbar_title_right, "field 'toolbarTitleRight'", PFLightTextView.class);
    target.actionMenuViewRight = Utils.findRequiredViewAsType(source, R.id.action_menu_view_right, "field 'actionMenuViewRight'", ActionMenuView.class);
    target.toolbarRight = Utils.findRequiredViewAsType(source, R.id.toolbar_right, "field 'toolbarRight'", Toolbar.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    target.textNowPage = Utils.findRequiredViewAsType(source, R.id.text_now_page, "field 'textNowPage'", PFLightTextView.class);
    target.textAllPage = Utils.findRequiredViewAsType(source, R.id.text_all_page, "field 'textAllPage'", PFLightTextView.class);
    target.textIntro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'textIntro'", PFLightTextView.class);
    target.scrollIntro = Utils.findRequiredViewAsType(source, R.id.scroll_intro, "field 'scrollIntro'", ScrollView.class);
    target.layoutInfo = Utils.findRequiredViewAsType(source, R.id.layout_info, "field 'layoutInfo'", LinearLayout.class);
    // textNowPage2 and textAllPage2 are separate views from textNowPage and textAllPage, each with
    // its own id ending in _2.
    target.textNowPage2 = Utils.findRequiredViewAsType(source, R.id.text_now_page_2, "field 'textNowPage2'", PFLightTextView.class);
    target.textAllPage2 = Utils.findRequiredViewAsType(source, R.id.text_all_page_2, "field 'textAllPage2'", PFLightTextView.class);
    target.layoutPage = Utils.findRequiredViewAsType(source, R.id.layout_page, "field 'layoutPage'", RelativeLayout.class);
    target.textAddComment = Utils.findRequiredViewAsType(source, R.id.text_add_comment, "field 'textAddComment'", PFLightTextView.class);
    // For each of the three buttons, one lookup serves both the field and the click binding:
    // findRequiredView gets the raw view, castView checks that it is an ImageView, and the raw
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.button_comment, "field 'buttonComment' and method 'onClick'");
    target.buttonComment = Utils.castView(view, R.id.button_comment, "field 'buttonComment'", ImageView.class);
    viewComment = view;
    // The debounced listener ignores further clicks on any debounced view until a re-enable posted
    // to the main thread runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three buttons call the same onClick and pass the tapped view, which is the only
        // argument onClick receives to tell them apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_like, "field 'buttonLike' and method 'onClick'");
    target.buttonLike = Utils.castView(view, R.id.button_like, "field 'buttonLike'", ImageView.class);
    viewLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_share, "field 'buttonShare' and method 'onClick'");
    target.buttonShare = Utils.castView(view, R.id.button_share, "field 'buttonShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.textAgain = Utils.findRequiredViewAsType(source, R.id.text_again, "field 'textAgain'", PFLightTextView.class);
    target.textBack = Utils.findRequiredViewAsType(source, R.id.text_back, "field 'textBack'", PFLightTextView.class);
    target.layoutNext = Utils.findRequiredViewAsType(source, R.id.layout_next, "field 'layoutNext'", LinearLayout.class);
    target.addOne = Utils.findRequiredViewAsType(source, R.id.add_one, "field 'addOne'", PFLightTextView.class);
    // layoutDeleteRight, layoutNoWifiRight and layoutLoadingRight are only looked up here; nothing
    // in this binding changes their visibility.
    target.layoutDeleteRight = Utils.findRequiredViewAsType(source, R.id.layout_delete_right, "field 'layoutDeleteRight'", FrameLayout.class);
    target.layoutNoWifiRight = Utils.findRequiredViewAsType(source, R.id.layout_no_wifi_right, "field 'layoutNoWifiRight'", FrameLayout.class);
    target.layoutLoadingRight = Utils.findRequiredViewAsType(source, R.id.layout_loading_right, "field 'layoutLoadingRight'", FrameLayout.class);
    // The four status-bar views are bound as plain View with no type check, so any view class
    // under these ids is accepted.
    target.statusBarList = Utils.findRequiredView(source, R.id.status_bar_list, "field 'statusBarList'");
    target.statusBarCard = Utils.findRequiredView(source, R.id.status_bar_card, "field 'statusBarCard'");
    target.statusBarLeft = Utils.findRequiredView(source, R.id.status_bar_left, "field 'statusBarLeft'");
    target.statusBarRight = Utils.findRequiredView(source, R.id.status_bar_right, "field 'statusBarRight'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignToolActivity target = this.target;
    // Copying target to a local first lets this.target be nulled before the fields are cleared, so
    // a second call throws at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound; any later use of them in the activity
    // throws NullPointerException.
    target.toolbarCard = null;
    target.toolbarTitleList = null;
    target.actionMenuCard = null;
    target.tabs = null;
    target.viewPagerHorizontal = null;
    target.imageTransList = null;
    target.container = null;
    target.drawerLayout = null;
    target.mRefreshLayout = null;
    target.layoutList = null;
    target.imageBackground = null;
    target.imageTransPic = null;
    target.actionMenuView = null;
    target.layoutLeft = null;
    target.toolbarLeft = null;
    target.textLeftTitle = null;
    target.imageLeft = null;
    target.textLeftDesigner = null;
    target.layoutDesigner = null;
    target.textLeftCompany = null;
    target.layoutCompany = null;
    target.layoutRight = null;
    target.viewPagerVertical = null;
    target.viewPagerRight = null;
    target.toolbarTitleRight = null;
    target.actionMenuViewRight = null;
    target.toolbarRight = null;
    target.textTitle = null;
    target.textNowPage = null;
    target.textAllPage = null;
    target.textIntro = null;
    target.scrollIntro = null;
    target.layoutInfo = null;
    target.textNowPage2 = null;
    target.textAllPage2 = null;
    target.layoutPage = null;
    target.textAddComment = null;
    target.buttonComment = null;
    target.buttonLike = null;
    target.buttonShare = null;
    target.layoutBottom = null;
    target.textAgain = null;
    target.textBack = null;
    target.layoutNext = null;
    target.addOne = null;
    target.layoutDeleteRight = null;
    target.layoutNoWifiRight = null;
    target.layoutLoadingRight = null;
    target.statusBarList = null;
    target.statusBarCard = null;
    target.statusBarLeft = null;
    target.statusBarRight = null;

    // Removing the listeners matters because each anonymous listener holds the final target
    // captured in the constructor, so otherwise the button views would keep the activity
    // reachable.
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
