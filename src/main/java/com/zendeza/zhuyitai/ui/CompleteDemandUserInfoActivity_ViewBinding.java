/*
 * Connects CompleteDemandUserInfoActivity to its layout. The constructor looks up each view by id,
 * stores it in the matching activity field, and routes taps on the confirm view to the activity's
 * onClick through a debouncing listener. unbind undoes this once by nulling the fields and
 * removing the listener; a second call throws.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class CompleteDemandUserInfoActivity_ViewBinding implements Unbinder {
  private CompleteDemandUserInfoActivity target;

  private View confirmView;

  @UiThread
  public CompleteDemandUserInfoActivity_ViewBinding(CompleteDemandUserInfoActivity target) {
    // When only the activity is given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteDemandUserInfoActivity_ViewBinding(final CompleteDemandUserInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, and the message
    // names the field.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.textMemberPhone = Utils.findRequiredViewAsType(source, R.id.text_member_phone, "field 'textMemberPhone'", PFLightTextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'editCompany'", EditText.class);
    target.editJob = Utils.findRequiredViewAsType(source, R.id.edit_job, "field 'editJob'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", PFLightTextView.class);
    // Kept so unbind can still remove the click listener after target.confirm is cleared.
    confirmView = view;
    // DebouncingOnClickListener drops clicks that arrive right after a handled one, which limits
    // repeated submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteDemandUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.editName = null;
    target.textMemberPhone = null;
    target.editPhone = null;
    target.editCompany = null;
    target.editJob = null;
    target.editEmail = null;
    target.confirm = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
