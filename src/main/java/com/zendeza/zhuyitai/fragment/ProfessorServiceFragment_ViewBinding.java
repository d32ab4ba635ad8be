/*
 * Looks up the service fragment's list and no-data text views in its inflated layout and stores
 * them in its fields. unbind clears them once; calling it a second time throws.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.verticalslide.CustRecyclerView;

public class ProfessorServiceFragment_ViewBinding implements Unbinder {
  private ProfessorServiceFragment target;

  @UiThread
  public ProfessorServiceFragment_ViewBinding(ProfessorServiceFragment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'recyclerView'", CustRecyclerView.class);
    target.textNoData = Utils.findRequiredViewAsType(source, R.id.text_no_data, "field 'textNoData'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfessorServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind fails at the guard above.
    this.target = null;

    target.recyclerView = null;
    target.textNoData = null;
  }
}
