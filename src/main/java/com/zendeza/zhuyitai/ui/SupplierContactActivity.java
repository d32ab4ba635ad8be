/*
 * Collects a consultation request for one supplier and posts it with an image captcha. start
 * passes the supplier id and name as Intent extras, and onCreate reads them back, sets the title
 * and calls onShow. onShow fetches a captcha, stores its id in captchaId and loads its image into
 * mSdvAuthCode; tapping that image fetches a new one. The confirm button validates every field and
 * checks the network, then posts the form with captchaId and the typed code; a rejected submit
 * calls onShow again for a fresh image. Every request uses the tag this.toString(), so one
 * cancelTag call reaches all of them.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.AuthCode;
import com.zendeza.zhuyitai.bean.Head;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.RegexUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.ContactSupplierPopup;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

/**
 * * 文件描述：供应商--联系供应商页面
 * .
 */

public class SupplierContactActivity extends BaseActivity {

    /**
     * Key shared by start and onCreate. The id extra uses the literal "supplier_id" in both places
     * instead, so renaming either key means editing both sides.
     */
    private static final String SUPPLIER_NAME_KEY = "supplier_name";

    @BindView(R.id.ptv_title)
    PFLightTextView mPtvTitle;

    @BindView(R.id.edit_name)
    MaterialEditText mEditName;

    @BindView(R.id.edit_phone)
    MaterialEditText mEditPhone;

    @BindView(R.id.edit_email)
    MaterialEditText mEditEmail;

    @BindView(R.id.edit_describe)
    MaterialEditText mEditDescribe;

    @BindView(R.id.edit_input_code)
    MaterialEditText mEditInputCode;

    @BindView(R.id.sdv_auth_code)
    SimpleDraweeView mSdvAuthCode;

    @BindView(R.id.ptv_confirm)
    PFLightTextView mPtvConfirm;

    // 供应商的ID
    private String supplierId;

    // 供应商名称
    private String supplierName;

    /**
     * Holds the builder of the latest captcha fetch. Its only other use is the non-null check that
     * decides whether to cancel tagged requests before a new fetch.
     */
    private PostFormBuilder captchaCall;
    /**
     * Id of the captcha currently shown. It stays null until the first successful captcha reply
     * and is sent as imageCapchaeId next to the code the user typed.
     */
    private String captchaId;


