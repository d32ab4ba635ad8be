/*
 * Attaches an EditConfereeActivity's views to its fields: a scroll view, a save button, several
 * edit texts and labels, and an area row. Each view is found by id under the root, cast to the
 * field's class and assigned. Taps on the save button are debounced and forwarded to the
 * activity's argument-less onClick. The save view is kept here so unbind, which may run only once,
 * can detach its listener after nulling every field.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class EditConfereeActivity_ViewBinding implements Unbinder {
  private EditConfereeActivity target;

  /**
   * The save button, retained only so unbind can clear its listener.
   */
  private View saveView;

  @UiThread
  public EditConfereeActivity_ViewBinding(EditConfereeActivity target) {
    // Uses the decor view as root, which requires the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditConfereeActivity_ViewBinding(final EditConfereeActivity target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // Fetched untyped so one view can be cast into textSave and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.text_save, "field 'textSave' and method 'onClick'");
    target.textSave = Utils.castView(view, R.id.text_save, "field 'textSave'", PFLightTextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick takes no argument, so the tapped view is dropped.
        target.onClick();
      }
    });
    // Any required view missing from the layout, or of another class, makes the lookup throw
    // IllegalStateException with the quoted field in its message.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editDept = Utils.findRequiredViewAsType(source, R.id.edit_dept, "field 'editDept'", EditText.class);
    target.editJob = Utils.findRequiredViewAsType(source, R.id.edit_job, "field 'editJob'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.tipIdCard = Utils.findRequiredViewAsType(source, R.id.tip_id_card, "field 'tipIdCard'", TextView.class);
    target.editIdCard = Utils.findRequiredViewAsType(source, R.id.edit_id_card, "field 'editIdCard'", EditText.class);
    // spot_2 and tips_2 keep their underscored names in both the ids and the fields.
    target.spot_2 = Utils.findRequiredViewAsType(source, R.id.spot_2, "field 'spot_2'", TextView.class);
    target.tips_2 = Utils.findRequiredViewAsType(source, R.id.tips_2, "field 'tips_2'", TextView.class);
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'editCompany'", EditText.class);
    target.textArea = Utils.findRequiredViewAsType(source, R.id.text_area, "field 'textArea'", PFLightTextView.class);
    target.layoutArea = Utils.findRequiredViewAsType(source, R.id.layout_area, "field 'layoutArea'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditConfereeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, and a second call throws at the check above.
    this.target = null;

    target.scrollView = null;
    target.textSave = null;
    target.editName = null;
    target.editPhone = null;
    target.editDept = null;
    target.editJob = null;
    target.editEmail = null;
    target.tipIdCard = null;
    target.editIdCard = null;
    target.spot_2 = null;
    target.tips_2 = null;
    target.editCompany = null;
    target.textArea = null;
    target.layoutArea = null;

    // Unhooking the listener releases the anonymous class that holds the activity.
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
