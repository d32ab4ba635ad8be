/*
 * Binds the exhibition-booth row's logo, booth number, name, add-marker layout and whole-row
 * layout into an ExhibitionHolder, and nulls them on unbind. The ids are the ones the supplier
 * rows use, plus layout_all, which the adapter uses as this row's click target.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ConstructListAdapter$ExhibitionHolder_ViewBinding implements Unbinder {
  private ConstructListAdapter.ExhibitionHolder target;

  @UiThread
  public ConstructListAdapter$ExhibitionHolder_ViewBinding(ConstructListAdapter.ExhibitionHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes findRequiredViewAsType throw, with the field
    // named in the message.
    target.imageLogo = Utils.findRequiredViewAsType(source, R.id.sdv_logo, "field 'imageLogo'", SimpleDraweeView.class);
    target.textNumber = Utils.findRequiredViewAsType(source, R.id.ptv_booth_num, "field 'textNumber'", PFLightTextView.class);
    target.textName = Utils.findRequiredViewAsType(source, R.id.ptv_supplier_name, "field 'textName'", PFLightTextView.class);
    target.layoutAdd = Utils.findRequiredViewAsType(source, R.id.ll_add_zyt, "field 'layoutAdd'", LinearLayout.class);
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConstructListAdapter.ExhibitionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second call fails the check above and throws.
    this.target = null;

    target.imageLogo = null;
    target.textNumber = null;
    target.textName = null;
    target.layoutAdd = null;
    target.layoutAll = null;
  }
}