    public static void start(Context context, String supplierId, String supplierName) {
        Intent intent = new Intent(context, SupplierContactActivity.class);
        intent.putExtra("supplier_id", supplierId);
        intent.putExtra(SUPPLIER_NAME_KEY, supplierName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_contact;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        supplierId = getIntent().getStringExtra("supplier_id");
        supplierName = getIntent().getStringExtra(SUPPLIER_NAME_KEY);

        // String concatenation turns a missing name extra into the literal text "null" in the
        // title.
        mPtvTitle.setText(supplierName + "期待与您的合作！");

        // The first captcha is requested as soon as the views are bound, so the form never opens
        // without an image.
        onShow();
        mSdvAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShow();
            }
        });
    }

    /**
     * 获取验证码
     */
    @Override
    public void onShow() {
        // cancelTag drops every request started under this.toString(). That includes a submit
        // still in flight from onClick, not only the previous captcha fetch.
        if (captchaCall != null) {
            captchaCall = null;
            OkHttpUtils.getInstance().cancelTag(this.toString());
        }
        captchaCall = DeviceUtils.buildPostParams();
        // Posts the common parameters from DeviceUtils.buildPostParams with a 5000 ms connect
        // timeout. The result arrives in the StringCallback below.
        captchaCall.url("http://app2.builder-platform.example/app/imgCaptcha/getRandImg.action")
                .tag(this.toString()).build().connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showToast("网络异常，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        // A null response changes nothing. A parsed reply missing head or body
                        // shows the network toast, and a head with success false shows the
                        // server's msg. Only a full success updates captchaId and the image
                        // together.
                        if (null != response) {
                            AuthCode authCode = JsonUtils.fromJson(response, AuthCode.class);
                            if (null != authCode && null != authCode.head && null != authCode.body) {
                                if (!authCode.head.success) {
                                    ToastUtils.showToast(authCode.head.msg);
                                    return;
                                } else {
                                    captchaId = authCode.body.imageCapchaeId;
                                    mSdvAuthCode.setImageURI(authCode.body.imgUrl);
                                }
                            } else {
                                ToastUtils.showToast("网络异常，请检查网络后重试");
                            }
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending captcha and submit calls along with the activity, because they all
        // share this tag.
        OkHttpUtils.getInstance().cancelTag(this.toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating a menu, so the options menu stays empty.
        return true;
    }

    /**
     * 1.所有输入框都不得为空
     * 2.手机填写格式是否有效
     */
    private boolean validateInput() {
        // Checks run in field order and stop at the first failure, so only one toast shows. For
        // example, an empty name together with a bad phone reports only the name.
        if (TextUtils.isEmpty(mEditName.getText())) {
            ToastUtils.showToast("请填写联系人");
            return false;
        }
        if (TextUtils.isEmpty(mEditPhone.getText())) {
            ToastUtils.showToast("请填写手机号");
            return false;
        }

        // The format check runs only after the empty check has passed, so it never sees empty
        // text.
        if (!RegexUtils.isPhoneNumber(mEditPhone.getText().toString())) {
            ToastUtils.showToast("请填写正确的手机号");
            return false;
        }

        if (TextUtils.isEmpty(mEditEmail.getText())) {
            ToastUtils.showToast("请填写邮箱");
            return false;

        } else if (mEditEmail.getText().toString().length() > 100) {
            // Only emptiness and length are checked here, not the email's format. Exactly 100
            // characters passes and 101 fails.
            ToastUtils.showToast("邮箱地址不能超过100个字符");
            return false;
        }

        if (TextUtils.isEmpty(mEditDescribe.getText())) {
            ToastUtils.showToast("请填写咨询内容");
            return false;
        }

        // Only the presence of the captcha code is checked; whether it is correct is decided by
        // the server.
        if (TextUtils.isEmpty(mEditInputCode.getText())) {
            ToastUtils.showToast("请输入验证码");
            return false;
        }

        return true;
    }


    @OnClick(R.id.ptv_confirm)
    public void onClick() {
        if (!validateInput()) {
            return;
        }

        // When getNetworkType reports 0 the submit is abandoned with a toast and no request is
        // built.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        // 校验完成，提交信息
        ToastUtils.showToast("正在提交..");
        // If no captcha reply has succeeded yet, captchaId is still null when it is added as
        // imageCapchaeId.
        DeviceUtils.buildPostParams().url("http://app2.builder-platform.example/app/supplier/addConsultSupplier.action")
                .addParams("supplier_id", supplierId)
                .addParams("consult_name", mEditName.getText().toString())
                .addParams("consult_phone", mEditPhone.getText().toString())
                .addParams("consult_email", mEditEmail.getText().toString())
                .addParams("consult_content", mEditDescribe.getText().toString())
                .addParams("imageCapchaeId", captchaId)
                .addParams("imgCapcha", mEditInputCode.getText().toString())
                .tag(this.toString()).build().connTimeOut(5000L).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Cancelled calls, such as those dropped by onDestroy or by a captcha refresh in
                // onShow, end without a toast.
                if (!call.isCanceled()) {
                    ToastUtils.showToast("网络异常，请稍后再试");
                }
            }

            @Override
            public void onResponse(String response) {
                Head head = JsonUtils.fromJson(response, Head.class);
                if (head != null && head.head != null) {
                    // The "submitting" toast is cleared only when the reply parses with a head. A
                    // failure then shows msg and fetches a new captcha, and a success opens
                    // ContactSupplierPopup naming the supplier.
                    ToastUtils.cancelToast();
                    Head.HeadEntity bean = head.head;
                    if (!bean.success) {
                        ToastUtils.showToast(bean.msg);
                        onShow();
                    } else {
                       new ContactSupplierPopup(activity, "您的咨询内容已发给" + supplierName + "，会尽快与您联系！感谢您的支持！").show();
                    }
                } else {
                    // An unparsable reply is only logged. The user gets no message, and the
                    // "submitting" toast is left to expire.
                    LogUtils.logLong("服务器没有返回数据 或接口转换错误");
                }
            }
        });
    }
}
