/*
 * Popup form for a recipient's name, phone and address, opened from MemberBooksAddressActivity.
 * The close icon dismisses it; the confirm button checks the three fields in order, shows a toast
 * for the first empty one and stays open, and otherwise passes the three strings to the activity's
 * fillAddress and dismisses.
 */
package com.zendeza.zhuyitai.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.qqtheme.framework.popup.BasicPopup;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.ui.MemberBooksAddressActivity;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.lang.ref.WeakReference;

public class MemberAddressPopup extends BasicPopup<View> {

    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_address)
    EditText editAddress;
    @BindView(R.id.text_confirm)
    PFLightTextView textConfirm;

    private RelativeLayout contentView;
    /**
     * Held weakly so the popup does not keep the activity alive on its own.
     */
    private WeakReference<MemberBooksAddressActivity> activityRef;

    public MemberAddressPopup(MemberBooksAddressActivity activity) {
        super(activity);
        setGravity(48);
        activityRef = new WeakReference<>(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated without attaching to the popup root; binding must come before initViews because
        // the listeners use the bound fields.
        contentView = (RelativeLayout) inflater.inflate(R.layout.popup_member_book_address, getRootView(), false);
        ButterKnife.bind(this, contentView);
        initViews();
    }

    private void initViews() {
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MemberAddressPopup.this.dismiss();
            }
        });
        textConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked: a field of spaces passes, and no phone format is
                // tested.
                if (TextUtils.isEmpty(editName.getText())) {
                    ToastUtils.showToast("请填写收货人姓名");
                    return;
                }
                if (TextUtils.isEmpty(editPhone.getText())) {
                    ToastUtils.showToast("请填写收货人手机号");
                    return;
                }
                if (TextUtils.isEmpty(editAddress.getText())) {
                    ToastUtils.showToast("请填写收货人详细地址");
                    return;
                }
                // fillAddress runs before dismiss, so the activity receives the values while the
                // popup is still shown.
                if (activityRef != null) {
                    activityRef.get().fillAddress(editName.getText().toString(),
                            editPhone.getText().toString(), editAddress.getText().toString());
                }
                MemberAddressPopup.this.dismiss();
            }
        });
    }

    @Override
    protected View makeContentView() {
        return contentView;
    }
}
