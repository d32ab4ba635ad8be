/*
 * Connects SelectConfereeActivity's annotated fields to the views in its layout and routes taps on
 * the save view to its onClick. The constructor looks each view up by id under the given root and
 * fails if one is absent or of the wrong type. unbind clears those fields and the click listener,
 * and a second unbind throws.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class SelectConfereeActivity_ViewBinding implements Unbinder {
  private SelectConfereeActivity target;

  private View viewTextSave;

  @UiThread
  public SelectConfereeActivity_ViewBinding(SelectConfereeActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectConfereeActivity_ViewBinding(final SelectConfereeActivity target,
      View source) {
    this.target = target;

    View view;
    target.textAddConferee = Utils.findRequiredViewAsType(source, R.id.text_add_conferee, "field 'textAddConferee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_save, "field 'textSave' and method 'onClick'");
    target.textSave = Utils.castView(view, R.id.text_save, "field 'textSave'", PFLightTextView.class);
    viewTextSave = view;
    // The debouncing listener filters out rapid repeat taps before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layoutNoData'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectConfereeActivity target = this.target;
    // target is nulled on the first call, which is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textAddConferee = null;
    target.textSave = null;
    target.mRecyclerView = null;
    target.layoutNoData = null;

    viewTextSave.setOnClickListener(null);
    viewTextSave = null;
  }
}
