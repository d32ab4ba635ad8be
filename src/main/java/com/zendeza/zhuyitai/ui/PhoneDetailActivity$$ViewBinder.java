package com.zendeza.zhuyitai.ui;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ActionMenuView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

public class PhoneDetailActivity$$ViewBinder<T extends PhoneDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps, find then cast. castView also fails if the view's class does
        // not match the field type, e.g. flow_layout must be a TagFlowLayout.
        view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
        view = finder.findRequiredView(source, R.id.action_menu_view, "field 'actionMenuView'");
        target.actionMenuView = finder.castView(view, R.id.action_menu_view, "field 'actionMenuView'");
        view = finder.findRequiredView(source, R.id.image_top, "field 'imageTop'");
        target.imageTop = finder.castView(view, R.id.image_top, "field 'imageTop'");
        view = finder.findRequiredView(source, R.id.text_phone_title, "field 'textPhoneTitle'");
        target.textPhoneTitle = finder.castView(view, R.id.text_phone_title, "field 'textPhoneTitle'");
        view = finder.findRequiredView(source, R.id.text_phone_scope, "field 'textPhoneScope'");
        target.textPhoneScope = finder.castView(view, R.id.text_phone_scope, "field 'textPhoneScope'");
        view = finder.findRequiredView(source, R.id.text_phone_content, "field 'textPhoneContent'");
        target.textPhoneContent = finder.castView(view, R.id.text_phone_content, "field 'textPhoneContent'");
        view = finder.findRequiredView(source, R.id.image_head, "field 'imageHead'");
        target.imageHead = finder.castView(view, R.id.image_head, "field 'imageHead'");
        view = finder.findRequiredView(source, R.id.text_pro_name, "field 'textProName'");
        target.textProName = finder.castView(view, R.id.text_pro_name, "field 'textProName'");
        view = finder.findRequiredView(source, R.id.tip_know_him, "field 'tipKnowHim'");
        target.tipKnowHim = finder.castView(view, R.id.tip_know_him, "field 'tipKnowHim'");
        view = finder.findRequiredView(source, R.id.text_pro_company, "field 'textProCompany'");
        target.textProCompany = finder.castView(view, R.id.text_pro_company, "field 'textProCompany'");
        view = finder.findRequiredView(source, R.id.text_pro_intro, "field 'textProIntro'");
        target.textProIntro = finder.castView(view, R.id.text_pro_intro, "field 'textProIntro'");
        view = finder.findRequiredView(source, R.id.layout_pro, "field 'layoutPro'");
        target.layoutPro = finder.castView(view, R.id.layout_pro, "field 'layoutPro'");
        view = finder.findRequiredView(source, R.id.flow_layout, "field 'flowLayout'");
        target.flowLayout = finder.castView(view, R.id.flow_layout, "field 'flowLayout'");
        view = finder.findRequiredView(source, R.id.text_phone_price, "field 'textPhonePrice'");
        target.textPhonePrice = finder.castView(view, R.id.text_phone_price, "field 'textPhonePrice'");
        view = finder.findRequiredView(source, R.id.tip_price, "field 'tipPrice'");
        target.tipPrice = finder.castView(view, R.id.tip_price, "field 'tipPrice'");
        view = finder.findRequiredView(source, R.id.text_phone_time, "field 'textPhoneTime'");
        target.textPhoneTime = finder.castView(view, R.id.text_phone_time, "field 'textPhoneTime'");
        view = finder.findRequiredView(source, R.id.button_consult, "field 'buttonConsult'");
        target.buttonConsult = finder.castView(view, R.id.button_consult, "field 'buttonConsult'");
    }

    /**
     * Clears every field set in bind so the activity stops holding view references. A field added
     * to bind must also be cleared here.
     */
    @Override
    public void unbind(T target) {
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
