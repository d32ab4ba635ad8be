/*
 * Binds the search header's input box, search icon, clear icon, result count and filter label to
 * its holder, and nulls them again on unbind. unbind may run only once after construction; a
 * second call throws because the target is already gone.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class InfoSearchRecyclerAdapter$SearchViewHolder_ViewBinding implements Unbinder {
  private InfoSearchRecyclerAdapter.SearchViewHolder target;

  @UiThread
  public InfoSearchRecyclerAdapter$SearchViewHolder_ViewBinding(
      InfoSearchRecyclerAdapter.SearchViewHolder target, View source) {
    this.target = target;

    // Throws with the field name if the header layout lacks the id or the view has another type.
    // The holder's bind code reads all five fields, so each one must be present in the layout.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivSearchDel = Utils.findRequiredViewAsType(source, R.id.iv_search_del, "field 'ivSearchDel'", ImageView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", PFLightTextView.class);
    target.tvScreen = Utils.findRequiredViewAsType(source, R.id.tv_screen, "field 'tvScreen'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoSearchRecyclerAdapter.SearchViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivSearch = null;
    target.ivSearchDel = null;
    target.textNum = null;
    target.tvScreen = null;
  }
}
