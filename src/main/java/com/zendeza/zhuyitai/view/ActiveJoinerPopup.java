/*
 * Popup that shows one conferee's details from an order, with two alternative panels chosen by
 * joinType. When joinType is "1", the scrollOffline panel gets name, join code, phone, an optional
 * id card, company data and email. Any other value, null included, shows scrollOnline with the
 * WeChat id and join code. In both panels the coupon rows are hidden when coupon_code is empty,
 * and a QR bitmap of conferee_cdkey is drawn unless the key is empty or "--". The constructor
 * binds and fills the views before capping the content size.
 */
package com.zendeza.zhuyitai.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.popup.BasicPopup;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.ActOrderDetail;
import com.zendeza.zhuyitai.util.BarcodeUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;

/**
 * 参会方详情
 */
public class ActiveJoinerPopup extends BasicPopup<View> {

    @BindView(R.id.text_close)
    PFLightTextView textClose;
    @BindView(R.id.text_title)
    PFLightTextView textTitle;
    @BindView(R.id.text_name)
    PFLightTextView textName;
    @BindView(R.id.text_join_code2)
    PFLightTextView textJoinCode2;
    @BindView(R.id.tip_discount_code2)
    PFLightTextView tipDiscountCode2;
    @BindView(R.id.text_discount_code2)
    PFLightTextView textDiscountCode2;
    @BindView(R.id.tip_discount_price2)
    PFLightTextView tipDiscountPrice2;
    @BindView(R.id.text_discount_price2)
    PFLightTextView textDiscountPrice2;
    @BindView(R.id.image_qr_code2)
    ImageView imageQrCode2;
    @BindView(R.id.scroll_online)
    ScrollView scrollOnline;
    @BindView(R.id.tip_discount_code)
    PFLightTextView tipDiscountCode;
    @BindView(R.id.text_discount_code)
    PFLightTextView textDiscountCode;
    @BindView(R.id.tip_discount_price)
    PFLightTextView tipDiscountPrice;
    @BindView(R.id.text_discount_price)
    PFLightTextView textDiscountPrice;
    @BindView(R.id.image_qr_code)
    ImageView imageQrCode;
    @BindView(R.id.scroll_offline)
    ScrollView scrollOffline;
    @BindView(R.id.text_join_code)
    PFLightTextView textJoinCode;
    @BindView(R.id.text_phone)
    PFLightTextView textPhone;
    @BindView(R.id.space_id_card)
    PFLightTextView spaceIdCard;
    @BindView(R.id.text_id_card)
    PFLightTextView textIdCard;
    @BindView(R.id.tip_id_card)
    PFLightTextView tipIdCard;
    @BindView(R.id.text_company)
    PFLightTextView textCompany;
    @BindView(R.id.text_dept)
    PFLightTextView textDept;
    @BindView(R.id.text_job)
    PFLightTextView textJob;
    @BindView(R.id.text_address)
    PFLightTextView textAddress;
    @BindView(R.id.text_province)
    PFLightTextView textProvince;
    @BindView(R.id.text_city)
    PFLightTextView textCity;
    @BindView(R.id.text_we_chat)
    PFLightTextView textWeChat;

    private Activity activity;
    private final LinearLayout contentView;
    /**
     * Source of every shown text; it must be non-null, because fillContent reads its fields
     * without a check.
     */
    private ActOrderDetail.BodyBean.TicketsBean.ConfereesBean conferee;
    /**
     * Only the exact string "1" selects the offline panel; null or any other value selects the
     * online one.
     */
    private String joinType;

    public ActiveJoinerPopup(Activity activity, ActOrderDetail.BodyBean.TicketsBean.ConfereesBean item, String joinType) {
        super(activity);
        setGravity(16);
        this.activity = activity;
        conferee = item;
        this.joinType = joinType;
        contentView = (LinearLayout) LayoutInflater.from(activity).
                inflate(R.layout.popup_active_joiner, getRootView(), false);
        ButterKnife.bind(this, contentView);
        fillContent();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        // The height cap is screen height minus 160dp. For example, a 1920 px screen at density 3
        // gives 1920 − 480 = 1440, so a larger layout height is cut to 1440 px.
        int verticalOffset = DisplayUtils.dp2px(this.activity, 80 * 2F);
        int height = DisplayUtils.getScreenHeight(this.activity);
        int adjustHeight = height - verticalOffset;
        // This only ever shrinks. A MATCH_PARENT (-1) or WRAP_CONTENT (-2) height is negative, so
        // it never exceeds the cap and is left as is.
        if (params.height > adjustHeight) {
            params.height = adjustHeight;
        }
        // Width is screen width minus 60dp: 1080 px at density 3 gives 1080 − 180 = 900 px.
        params.width = DisplayUtils.getScreenWidth(this.activity) - DisplayUtils.dp2px(this.activity, 30 * 2F);
    }

