/*
 * Connects BuyServiceActivity's annotated view fields and click handler to the views in its
 * layout, and undoes that in unbind. The one-argument constructor searches under the window's
 * decor view. The two-argument constructor assigns every field by id and routes clicks on the buy
 * button and on the contact, invoice, coupon and pay-way rows to target.onClick through debouncing
 * listeners. The clickable views are kept in fields so unbind can detach their listeners, and
 * unbind works only once.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class BuyServiceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses that to reject a second call.
     */
    private BuyServiceActivity target;

    /**
     * These views are kept only so unbind can remove their click listeners.
     */
    private View viewLayoutContact;
    private View viewLayoutInvoice;
    private View viewLayoutPayWay;
    private View viewLayoutCoupon;
    private View viewButtonBuy;

    @UiThread
    public BuyServiceActivity_ViewBinding(BuyServiceActivity target) {
        // The decor view is the search root, so the activity's content view must already be set,
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyServiceActivity_ViewBinding(final BuyServiceActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type, and the
        // message names the field.
        target.textServiceTitle = Utils.findRequiredViewAsType(source, R.id.text_service_title, "field 'textServiceTitle'", PFLightTextView.class);
        target.textServicePrice = Utils.findRequiredViewAsType(source, R.id.text_service_price, "field 'textServicePrice'", PFLightTextView.class);
        target.editPlace = Utils.findRequiredViewAsType(source, R.id.edit_place, "field 'editPlace'", MaterialEditText.class);
        target.editPro = Utils.findRequiredViewAsType(source, R.id.edit_pro, "field 'editPro'", MaterialEditText.class);
        target.layoutJoinPro = Utils.findRequiredViewAsType(source, R.id.layout_join_pro, "field 'layoutJoinPro'", LinearLayout.class);
        target.editDescribe = Utils.findRequiredViewAsType(source, R.id.edit_describe, "field 'editDescribe'", MaterialEditText.class);
        target.textContactName = Utils.findRequiredViewAsType(source, R.id.text_contact_name, "field 'textContactName'", PFLightTextView.class);
        target.textContactPhone = Utils.findRequiredViewAsType(source, R.id.text_contact_phone, "field 'textContactPhone'", PFLightTextView.class);
        // The buy button is both a field and a click source, so it is looked up once, cast for the
        // field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.button_buy, "field 'buttonBuy' and method 'onClick'");
        target.buttonBuy = Utils.castView(view, R.id.button_buy, "field 'buttonBuy'", PFLightTextView.class);
        viewButtonBuy = view;
        // The debouncing listener drops rapid repeat clicks, in addition to the activity's own
        // isSubmitting guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.textInvoice = Utils.findRequiredViewAsType(source, R.id.text_invoice, "field 'textInvoice'", PFLightTextView.class);
        target.textCoupon = Utils.findRequiredViewAsType(source, R.id.text_coupon, "field 'textCoupon'", PFLightTextView.class);
        target.textPayWay = Utils.findRequiredViewAsType(source, R.id.text_pay_way, "field 'textPayWay'", PFLightTextView.class);

        // These rows have no field, only a click route; each reaches onClick with its own id.
        viewLayoutContact = Utils.findRequiredView(source, R.id.layout_contact, "method 'onClick'");
        viewLayoutContact.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        viewLayoutInvoice = Utils.findRequiredView(source, R.id.layout_invoice, "method 'onClick'");
        viewLayoutInvoice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        viewLayoutCoupon = Utils.findRequiredView(source, R.id.layout_coupon, "method 'onClick'");
        viewLayoutCoupon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        viewLayoutPayWay = Utils.findRequiredView(source, R.id.layout_pay_way, "method 'onClick'");
        viewLayoutPayWay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        BuyServiceActivity target = this.target;
        // A second unbind throws instead of repeating the teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields releases the activity's references to the views, and removing the
        // listeners below releases the views' references to the activity.
        target.textServiceTitle = null;
        target.textServicePrice = null;
        target.editPlace = null;
        target.editPro = null;
        target.layoutJoinPro = null;
        target.editDescribe = null;
        target.textContactName = null;
        target.textContactPhone = null;
        target.buttonBuy = null;
        target.textInvoice = null;
        target.textCoupon = null;
        target.textPayWay = null;

        viewButtonBuy.setOnClickListener(null);
        viewButtonBuy = null;
        viewLayoutContact.setOnClickListener(null);
        viewLayoutContact = null;
        viewLayoutInvoice.setOnClickListener(null);
        viewLayoutInvoice = null;
        viewLayoutCoupon.setOnClickListener(null);
        viewLayoutCoupon = null;
        viewLayoutPayWay.setOnClickListener(null);
        viewLayoutPayWay = null;
    }
}
