/*
 * Connects the search header holder to its search box, search and clear icons and count text, and
 * later releases them. The constructor must run before the adapter touches any of these fields.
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

public class StandardListRecyclerAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private StandardListRecyclerAdapter.TopViewHolder target;

  @UiThread
  public StandardListRecyclerAdapter$TopViewHolder_ViewBinding(StandardListRecyclerAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    // The field is typed as EditText, so the view at this id must be one, or the lookup throws.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivSearchDel = Utils.findRequiredViewAsType(source, R.id.iv_search_del, "field 'ivSearchDel'", ImageView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StandardListRecyclerAdapter.TopViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind throws because target is null.
    this.target = null;

    target.etSearch = null;
    target.ivSearch = null;
    target.ivSearchDel = null;
    target.textNum = null;
  }
}
