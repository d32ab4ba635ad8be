/*
 * Connects the top-row holder to its layout. The constructor finds the search box, the search and
 * clear icons and the result count text in source by id, checks each for its expected type and
 * fills the holder's fields. unbind drops the holder and nulls those four fields.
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

public class SearchAllRecyclerAdapter$TopViewHolder_ViewBinding implements Unbinder {
  private SearchAllRecyclerAdapter.TopViewHolder target;

  @UiThread
  public SearchAllRecyclerAdapter$TopViewHolder_ViewBinding(SearchAllRecyclerAdapter.TopViewHolder target,
      View source) {
    this.target = target;

    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.ivSearchDel = Utils.findRequiredViewAsType(source, R.id.iv_search_del, "field 'ivSearchDel'", ImageView.class);
    target.textNum = Utils.findRequiredViewAsType(source, R.id.text_num, "field 'textNum'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAllRecyclerAdapter.TopViewHolder target = this.target;
    // Clearing target before the fields makes a repeated unbind throw here rather than quietly
    // succeed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivSearch = null;
    target.ivSearchDel = null;
    target.textNum = null;
  }
}
