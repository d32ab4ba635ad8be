/*
 * Binds a CommentListPopup's close image, title, list container, write-comment text, more text,
 * loading frame, scroll view and no-data text to views found by id in the given root, and clears
 * them on unbind. The close image and the write-comment text also get debounced click listeners.
 * Both listeners call the popup's onClick with the clicked view, so that method must tell them
 * apart by id. Every lookup is required, so a missing id or a view of a different class makes the
 * constructor throw.
 */
package com.zendeza.zhuyitai.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class CommentListPopup_ViewBinding implements Unbinder {
  private CommentListPopup target;

  /**
   * Views that carry listeners are kept apart from the popup fields, so unbind can still detach
   * their listeners after the fields are nulled.
   */
  private View imageCloseView;

  private View writeCommentView;

  @UiThread
  public CommentListPopup_ViewBinding(final CommentListPopup target, View source) {
    this.target = target;

    View view;
    // The same View instance feeds both the imageClose field and the listener; the cast check
    // fails if this id is not an ImageView.
    target.imageClose = Utils.castView(view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onClick'"), R.id.image_close, "field 'imageClose'", ImageView.class);
    imageCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", PFLightTextView.class);
    target.layoutList = Utils.findRequiredViewAsType(source, R.id.layout_list, "field 'layoutList'", LinearLayout.class);
    // write_comment is found as a View, kept for unbind, and then cast to PFLightTextView for the
    // field.
    target.writeComment = Utils.castView(view = Utils.findRequiredView(source, R.id.write_comment, "field 'writeComment' and method 'onClick'"), R.id.write_comment, "field 'writeComment'", PFLightTextView.class);
    writeCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.textMore = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'textMore'", PFLightTextView.class);
    // layoutLoad must be a FrameLayout and layoutList a LinearLayout; changing the class of either
    // element in the layout breaks the cast check.
    target.layoutLoad = Utils.findRequiredViewAsType(source, R.id.layout_load, "field 'layoutLoad'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListPopup target = this.target;
    // A second unbind throws, since the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageClose = null;
    target.title = null;
    target.layoutList = null;
    target.writeComment = null;
    target.textMore = null;
    target.layoutLoad = null;
    target.scrollView = null;
    target.textNoData = null;

    // Removing both listeners stops later taps from reaching the popup after it has been released.
    imageCloseView.setOnClickListener(null);
    imageCloseView = null;
    writeCommentView.setOnClickListener(null);
    writeCommentView = null;
  }
}
