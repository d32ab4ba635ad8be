/*
 * Screen where a supplier enters a contact name, phone, email, an image captcha answer and a
 * consultation text, then posts them to the server. On creation it requests a captcha image, whose
 * id is kept in captchaId. It also loads a QR code image that can be long-pressed to offer saving
 * it. Submitting validates the fields and sends them with the stored captchaId: success opens the
 * success screen and closes this one, while a server rejection shows the message and fetches a new
 * captcha. Every request carries the activity's toString() as its tag, so all of them can be
 * cancelled together, which onDestroy does.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import cn.bingoogolapple.photopicker.util.BGAPhotoPickerUtil;
import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.AuthCode;
import com.zendeza.zhuyitai.bean.Head;
import com.zendeza.zhuyitai.bean.Portrait;
import com.zendeza.zhuyitai.common.NickNameDialogs;
import com.zendeza.zhuyitai.util.VibratorUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.RegexUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import okhttp3.Call;

public class SupplierDemandPublishActivity extends BaseActivity {

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_email)
    EditText editEmail;
    @BindView(R.id.edit_input_code)
    EditText editInputCode;
    @BindView(R.id.sdv_auth_code)
    SimpleDraweeView mSdvAuthCode;
    @BindView(R.id.edit_consult)
    EditText editConsult;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.ptv_confirm)
    PFLightTextView ptvConfirm;
    @BindView(R.id.image_qr_code)
    BGAImageView imageQrCode;

    /**
     * Builder for the latest captcha request; it is only tested against null to decide whether
     * pending tagged requests must be cancelled before a new captcha is fetched.
     */
    private PostFormBuilder captchaCall;
    /**
     * Id returned with the current captcha image and sent with the submission alongside the typed
     * code; it is replaced each time a captcha loads successfully.
     */
    private String captchaId;
    /**
     * Url of the QR image that was last long-pressed, kept so the permission result for request
     * 203 can still save it after the user answers the prompt.
     */
    private String qrCodeUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_demand_publish;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    /**
     * Checks the fields in screen order and stops at the first problem, showing a single toast, so
     * an empty phone is reported alone even when the email is also empty. Emptiness is tested
     * before the regex, so the format toasts only appear for non-empty text; only phone and email
     * are format-checked.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(editName.getText())) {
            ToastUtils.showToast("请填写联系人");
            return false;
        } else if (TextUtils.isEmpty(editPhone.getText())) {
            ToastUtils.showToast("请填写手机号");
            return false;
        } else if (!RegexUtils.isPhoneNumber(editPhone.getText().toString())) {
            ToastUtils.showToast("请填写正确的手机号");
            return false;
        } else if (TextUtils.isEmpty(editEmail.getText())) {
            ToastUtils.showToast("请输入邮箱");
            return false;
        } else if (!RegexUtils.isEmail(editEmail.getText().toString())) {
            ToastUtils.showToast("请输入正确的邮箱");
            return false;
        } else if (TextUtils.isEmpty(editInputCode.getText())) {
            ToastUtils.showToast("请输入验证码");
            return false;
        } else if (TextUtils.isEmpty(editConsult.getText())) {
            ToastUtils.showToast("请填写咨询内容");
            return false;
        }
        return true;
    }

    /**
     * 加载需求页的二维码
     */
    private void loadDemandCustomer() {
        // Network type 0 is treated as no connection, and the request is skipped entirely; since
        // this method is only called from onCreate, the QR image then stays empty for the life of
        // the screen.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        String url = "http://app.example/app/supplier/xq/getDemandCustomer.action";
        // The toString() tag lets onDestroy cancel this call, and so does onShow when it replaces
        // an earlier captcha request; connTimeOut(5000L) bounds the connect phase.
        DeviceUtils.buildPostParams().url(url)
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // A cancelled call comes from cancelTag, for example when the screen is
                        // destroyed, so no error toast is shown for it.
                        if (!call.isCanceled()) {
                            ToastUtils.showToast("网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        LogUtils.logLong(response);
                        Portrait demand = JsonUtils.fromJson(response, Portrait.class);
                        // A body that cannot be parsed, or that has no head, is only logged; the
                        // user sees nothing and the waiting toast is not cancelled.
                        if (demand == null || demand.head == null) {
                            LogUtils.logLong("服务器没有返回数据 或接口转换错误");
                            return;
                        }
                        ToastUtils.cancelToast(); // 收到响应，取消提示
                        Portrait.HeadEntity head = demand.head;
                        // On success, body is used directly as the image url. On failure, the
                        // server message is shown and a fresh captcha is requested through onShow.
                        if (head.success) {
                            showQrCode(imageQrCode, demand.body);
                        } else {
                            ToastUtils.showToast(head.msg);
                            onShow();
                        }
                    }
                });
    }

    /**
     * The long-press handler is attached before the image load starts. A long press vibrates,
     * records url in qrCodeUrl for a later permission result, and opens the save dialog; returning
     * true consumes the event so no click follows.
     */
    private void showQrCode(BGAImageView imageView, final String url) {
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                VibratorUtils.vibrate2(activity, 36L);
                qrCodeUrl = url;
                NickNameDialogs.showSavePictureDialog(activity, url);
                return true;
            }
        });
        BGAImage.displayImage(activity, imageView, url, 0, 0, BGAPhotoPickerUtil.getScreenWidth(activity), BGAPhotoPickerUtil.getScreenHeight(activity), null);
    }

    /**
     * 发布请求验证码
     */
    @Override
    public void onShow() {
        // If an earlier captcha request exists, cancelTag drops every pending call with this
        // activity's tag, not only the captcha one, so a QR or submit request still in flight is
        // cancelled as well.
        if (captchaCall != null) {
            captchaCall = null;
            com.zhy.http.okhttp.OkHttpUtils.getInstance().cancelTag(toString());
        }
        // A new builder is created on every call, so tapping the captcha image or getting a
        // rejected submission always fetches a fresh image and id.
        captchaCall = DeviceUtils.buildPostParams();
        String url = "http://app.example/app/imgCaptcha/getRandImg.action";
        captchaCall.url(url)
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToastUtils.showToast("网络异常，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response) {
                        // A null response returns silently, and a response missing head or body
                        // only shows a toast; either way the previous captchaId and image stay in
                        // place.
                        if (response == null) {
                            return;
                        }
                        AuthCode authCode = JsonUtils.fromJson(response, AuthCode.class);
                        if (authCode == null || authCode.head == null || authCode.body == null) {
                            ToastUtils.showToast("网络异常，请检查网络后重试");
                            return;
                        }
                        AuthCode.HeadBean head = authCode.head;
                        if (head.success) {
                            AuthCode.BodyBean body = authCode.body;
                            // captchaId and the image are updated in the same step, which keeps
                            // the id sent on submit in step with the picture the user is reading.
                            captchaId = body.imageCapchaeId;
                            mSdvAuthCode.setImageURI(authCode.body.imgUrl);
                        } else {
                            ToastUtils.showToast(head.msg);
                        }
                    }
                });
    }

    @OnClick(R.id.ptv_confirm)
    public void onClick() { // 点击提交
        // Validation runs before the network check, so an offline user sees field errors first.
        if (!validateInput()) {
            return;
        }
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        // When nothing is stored, a fixed placeholder token and an empty userId are used, and the
        // request is still sent with them.
        String token = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无");
        String userId = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_id", "");
        // This toast stays up until a parsed response cancels it; if parsing fails it is simply
        // left to expire.
        ToastUtils.showToast("正在提交..");
        String subPhone = editPhone.getText().toString();
        String url = "http://app.example/app/supplier/xq/publishXq.action";
        // Each field is added as a request parameter. captchaId comes from the last successful
        // captcha load, and imgCapcha carries the code the user typed.
        DeviceUtils.buildGetParams().url(url)
                .addParams("token", token)
                .addParams("userId", userId)
                .addParams("consultName", editName.getText().toString())
                .addParams("consultPhone", subPhone)
                .addParams("consultEmail", editEmail.getText().toString())
                .addParams("consultContent", editConsult.getText().toString())
                .addParams("imageCapchaeId", captchaId)
                .addParams("imgCapcha", editInputCode.getText().toString())
                .tag(toString())
                .build()
                .connTimeOut(5000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        if (!call.isCanceled()) {
                            ToastUtils.showToast("网络异常，请稍后再试");
                        }
                    }

                    @Override
                    public void onResponse(String response) {
                        Head head = JsonUtils.fromJson(response, Head.class);
                        if (head == null || head.head == null) {
                            LogUtils.logLong("服务器没有返回数据 或接口转换错误");
                            return;
                        }
                        ToastUtils.cancelToast(); // 收到响应，取消提示
                        Head.HeadEntity bean = head.head;
                        // On success, the success screen is started and this one finishes, so Back
                        // from there does not return to the filled form. Any rejection, including
                        // a wrong code, shows the server message and reloads the captcha, so the
                        // next attempt uses a new id.
                        if (bean.success) {
                            Intent intent = new Intent(activity, SupplierDemandPublishSuccessActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showToast(bean.msg);
                            onShow();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The captcha is requested before the QR load. Because captchaCall is still null at this
        // point, this first call cancels nothing, and the QR request started below runs alongside
        // it.
        onShow();
        // Tapping the captcha image fetches a new one.
        mSdvAuthCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShow();
            }
        });
        loadDemandCustomer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request tagged with this activity, so callbacks from pending requests do
        // not act on a finished screen.
        com.zhy.http.okhttp.OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only codes 201 and 203 are handled here; all other codes go to the base class. Both
        // cases look only at the first result and do nothing when grantResults is empty, which
        // Android reports when the request is interrupted.
        switch (requestCode) {
            case 201: // 申请存储卡写权限的回调
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    DialogUtils.showSimpleDialog(activity, "提示", "您未同意授予应用读写存储的权限，这可能会导致分享功能出现问题", "确定");
                }
                break;
            case 203:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { // 允许保存图片到外存
                    // Saves the url recorded by the last long press on the QR image.
                    ImageLoader.saveImage(qrCodeUrl);
                } else { // 禁止保存图片到外存
                    ToastUtils.showToast("抱歉，您未授予应用读取存储空间的权限，无法保存照片");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds no items, but returns true so the options menu stays enabled.
        return true;
    }
}
