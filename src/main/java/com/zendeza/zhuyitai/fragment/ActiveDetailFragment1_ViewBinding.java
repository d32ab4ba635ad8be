/*
 * Wires the detail fragment's sixteen views into its fields and routes taps on the become-sponsor
 * text to the fragment's onClick method; unbind reverses both. Construction must come before any
 * use of those fields, and unbind may be called only once.
 */
package com.zendeza.zhuyitai.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.ExpandableTextView;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ActiveDetailFragment1_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind call is detected.
     */
    private ActiveDetailFragment1 target;

    /**
     * Kept so unbind can remove the click listener set on it.
     */
    private View becomeSponsorView;

    @UiThread
    public ActiveDetailFragment1_ViewBinding(final ActiveDetailFragment1 target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from the inflated layout or the view is
        // of another type, so the layout must contain every id listed.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.textPhone = Utils.findRequiredViewAsType(source, R.id.text_phone, "field 'textPhone'", PFLightTextView.class);
        target.layoutEvaluation = Utils.findRequiredViewAsType(source, R.id.layout_evaluation, "field 'layoutEvaluation'", LinearLayout.class);
        target.textEvaluation = Utils.findRequiredViewAsType(source, R.id.text_evaluation, "field 'textEvaluation'", PFLightTextView.class);
        target.textPlace = Utils.findRequiredViewAsType(source, R.id.text_place, "field 'textPlace'", PFLightTextView.class);
        target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", PFLightTextView.class);
        target.textIntro = Utils.findRequiredViewAsType(source, R.id.text_intro, "field 'textIntro'", PFLightTextView.class);
        target.imageDownload = Utils.findRequiredViewAsType(source, R.id.image_download, "field 'imageDownload'", ImageView.class);
        target.layoutTicket = Utils.findRequiredViewAsType(source, R.id.layout_ticket, "field 'layoutTicket'", LinearLayout.class);
        target.layoutAllTicket = Utils.findRequiredViewAsType(source, R.id.layout_all_ticket, "field 'layoutAllTicket'", RelativeLayout.class);
        target.sponsorInvite = Utils.findRequiredViewAsType(source, R.id.sponsor_invite, "field 'sponsorInvite'", PFLightTextView.class);
        target.layoutSponsor = Utils.findRequiredViewAsType(source, R.id.layout_sponsor, "field 'layoutSponsor'", LinearLayout.class);
        target.imageAd = Utils.findRequiredViewAsType(source, R.id.image_ad, "field 'imageAd'", SimpleDraweeView.class);
        target.layoutNotice = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'layoutNotice'", LinearLayout.class);
        target.textNotice = Utils.findRequiredViewAsType(source, R.id.text_notice, "field 'textNotice'", ExpandableTextView.class);
        View view;
        // This view is looked up without a type because no field holds it; the message names the
        // method it drives, for error reporting.
        view = Utils.findRequiredView(source, R.id.text_become_sponsor, "method 'onClick'");
        becomeSponsorView = view;
        // The debouncing listener drops a click that comes right after another, so a quick double
        // tap opens the sponsor screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveDetailFragment1 target = this.target;
        // Calling unbind twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.scrollView = null;
        target.textPhone = null;
        target.layoutEvaluation = null;
        target.textEvaluation = null;
        target.textPlace = null;
        target.textDate = null;
        target.textIntro = null;
        target.imageDownload = null;
        target.layoutTicket = null;
        target.layoutAllTicket = null;
        target.sponsorInvite = null;
        target.layoutSponsor = null;
        target.imageAd = null;
        target.layoutNotice = null;
        target.textNotice = null;

        // Removing the listener ends the listener's hold on the fragment through the captured
        // target.
        becomeSponsorView.setOnClickListener(null);
        becomeSponsorView = null;
    }
}
