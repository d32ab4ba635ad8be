/*
 * Binds seventeen views from a phone detail layout into a PhoneDetailActivity's fields, then
 * clears them again on unbind. The constructor performs every lookup at once, in source order,
 * under the root view it is given. unbind must come after construction and only once the activity
 * no longer uses these views, since afterwards every field reads null.
 */
package com.zendeza.zhuyitai.ui;

import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.ActionMenuView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

/**
 * The type parameter lets one binding serve PhoneDetailActivity or any subclass; the fields it
 * writes must be accessible from this package.
 */
public class PhoneDetailActivity_ViewBinding<T extends PhoneDetailActivity> implements Unbinder {
    /**
     * Kept so unbind can reach the activity; unbind reads it but never clears it, so a second
     * unbind just nulls the same fields again.
     */
    private T target;

    /**
     * source is the root whose subtree is searched. A lookup that fails throws partway through,
     * leaving fields bound by earlier lines set and later ones untouched.
     */
    public PhoneDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;
        // One local is reused for every lookup; only the cast result is kept in a field.
        View view;
        // Each field takes two steps, find then cast. castView also fails if the view's class does
        // not match the field type, e.g. flow_layout must be a TagFlowLayout.
        view = Utils.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        // scrollView is bound first, so a layout lacking scroll_view fails before any field is
        // set.
        target.scrollView = Utils.castView(view, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        view = Utils.findRequiredView(source, R.id.action_menu_view, "field 'actionMenuView'");
        target.actionMenuView = Utils.castView(view, R.id.action_menu_view, "field 'actionMenuView'", ActionMenuView.class);
        // The quoted string names the field in any failure message, so it should follow the field
        // name when a field is renamed.
        view = Utils.findRequiredView(source, R.id.image_top, "field 'imageTop'");
        target.imageTop = Utils.castView(view, R.id.image_top, "field 'imageTop'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.text_phone_title, "field 'textPhoneTitle'");
        target.textPhoneTitle = Utils.castView(view, R.id.text_phone_title, "field 'textPhoneTitle'", PFLightTextView.class);
        view = Utils.findRequiredView(source, R.id.text_phone_scope, "field 'textPhoneScope'");
        target.textPhoneScope = Utils.castView(view, R.id.text_phone_scope, "field 'textPhoneScope'", PFLightTextView.class);
        view = Utils.findRequiredView(source, R.id.text_phone_content, "field 'textPhoneContent'");
        target.textPhoneContent = Utils.castView(view, R.id.text_phone_content, "field 'textPhoneContent'", PFLightTextView.class);
        view = Utils.findRequiredView(source, R.id.image_head, "field 'imageHead'");
        target.imageHead = Utils.castView(view, R.id.image_head, "field 'imageHead'", SimpleDraweeView.class);
        view = Utils.findRequiredView(source, R.id.text_pro_name, "field 'textProName'");
        target.textProName = Utils.castView(view, R.id.text_pro_name, "field 'textProName'", PFLightTextView.class);
        view = Utils.findRequiredView(source, R.id.tip_know_him, "field 'tipKnowHim'");
        target.tipKnowHim = Utils.castView(view, R.id.tip_know_him, "field 'tipKnowHim'", PFLightTextView.class);
        view = Utils.findRequiredView(source, R.id.text_pro_company, "field 'textProCompany'");
        target.textProCompany = Utils.castView(view, R.id.text_pro_company, "field 'textProCompany'", PFLightTextView.class);
        view = Utils.findRequiredView(source, R.id.text_pro_intro, "field 'textProIntro'");
        target.textProIntro = Utils.castView(view, R.id.text_pro_intro, "field 'textProIntro'", PFLightTextView.class);
        view = Utils.findRequiredView(source, R.id.layout_pro, "field 'layoutPro'");
        target.layoutPro = Utils.castView(view, R.id.layout_pro, "field 'layoutPro'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.flow_layout, "field 'flowLayout'");
        target.flowLayout = Utils.castView(view, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.text_phone_price, "field 'textPhonePrice'");
        target.textPhonePrice = Utils.castView(view, R.id.text_phone_price, "field 'textPhonePrice'", PFLightTextView.class);
        view = Utils.findRequiredView(source, R.id.tip_price, "field 'tipPrice'");
        target.tipPrice = Utils.castView(view, R.id.tip_price, "field 'tipPrice'", PFLightTextView.class);
        view = Utils.findRequiredView(source, R.id.text_phone_time, "field 'textPhoneTime'");
        target.textPhoneTime = Utils.castView(view, R.id.text_phone_time, "field 'textPhoneTime'", PFLightTextView.class);
        view = Utils.findRequiredView(source, R.id.button_consult, "field 'buttonConsult'");
        // buttonConsult is the last binding; reaching the end of the constructor means all
        // seventeen fields are set.
        target.buttonConsult = Utils.castView(view, R.id.button_consult, "field 'buttonConsult'", PFLightTextView.class);
    }

    /**
     * Clears every field set in bind so the activity stops holding view references. A field added
     * to bind must also be cleared here.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // From here on, any activity code that still reads these fields, for instance in a late
        // callback, sees null.
        target.scrollView = null;
        target.actionMenuView = null;
        target.imageTop = null;
        target.textPhoneTitle = null;
        target.textPhoneScope = null;
        target.textPhoneContent = null;
        target.imageHead = null;
        target.textProName = null;
        target.tipKnowHim = null;
        target.textProCompany = null;
        target.textProIntro = null;
        target.layoutPro = null;
        target.flowLayout = null;
        target.textPhonePrice = null;
        target.tipPrice = null;
        target.textPhoneTime = null;
        target.buttonConsult = null;
    }
}
