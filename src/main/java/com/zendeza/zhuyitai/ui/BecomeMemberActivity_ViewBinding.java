/*
 * Binds the view fields of BecomeMemberActivity to the views found by id under a root view, and
 * routes clicks on the confirm view to target.onClick through a debouncing listener. The
 * constructor must run after the activity's layout is in place. unbind reverses the work: it nulls
 * every bound field and detaches the click listener, and it may be called only once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class BecomeMemberActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value means the bindings are already cleared, which makes a second
     * unbind throw.
     */
    private BecomeMemberActivity target;

    /**
     * Kept only so that unbind can remove the click listener that the constructor installed.
     */
    private View viewConfirm;

    @UiThread
    public BecomeMemberActivity_ViewBinding(BecomeMemberActivity target) {
        // Searches the whole window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BecomeMemberActivity_ViewBinding(final BecomeMemberActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type. The quoted
        // string names the field in that error.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
        target.textName = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'textName'", PFLightTextView.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", PFLightTextView.class);
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.textMemberName = Utils.findRequiredViewAsType(source, R.id.text_member_name, "field 'textMemberName'", PFLightTextView.class);
        target.textMemberPhone = Utils.findRequiredViewAsType(source, R.id.text_member_phone, "field 'textMemberPhone'", PFLightTextView.class);
        target.editCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'editCompany'", EditText.class);
        target.editJob = Utils.findRequiredViewAsType(source, R.id.edit_job, "field 'editJob'", EditText.class);
        target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
        target.textInvoice = Utils.findRequiredViewAsType(source, R.id.text_invoice, "field 'textInvoice'", PFLightTextView.class);
        target.layoutInvoice = Utils.findRequiredViewAsType(source, R.id.layout_invoice, "field 'layoutInvoice'", LinearLayout.class);
        // Bound as a plain View, so only the view's presence is checked, not its type.
        target.invoiceSpace = Utils.findRequiredView(source, R.id.invoice_space, "field 'invoiceSpace'");
        target.layoutAllInvoice = Utils.findRequiredViewAsType(source, R.id.layout_all_invoice, "field 'layoutAllInvoice'", RelativeLayout.class);
        target.textBuyProtocol = Utils.findRequiredViewAsType(source, R.id.text_buy_protocol, "field 'textBuyProtocol'", PFLightTextView.class);
        target.textUserProtocol = Utils.findRequiredViewAsType(source, R.id.text_user_protocol, "field 'textUserProtocol'", PFLightTextView.class);
        target.textPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'textPrice'", PFLightTextView.class);
        // The view is looked up once and used twice: castView type-checks it for the confirm
        // field, and it also receives the click listener.
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", PFLightTextView.class);
        viewConfirm = view;
        // The debouncing listener ignores rapid repeat clicks, so one tap calls target.onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BecomeMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above rejects any later call.
        this.target = null;

        target.scrollView = null;
        target.textName = null;
        target.textTime = null;
        target.editName = null;
        target.textMemberName = null;
        target.textMemberPhone = null;
        target.editCompany = null;
        target.editJob = null;
        target.editEmail = null;
        target.textInvoice = null;
        target.layoutInvoice = null;
        target.invoiceSpace = null;
        target.layoutAllInvoice = null;
        target.textBuyProtocol = null;
        target.textUserProtocol = null;
        target.textPrice = null;
        target.confirm = null;

        // Detaching the listener removes the view's reference back to the target through the
        // anonymous class.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
