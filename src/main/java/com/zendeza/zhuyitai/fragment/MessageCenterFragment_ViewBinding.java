/*
 * Binds the views of a message center layout onto a MessageCenterFragment and routes clicks on
 * five category frames to its onClick method. The constructor looks up each required view by id
 * under the source view and assigns it to the fragment's fields. It also keeps the five clickable
 * frames in its own fields so unbind can still reach them later. unbind clears every field the
 * constructor set on the fragment and detaches each click listener; a second call throws
 * IllegalStateException because target is already null.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class MessageCenterFragment_ViewBinding implements Unbinder {
  /**
   * Receives the bound views; it is set in the constructor, and unbind nulls it to mark the
   * bindings as cleared.
   */
  private MessageCenterFragment target;

  /**
   * Lets unbind remove this frame's click listener after the fragment's own field has been nulled;
   * the four view fields below play the same role for their frames.
   */
  private View viewLayoutImportant;

  private View viewLayoutRemind;

  private View viewLayoutComment;

  private View viewLayoutOrder;

  private View viewLayoutSystem;

  /**
   * Each lookup through Utils throws if the id is absent from source or the view has another type,
   * naming the quoted field in the message, so a layout that drops or retypes any of these ids
   * fails here.
   */
  @UiThread
  public MessageCenterFragment_ViewBinding(final MessageCenterFragment target, View source) {
    this.target = target;

    // Reused for each clickable frame: the frame is found once untyped, then cast for the fragment
    // field, stored for unbind and given a listener.
    View view;
    target.imageImportant = Utils.findRequiredViewAsType(source, R.id.image_important, "field 'imageImportant'", ImageView.class);
    target.redImp = Utils.findRequiredViewAsType(source, R.id.red_imp, "field 'redImp'", ImageView.class);
    target.textImportant = Utils.findRequiredViewAsType(source, R.id.text_important, "field 'textImportant'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_important, "field 'layoutImportant' and method 'onClick'");
    target.layoutImportant = Utils.castView(view, R.id.layout_important, "field 'layoutImportant'", FrameLayout.class);
    viewLayoutImportant = view;
    // DebouncingOnClickListener ignores clicks that arrive before an earlier click has been
    // handled, so rapid taps reach onClick once; each of the five frames passes the clicked view
    // as p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageRemind = Utils.findRequiredViewAsType(source, R.id.image_remind, "field 'imageRemind'", ImageView.class);
    target.redRemind = Utils.findRequiredViewAsType(source, R.id.red_remind, "field 'redRemind'", ImageView.class);
    target.textRemind = Utils.findRequiredViewAsType(source, R.id.text_remind, "field 'textRemind'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_remind, "field 'layoutRemind' and method 'onClick'");
    target.layoutRemind = Utils.castView(view, R.id.layout_remind, "field 'layoutRemind'", FrameLayout.class);
    viewLayoutRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageComment = Utils.findRequiredViewAsType(source, R.id.image_comment, "field 'imageComment'", ImageView.class);
    target.redComment = Utils.findRequiredViewAsType(source, R.id.red_comment, "field 'redComment'", ImageView.class);
    target.textComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'textComment'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_comment, "field 'layoutComment' and method 'onClick'");
    target.layoutComment = Utils.castView(view, R.id.layout_comment, "field 'layoutComment'", FrameLayout.class);
    viewLayoutComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageOrder = Utils.findRequiredViewAsType(source, R.id.image_order, "field 'imageOrder'", ImageView.class);
    target.redOrder = Utils.findRequiredViewAsType(source, R.id.red_order, "field 'redOrder'", ImageView.class);
    target.textOrder = Utils.findRequiredViewAsType(source, R.id.text_order, "field 'textOrder'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_order, "field 'layoutOrder' and method 'onClick'");
    target.layoutOrder = Utils.castView(view, R.id.layout_order, "field 'layoutOrder'", FrameLayout.class);
    viewLayoutOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageSystem = Utils.findRequiredViewAsType(source, R.id.image_system, "field 'imageSystem'", ImageView.class);
    target.redSystem = Utils.findRequiredViewAsType(source, R.id.red_system, "field 'redSystem'", ImageView.class);
    target.textSystem = Utils.findRequiredViewAsType(source, R.id.text_system, "field 'textSystem'", PFLightTextView.class);
    view = Utils.findRequiredView(source, R.id.layout_system, "field 'layoutSystem' and method 'onClick'");
    target.layoutSystem = Utils.castView(view, R.id.layout_system, "field 'layoutSystem'", FrameLayout.class);
    viewLayoutSystem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The refresh layout is bound as a plain field, with no listener attached here.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterFragment target = this.target;
    // target is nulled just below, so a second unbind finds null and throws instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound view means the fragment no longer holds the view hierarchy after unbind.
    target.imageImportant = null;
    target.redImp = null;
    target.textImportant = null;
    target.layoutImportant = null;
    target.imageRemind = null;
    target.redRemind = null;
    target.textRemind = null;
    target.layoutRemind = null;
    target.imageComment = null;
    target.redComment = null;
    target.textComment = null;
    target.layoutComment = null;
    target.imageOrder = null;
    target.redOrder = null;
    target.textOrder = null;
    target.layoutOrder = null;
    target.imageSystem = null;
    target.redSystem = null;
    target.textSystem = null;
    target.layoutSystem = null;
    target.mRefreshLayout = null;

    // The listeners are removed through the views kept here because the fragment's layout fields
    // are already null; this also ends each listener's hold on the fragment through target.
    viewLayoutImportant.setOnClickListener(null);
    viewLayoutImportant = null;
    viewLayoutRemind.setOnClickListener(null);
    viewLayoutRemind = null;
    viewLayoutComment.setOnClickListener(null);
    viewLayoutComment = null;
    viewLayoutOrder.setOnClickListener(null);
    viewLayoutOrder = null;
    viewLayoutSystem.setOnClickListener(null);
    viewLayoutSystem = null;
  }
}
