/*
 * Assigns the four views CheckCodeActivity marks with @BindView to its fields by looking each one
 * up by id under a root view, and clears them again on unbind.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class CheckCodeActivity_ViewBinding implements Unbinder {
  private CheckCodeActivity target;

  @UiThread
  public CheckCodeActivity_ViewBinding(CheckCodeActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckCodeActivity_ViewBinding(CheckCodeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // field name is used in that error.
    target.mTextNext = Utils.findRequiredViewAsType(source, R.id.text_next, "field 'mTextNext'", PFLightTextView.class);
    target.mTips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'mTips'", PFLightTextView.class);
    target.mEditCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mEditCode'", MaterialEditText.class);
    target.mGetCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'mGetCode'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckCodeActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextNext = null;
    target.mTips = null;
    target.mEditCode = null;
    target.mGetCode = null;
  }
}
