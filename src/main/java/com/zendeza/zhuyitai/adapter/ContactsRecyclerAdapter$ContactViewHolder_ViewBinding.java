/*
 * Wires ContactsRecyclerAdapter.ContactViewHolder to its row views for ButterKnife: the
 * constructor looks up each required child of the item view by id and casts it, and unbind clears
 * the fields again. ButterKnife.bind in the holder's constructor finds this class by the holder's
 * binary name plus _ViewBinding.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;

public class ContactsRecyclerAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private ContactsRecyclerAdapter.ContactViewHolder target;

  @UiThread
  public ContactsRecyclerAdapter$ContactViewHolder_ViewBinding(
      ContactsRecyclerAdapter.ContactViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row view or the view has another
    // type; the quoted field name goes into that error message.
    target.textContactName = Utils.findRequiredViewAsType(source, R.id.text_contact_name, "field 'textContactName'", TextView.class);
    target.textContactPhone = Utils.findRequiredViewAsType(source, R.id.text_contact_phone, "field 'textContactPhone'", TextView.class);
    target.textDefault = Utils.findRequiredViewAsType(source, R.id.text_default, "field 'textDefault'", TextView.class);
    target.layoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'layoutDelete'", FrameLayout.class);
    target.layoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'layoutEdit'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsRecyclerAdapter.ContactViewHolder target = this.target;
    // unbind may run only once; the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textContactName = null;
    target.textContactPhone = null;
    target.textDefault = null;
    target.layoutDelete = null;
    target.layoutEdit = null;
  }
}
