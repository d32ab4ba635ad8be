/*
 * Binds MineCommonFragment's views for ButterKnife. The constructor looks up each id in the source
 * view, stores five views into the fragment's fields and gives eleven views a
 * DebouncingOnClickListener that forwards taps to the fragment's onClick. The clickable views are
 * also kept in this object's own fields so that unbind can detach their listeners. unbind clears
 * the fragment's fields and all of these listeners; it may run once, and a second call throws
 * IllegalStateException.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.CustomItem_Mine;
import com.zendeza.zhuyitai.view.MarqueeView;
import com.zendeza.zhuyitai.view.ObservableScrollView;

public class MineCommonFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null; that null is what marks the bindings as cleared.
   */
  private MineCommonFragment target;

  /**
   * Kept only so that unbind can remove the listener; the view fields below follow the same
   * pattern.
   */
  private View imageBecomeProView;
  private View roomPlanView;
  private View myMemberView;
  private View feedbackView;
  private View attentionView;
  private View buyView;
  private View commonView;
  private View publishView;
  private View collectView;
  private View couponView;
  private View settingView;

  /**
   * Must run on the UI thread; findRequiredView throws when an id is missing from source, and the
   * message names the field or method being bound.
   */
  @UiThread
  public MineCommonFragment_ViewBinding(final MineCommonFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also casts the view, so a layout whose ll_order is not a MarqueeView
    // fails here.
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.ll_order, "field 'mMarqueeView'", MarqueeView.class);
    View view;
    // A view that is both a field and a click target is looked up once, cast into the field, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.image_become_pro, "field 'imageBecomePro' and method 'onClick'");
    target.imageBecomePro = Utils.castView(view, R.id.image_become_pro, "field 'imageBecomePro'", ImageView.class);
    imageBecomeProView = view;
    // DebouncingOnClickListener drops taps that follow one another too closely, so a quick double
    // tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // scroll_view is bound as a field only and gets no listener.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ObservableScrollView.class);
    view = Utils.findRequiredView(source, R.id.item_roomplan, "field 'itemRoomPlan' and method 'onClick'");
    target.itemRoomPlan = Utils.castView(view, R.id.item_roomplan, "field 'itemRoomPlan'", CustomItem_Mine.class);
    roomPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_member, "field 'itemMyMember' and method 'onClick'");
    target.itemMyMember = Utils.castView(view, R.id.item_my_member, "field 'itemMyMember'", CustomItem_Mine.class);
    myMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on the ids have no field, only the click route, so the view is kept just for
    // unbind.
    view = Utils.findRequiredView(source, R.id.item_feedback, "method 'onClick'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_attention, "method 'onClick'");
    attentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_buy, "method 'onClick'");
    buyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_common, "method 'onClick'");
    commonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_publish, "method 'onClick'");
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_collect, "method 'onClick'");
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_coupon, "method 'onClick'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting, "method 'onClick'");
    settingView = view;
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
    // The local copy lets this.target be cleared first, so a repeated call hits the check below
    // instead of running twice.
    MineCommonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are set to null here; its marquee helpers check for that null before
    // they touch the view.
    target.mMarqueeView = null;
    target.imageBecomePro = null;
    target.scrollView = null;
    target.itemRoomPlan = null;
    target.itemMyMember = null;

    // Each listener is removed so the views stop referring to this binding and its fragment.
    imageBecomeProView.setOnClickListener(null);
    imageBecomeProView = null;
    roomPlanView.setOnClickListener(null);
    roomPlanView = null;
    myMemberView.setOnClickListener(null);
    myMemberView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    attentionView.setOnClickListener(null);
    attentionView = null;
    buyView.setOnClickListener(null);
    buyView = null;
    commonView.setOnClickListener(null);
    commonView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
