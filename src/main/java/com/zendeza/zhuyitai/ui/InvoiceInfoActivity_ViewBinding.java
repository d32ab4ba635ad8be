/*
 * Connects an InvoiceInfoActivity to the views of its layout and later releases them, implementing
 * butterknife's Unbinder. The constructor looks up each view by resource id under a root view,
 * stores it in a field of the activity, and for eight of them also installs a debounced click
 * listener that passes the tapped view to the activity's single onClick method. Those eight views
 * are also kept in this object's own fields, because unbind needs them to detach the listeners
 * after it has nulled the activity's fields. Construct on the UI thread after the layout is set,
 * and call unbind at most once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.refactor.library.SmoothCheckBox;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class InvoiceInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private InvoiceInfoActivity target;

  /**
   * Each of these eight View fields holds a view that got a click listener, kept only so unbind
   * can remove that listener; the activity's own typed field for the same view is nulled earlier
   * in unbind.
   */
  private View textDefineView;

  private View checkboxElectronicView;

  private View layoutElectronicView;

  private View checkboxPaperView;

  private View layoutPaperView;

  private View textPersonalView;

  private View textCompanyView;

  private View imageBlueMarkView;

  @UiThread
  public InvoiceInfoActivity_ViewBinding(InvoiceInfoActivity target) {
    // Uses the window's decor view as the search root, so this overload needs setContentView to
    // have run already or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceInfoActivity_ViewBinding(final InvoiceInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // only feeds that error message, naming the field and method that needed it.
    view = Utils.findRequiredView(source, R.id.text_define, "field 'textDefine' and method 'onClick'");
    // castView checks the found view against the field's type and throws with the same kind of
    // message if it does not match, instead of a bare ClassCastException later.
    target.textDefine = Utils.castView(view, R.id.text_define, "field 'textDefine'", PFLightTextView.class);
    // Kept here because the listener is removed through this reference in unbind.
    textDefineView = view;
    // ButterKnife's debouncing listener passes only one of several rapid taps on to doClick, so
    // onClick is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views call the same onClick with the tapped view, so that method has
        // to tell them apart by the view it receives.
        target.onClick(p0);
      }
    });
    // Views with no click handler go through findRequiredViewAsType, which does the lookup and
    // type check in one call and is not remembered by the binding.
    target.cbInvoicing = Utils.findRequiredViewAsType(source, R.id.cb_invoicing, "field 'cbInvoicing'", CheckBox.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.layoutInvoicing = Utils.findRequiredViewAsType(source, R.id.layout_invoicing, "field 'layoutInvoicing'", RelativeLayout.class);
    target.layoutInvoiceAll = Utils.findRequiredViewAsType(source, R.id.layout_invoice_all, "field 'layoutInvoiceAll'", LinearLayout.class);
    target.textInvoiceType = Utils.findRequiredViewAsType(source, R.id.text_invoice_type, "field 'textInvoiceType'", PFLightTextView.class);
    target.textInvoiceContent = Utils.findRequiredViewAsType(source, R.id.text_invoice_content, "field 'textInvoiceContent'", PFLightTextView.class);
    target.layoutInvoiceContent = Utils.findRequiredViewAsType(source, R.id.layout_invoice_content, "field 'layoutInvoiceContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.checkbox_electronic, "field 'checkboxElectronic' and method 'onClick'");
    target.checkboxElectronic = Utils.castView(view, R.id.checkbox_electronic, "field 'checkboxElectronic'", SmoothCheckBox.class);
    checkboxElectronicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_electronic, "field 'layoutElectronic' and method 'onClick'");
    target.layoutElectronic = Utils.castView(view, R.id.layout_electronic, "field 'layoutElectronic'", LinearLayout.class);
    layoutElectronicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.checkbox_paper, "field 'checkboxPaper' and method 'onClick'");
    target.checkboxPaper = Utils.castView(view, R.id.checkbox_paper, "field 'checkboxPaper'", SmoothCheckBox.class);
    checkboxPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_paper, "field 'layoutPaper' and method 'onClick'");
    target.layoutPaper = Utils.castView(view, R.id.layout_paper, "field 'layoutPaper'", LinearLayout.class);
    layoutPaperView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.text_personal, "field 'textPersonal' and method 'onClick'");
    target.textPersonal = Utils.castView(view, R.id.text_personal, "field 'textPersonal'", TextView.class);
    textPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_company, "field 'textCompany' and method 'onClick'");
    target.textCompany = Utils.castView(view, R.id.text_company, "field 'textCompany'", TextView.class);
    textCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textTitleCompany = Utils.findRequiredViewAsType(source, R.id.text_title_company, "field 'textTitleCompany'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'editCompany'", EditText.class);
    target.textHistory = Utils.findRequiredViewAsType(source, R.id.text_history, "field 'textHistory'", TextView.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image_blue_mark, "field 'imageBlueMark' and method 'onClick'");
    target.imageBlueMark = Utils.castView(view, R.id.image_blue_mark, "field 'imageBlueMark'", ImageView.class);
    imageBlueMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutEditCompany = Utils.findRequiredViewAsType(source, R.id.layout_edit_company, "field 'layoutEditCompany'", RelativeLayout.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    target.layoutEditPlace = Utils.findRequiredViewAsType(source, R.id.layout_edit_place, "field 'layoutEditPlace'", LinearLayout.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.layoutEditEmail = Utils.findRequiredViewAsType(source, R.id.layout_edit_email, "field 'layoutEditEmail'", LinearLayout.class);
    // editRemarks is typed as MaterialEditText while the other inputs are plain EditText, so the
    // layout widget for this id must stay that type or the cast check throws.
    target.editRemarks = Utils.findRequiredViewAsType(source, R.id.edit_remarks, "field 'editRemarks'", MaterialEditText.class);
    target.textRemainCount = Utils.findRequiredViewAsType(source, R.id.text_remain_count, "field 'textRemainCount'", PFLightTextView.class);
    target.textNotice = Utils.findRequiredViewAsType(source, R.id.text_notice, "field 'textNotice'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceInfoActivity target = this.target;
    // A second unbind call ends here with an exception rather than touching already cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below so that the state check above catches any later call.
    this.target = null;

    // Nulling each bound field drops the activity's references to its views; activity code that
    // runs after unbind would see null in these fields.
    target.textDefine = null;
    target.cbInvoicing = null;
    target.scrollView = null;
    target.layoutInvoicing = null;
    target.layoutInvoiceAll = null;
    target.textInvoiceType = null;
    target.textInvoiceContent = null;
    target.layoutInvoiceContent = null;
    target.checkboxElectronic = null;
    target.layoutElectronic = null;
    target.checkboxPaper = null;
    target.layoutPaper = null;
    target.layoutType = null;
    target.textPersonal = null;
    target.textCompany = null;
    target.textTitleCompany = null;
    target.editName = null;
    target.editCompany = null;
    target.textHistory = null;
    target.editCode = null;
    target.imageBlueMark = null;
    target.layoutEditCompany = null;
    target.editAddress = null;
    target.layoutEditPlace = null;
    target.editEmail = null;
    target.layoutEditEmail = null;
    target.editRemarks = null;
    target.textRemainCount = null;
    target.textNotice = null;

    // Each listener captures the activity, so removing it from the view stops a surviving view
    // from keeping the activity reachable.
    textDefineView.setOnClickListener(null);
    textDefineView = null;
    checkboxElectronicView.setOnClickListener(null);
    checkboxElectronicView = null;
    layoutElectronicView.setOnClickListener(null);
    layoutElectronicView = null;
    checkboxPaperView.setOnClickListener(null);
    checkboxPaperView = null;
    layoutPaperView.setOnClickListener(null);
    layoutPaperView = null;
    textPersonalView.setOnClickListener(null);
    textPersonalView = null;
    textCompanyView.setOnClickListener(null);
    textCompanyView = null;
    imageBlueMarkView.setOnClickListener(null);
    imageBlueMarkView = null;
  }
}