    private void fillContent() {
        // Calling equals on the literal keeps a null joinType from throwing and sends it to the
        // online branch.
        if ("1".equals(joinType)) {
            scrollOffline.setVisibility(View.VISIBLE);
            scrollOnline.setVisibility(View.GONE);
            textName.setText(conferee.conferee_name);
            textJoinCode.setText(conferee.conferee_cdkey);
            textPhone.setText(conferee.conferee_phone);
            // The id card label, its value and the spacer before them are shown together only when
            // id_card_num has text; a null or empty number hides all three.
            if (!TextUtils.isEmpty(conferee.id_card_num)) {
                spaceIdCard.setVisibility(View.VISIBLE);
                tipIdCard.setVisibility(View.VISIBLE);
                textIdCard.setVisibility(View.VISIBLE);
                textIdCard.setText(conferee.id_card_num);
            } else {
                spaceIdCard.setVisibility(View.GONE);
                tipIdCard.setVisibility(View.GONE);
                textIdCard.setVisibility(View.GONE);
            }
            textCompany.setText(conferee.company_name);
            textDept.setText(conferee.dept);
            textJob.setText(conferee.duty);
            // textAddress is filled from the conferee's email field.
            textAddress.setText(conferee.email);
            textProvince.setText(conferee.company_province_name);
            textCity.setText(conferee.company_city_name);
            // With a coupon, the code is shown, and the price is shown as "-￥" followed by
            // off_price as is (off_price 20 shows -￥20). Without a coupon code both labels and
            // values are hidden, even when off_price is set.
            if (TextUtils.isEmpty(conferee.coupon_code)) {
                tipDiscountCode.setVisibility(View.GONE);
                textDiscountCode.setVisibility(View.GONE);
                tipDiscountPrice.setVisibility(View.GONE);
                textDiscountPrice.setVisibility(View.GONE);
            } else {
                tipDiscountCode.setVisibility(View.VISIBLE);
                textDiscountCode.setVisibility(View.VISIBLE);
                tipDiscountPrice.setVisibility(View.VISIBLE);
                textDiscountPrice.setVisibility(View.VISIBLE);
                textDiscountCode.setText(conferee.coupon_code);
                textDiscountPrice.setText("-￥" + conferee.off_price);
            }
            // The QR bitmap is 120dp square in pixels, so density 3 gives 360×360. A join code of
            // "--" is handled like an empty one and hides the image.
            if (!TextUtils.isEmpty(conferee.conferee_cdkey)
                    && !"--".equals(conferee.conferee_cdkey)) {
                int qrSize = DisplayUtils.dp2px(activity, 120F);
                imageQrCode.setImageBitmap(BarcodeUtils.createQrCodeBitmap(conferee.conferee_cdkey, qrSize, qrSize));
                imageQrCode.setVisibility(View.VISIBLE);
            } else {
                imageQrCode.setVisibility(View.GONE);
            }
        } else {
            scrollOnline.setVisibility(View.VISIBLE);
            scrollOffline.setVisibility(View.GONE);
            // This branch sets only the WeChat id and join code texts, plus the coupon and QR
            // views below; other text views keep their layout defaults.
            textWeChat.setText(conferee.conferee_wechat);
            textJoinCode2.setText(conferee.conferee_cdkey);
            if (TextUtils.isEmpty(conferee.coupon_code)) {
                tipDiscountCode2.setVisibility(View.GONE);
                textDiscountCode2.setVisibility(View.GONE);
                tipDiscountPrice2.setVisibility(View.GONE);
                textDiscountPrice2.setVisibility(View.GONE);
            } else {
                tipDiscountCode2.setVisibility(View.VISIBLE);
                textDiscountCode2.setVisibility(View.VISIBLE);
                tipDiscountPrice2.setVisibility(View.VISIBLE);
                textDiscountPrice2.setVisibility(View.VISIBLE);
                textDiscountCode2.setText(conferee.coupon_code);
                textDiscountPrice2.setText("-￥" + conferee.off_price);
            }
            // Same rule as the offline branch, drawn into imageQrCode2 instead.
            if (!TextUtils.isEmpty(conferee.conferee_cdkey)
                    && !"--".equals(conferee.conferee_cdkey)) {
                int qrSize = DisplayUtils.dp2px(activity, 120F);
                imageQrCode2.setImageBitmap(BarcodeUtils.createQrCodeBitmap(conferee.conferee_cdkey, qrSize, qrSize));
                imageQrCode2.setVisibility(View.VISIBLE);
            } else {
                imageQrCode2.setVisibility(View.GONE);
            }
        }
        // The close text is wired after both branches, so either panel can be dismissed.
        textClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected View makeContentView() {
        // Returns the view that was built, filled and sized in the constructor.
        return contentView;
    }
}
