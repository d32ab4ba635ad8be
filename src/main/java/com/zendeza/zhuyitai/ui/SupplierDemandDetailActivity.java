/*
 * Shows one supplier purchase demand, looked up by its consultId, and lets the viewer share it or
 * ask to contact the requester. onCreate reads the extras, shows the loading state and calls
 * onShow, which posts the id with the stored token and user id. bindDemandDetail then parses the
 * reply and fills the views. When isSelf is false, the requester's name and phone are masked, the
 * email is hidden and the contact button runs checkUserInfoAndContact. That either opens a
 * ContactDialog or sends the user to CompleteDemandUserInfoActivity. When isSelf is true the full
 * details show and the button is hidden.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.zhy.http.okhttp.callback.StringCallback;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.SupplierDemandDetail;
import com.zendeza.zhuyitai.bean.UserInfoComplete;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DateUtils2;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.ContactDialog;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SeeWechatPopup;

import okhttp3.Call;

public class SupplierDemandDetailActivity extends BaseActivity {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.action_menu_view)
    ActionMenuView actionMenuView;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.color_line)
    ImageView colorLine;
    @BindView(R.id.layout_all)
    RelativeLayout layoutAll;
    @BindView(R.id.text_name)
    PFLightTextView textName;
    @BindView(R.id.text_phone)
    PFLightTextView textPhone;
    @BindView(R.id.text_email)
    PFLightTextView textEmail;
    @BindView(R.id.text_state)
    PFLightTextView textState;
    @BindView(R.id.text_content)
    PFLightTextView textContent;
    @BindView(R.id.text_time)
    PFLightTextView textTime;
    @BindView(R.id.btn_contact)
    PFLightTextView btnContact;

    /**
     * Demand id from the Intent. It is sent with both the detail request and the contact check,
     * and passed on to CompleteDemandUserInfoActivity.
     */
    private String consultId;

    private SeeWechatPopup wechatPopup;
    /**
     * Read only in the 203 permission branch, where an empty path skips the save.
     */
    private String imagePath;
    /**
     * Defaults to false, so start, which sets no isSelf extra, always gives the masked view. Only
     * startSelf can pass true.
     */
    private boolean isSelf = false;

    /**
     * @param context
     * @param consultId 需求ID
     */
    public static void start(Context context, String consultId) {
        Intent intent = new Intent(context, SupplierDemandDetailActivity.class);
        intent.putExtra("consultId", consultId);
        context.startActivity(intent);
    }

    /**
     * Same as start but also passes isSelf. A true value shows the requester's full name, phone
     * and email and hides the contact button.
     */
    public static void startSelf(Context context, String consultId, boolean isSelf) {
        Intent intent = new Intent(context, SupplierDemandDetailActivity.class);
        intent.putExtra("consultId", consultId);
        intent.putExtra("isSelf", isSelf);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning false means no options menu is displayed.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_supplier_demand_detail;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        consultId = getIntent().getStringExtra("consultId");
        isSelf = getIntent().getBooleanExtra("isSelf", false);

        // Loading is made visible and the no-network view hidden before the first fetch. onShow
        // and its callbacks switch between them when the device is offline or the request fails.
        showLoading();
        setLoadingVisible(true);
        showNoNetwork();
        setNoNetworkVisible(false);
        onShow();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request codes 201 and 203 are handled here; any other code goes to BaseActivity.
        // Only the first result is examined.
        switch (requestCode) {
            case 201:
                // For 201 a denial only brings up a warning dialog. A grant, or an empty result
                // array, does nothing.
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    DialogUtils.showSimpleDialog(activity, "提示", "您未同意授予应用读写存储的权限，这可能会导致分享功能出现问题", "确定");
                }
                break;
            case 203:
                // For 203 an empty grantResults array counts as a denial and shows the toast. A
                // grant saves imagePath only when it is set.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (!TextUtils.isEmpty(imagePath)) {
                        ImageLoader.saveImage(imagePath);
                    }
                } else {
                    ToastUtils.showToast("抱歉，您未授予应用读取存储空间的权限，无法保存照片");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onShow() {
        // When offline, no request is sent: loading is hidden and the no-network view is shown
        // straight away.
        if (CommonUtils.getNetworkType(this) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            setLoadingVisible(false);
            setNoNetworkVisible(true);
            return;
        }

        // Missing preferences fall back to a placeholder token and an empty user id, so a
        // logged-out viewer still sends the request.
        String token = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无");
        String userId = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_id", "");

        DeviceUtils.buildPostParams()
                .url("http://app2.builder-platform.example/app/supplier/xq/xqDetail.action")
                .addParams("token", token)
                .addParams("userId", userId)
                .addParams("consultId", consultId)
                .tag(this.toString())
                .build().connTimeOut(5000L).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e) {
                // Any failure, cancellation included, swaps the loading view for the no-network
                // view.
                setLoadingVisible(false);
                setNoNetworkVisible(true);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.logLong(response);
                // Loading is hidden before parsing, so a bad reply leaves only the toast from
                // bindDemandDetail on screen.
                setLoadingVisible(false);
                bindDemandDetail(response);
            }
        });
    }

    /**
     * A successful bind returns early, so the trailing toast shows only when parsing fails or head
     * or body is missing. A head with success false shows its own msg instead.
     */
    private void bindDemandDetail(String response) {
        SupplierDemandDetail demandDetail = JsonUtils.fromJson(response, SupplierDemandDetail.class);
        if (null != demandDetail && null != demandDetail.head && null != demandDetail.body) {
            if (!demandDetail.head.success) {
                ToastUtils.showToast(demandDetail.head.msg);
                return;
            } else {
                if (!isSelf) {
                    StringBuilder builder = new StringBuilder();
                    if (!TextUtils.isEmpty(demandDetail.body.consultName)) {
                        // Keeps the first character and puts one asterisk in place of each of the
                        // rest. For example, "Abcd" becomes "A***", and an empty name becomes "*".
                        builder = new StringBuilder(demandDetail.body.consultName.substring(0, 1));
                        for (int i = 1; i < demandDetail.body.consultName.length(); i++) {
                            builder.append("*");
                        }
                    } else {
                        builder.append("*");
                    }
                    textName.setText(builder.toString());
                    String string;
                    if (!TextUtils.isEmpty(demandDetail.body.consultPhone)) {
                        // Only an 11-character phone keeps its first 3 and last 4 characters:
                        // "12345678901" becomes "123 **** 8901". Any other length, or an empty
                        // phone, shows "****".
                        if (demandDetail.body.consultPhone.length() == 11) {
                            string = demandDetail.body.consultPhone.substring(0, 3) + " **** " + demandDetail.body.consultPhone.substring(7, 11);
                        } else {
                            string = "****";
                        }
                    } else {
                        string = "****";
                    }
                    textPhone.setText(string);
                    textEmail.setVisibility(View.GONE);
                    btnContact.setVisibility(View.VISIBLE);
                    // This button is the only way checkUserInfoAndContact is reached, and it
                    // exists only in the masked view.
                    btnContact.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            checkUserInfoAndContact();
                        }
                    });
                } else {
                    textName.setText(demandDetail.body.consultName);//正常显示
                    textPhone.setText(demandDetail.body.consultPhone);//正常显示
                    textEmail.setVisibility(View.VISIBLE);
                    textEmail.setText(demandDetail.body.consultEmail);//正常显示
                    btnContact.setVisibility(View.GONE);
                }
                textTime.setText(DateUtils2.formatDate(demandDetail.body.createDate));//正常显示

                // Any status outside the four listed values hides the label, so it shows no text
                // for unknown states.
                textState.setVisibility(View.VISIBLE);
                //采购状态（0待审核  1进行中  2已完成  3未通过）
                if (demandDetail.body.demandStatus == 1) {
                    textState.setText("进行中");
                    textState.setBackgroundResource(R.drawable.supplier_demand_state_jxz);
                } else if (demandDetail.body.demandStatus == 2) {
                    textState.setText("已完成");
                    textState.setBackgroundResource(R.drawable.supplier_demand_state_ywc);
                } else if (demandDetail.body.demandStatus == 0) {
                    textState.setText("待审核");
                    textState.setBackgroundResource(R.drawable.supplier_demand_state_dsh);
                } else if (demandDetail.body.demandStatus == 3) {
                    textState.setText("未通过");
                    textState.setBackgroundResource(R.drawable.supplier_demand_state_wtg);
                } else {
                    textState.setVisibility(View.GONE);
                }
                String content;
                // Prefers consultContentEdit over consultContent, and falls back to a placeholder
                // when both are empty.
                if (!TextUtils.isEmpty(demandDetail.body.consultContentEdit)) {//咨询内容
                    content = demandDetail.body.consultContentEdit;
                } else if (!TextUtils.isEmpty(demandDetail.body.consultContent)) {
                    content = demandDetail.body.consultContent;
                } else {
                    content = "无";
                }
                String showText = "咨询内容：" + content;
                SpannableStringBuilder builder = new SpannableStringBuilder(showText);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.textCyan));
                // The span covers indices 0 to 4, exactly the five-character label prefix, so only
                // the label is tinted and the content keeps the default color.
                builder.setSpan(colorSpan, 0, 5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//给标题设置字体颜色
                textContent.setText(builder);//正常显示

                //H5分享地址
                String h5Url = demandDetail.body.h5Url;
                if (" 无".equals(content)) {
                    content = "";
                }
                // The final copy is captured by the share listener and used as the share
                // description.
                final String finalContent = content;
                // The share icon is only ever made visible here. With no h5Url it keeps the
                // visibility the layout gives it.
                if (!TextUtils.isEmpty(h5Url)) {
                    ivShare.setVisibility(View.VISIBLE);
                    ivShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 分享
                            AppActionUtils.showShareBoard(activity, h5Url, "", "医院建设行业采购需求", finalContent);
                        }
                    });
                }
                // Returning here skips the generic error toast below.
                return;
            }
        }
        ToastUtils.showToast("网络异常，请稍后重试");
    }

    /**
     * 校验登录和用户信息后联系需求方
     */
    private void checkUserInfoAndContact() {
        //点击登录校验登录
        if (!UserUtils.checkLogin(activity)) return;

        //检测网络可用
        if (CommonUtils.getNetworkType(activity) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        // These are the same preference keys and defaults onShow uses, read through the activity
        // context.
        String userId = PrefsUtils.getConfigString(activity, "user_id", "");
        String token = PrefsUtils.getConfigString(activity, "user_token", "暂无");

        //请求检测完善信息接口
        DeviceUtils.buildPostParams()
                .url("http://app2.builder-platform.example/app/supplier/xq/checkUserIsPerfcetInfo.action")
                .addParams("userId", userId)
                .addParams("token", token)
                .addParams("consultId", consultId)
                .build()
                .connTimeOut(5000L).execute(new LoginCheckCallback() {

            @Override
            public void onError(Call call, Exception e) {
                // Error handling is left entirely to LoginCheckCallback.
                super.onError(call, e);
            }

            @Override
            public void onResponse(String response) {
                LogUtils.logLong(response);
                // The base LoginCheckCallback receives the raw reply before it is parsed here.
                super.onResponse(response);
                UserInfoComplete userInfoComplete = JsonUtils.fromJson(response, UserInfoComplete.class);
                if (null != userInfoComplete && null != userInfoComplete.head) {
                    if (!userInfoComplete.head.success) {
                        ToastUtils.showToast(userInfoComplete.head.msg);
                        return;
                    } else {
                        // body is read only after head reports success. An isPerfectInfo of 1
                        // opens a ContactDialog with the returned email; any other value opens the
                        // profile completion screen.
                        if (userInfoComplete.body.isPerfectInfo == 1) {
                            // 显示邮箱弹框
                            new ContactDialog(activity, userInfoComplete.body.email).show();
                        } else {
                            // 跳完善用户信息界面
                            Intent intent = new Intent(activity, CompleteDemandUserInfoActivity.class);
                            // The server's user object and this consultId are handed over so the
                            // completion screen works on the same demand.
                            intent.putExtra("complete_user_info", userInfoComplete.body.user);
                            intent.putExtra("consultId", consultId);
                            activity.startActivity(intent);
                        }
                        // Both success branches return here, so the busy toast below is skipped.
                        return;
                    }
                }
                // Reached when the reply cannot be parsed or has no head.
                ToastUtils.showToast("服务器繁忙，请重试");
            }
        });
    }

}
