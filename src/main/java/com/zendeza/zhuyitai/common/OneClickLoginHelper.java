/*
 * Runs the carrier one-click login page of the Umeng verify SDK for a LogInActivity and adds
 * WeChat and Weibo buttons for third-party login. configureAuthUi installs the page click
 * listener, a custom XML view whose two buttons start Umeng social authorization, and the page
 * style. A completed authorization stores the user's fields in instance fields and sends them to
 * the platform login endpoint. The response cookie is persisted, then the result either saves the
 * login and closes the page or opens CheckPhoneActivity. releaseAuthListeners clears the SDK
 * listeners and custom views.
 */
package com.zendeza.zhuyitai.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.umverify.UMVerifyHelper;
import com.umeng.umverify.listener.UMAuthUIControlClickListener;
import com.umeng.umverify.view.UMAbstractPnsViewDelegate;
import com.umeng.umverify.view.UMAuthRegisterXmlConfig;
import com.umeng.umverify.view.UMAuthUIConfig;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.LogIn;
import com.zendeza.zhuyitai.ui.CheckPhoneActivity;
import com.zendeza.zhuyitai.ui.LogInActivity;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一键登录辅助类
 */

public class OneClickLoginHelper {

    /**
     * Used only as the tag of the Log.e calls in the page click listener.
     */
    private final String TAG = "全屏竖屏样式";

    public LogInActivity activity;
    public Context appContext;
    public UMVerifyHelper verifyHelper;

    /**
     * The helper passed in must be the SDK instance that shows the login page, since every page
     * call here goes through it.
     */
    public OneClickLoginHelper(LogInActivity activity, UMVerifyHelper helper) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
        verifyHelper = helper;
    }

    /**
     * State shared across one login attempt: onComplete writes these fields, then
     * requestPlatformLogin and handleLoginResponse read them, and each new authorization
     * overwrites them.
     */
    private String sysId;
    private String sysType;
    private String nickName;
    private String headPic;
    private String accessToken;
    private String openId;

    /**
     * Reads the cookie kept under the login URL key and persists it as the "cookie" config string
     * only when one exists, so a missing cookie leaves the earlier stored value in place.
     */
    private void saveCookie() {
        String CookieString = BaseApplication.cookies.get("https://app2.app-service.example/app/platform/platformLogin.action");
        if (CookieString != null) {
            LogUtils.logLong("cookie: ----------- \n" + "saved");
            PrefsUtils.putConfigString(appContext, "cookie", CookieString);
        }
    }


    public void dispose() {

    }

    /**
     * 设置第三方按钮（授权）
     */
    private void setupThirdPartyButtons(View wxBtn, View wbBtn) {
        // 获取umeng api
        UMShareAPI shareAPI = UMShareAPI.get(activity);
        // 第三方授权监听
        UMAuthListener authListener = new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // These four keys are read for both platforms; a key absent from the map yields
                // null, which is then sent as a request parameter.
                sysId = data.get("uid");
                nickName = data.get("name");
                headPic = data.get("iconurl");
                accessToken = data.get("accessToken");

                // WeChat maps to sysType "1" with its separate openid value; any other platform,
                // here only Weibo, maps to "2" and reuses the uid as openId.
                if (platform == SHARE_MEDIA.WEIXIN) {
                    sysType = "1";
                    openId = data.get("openid");
                } else {
                    sysType = "2";
                    openId = sysId;
                }

                Toast.makeText(appContext, "授权成功", Toast.LENGTH_SHORT).show();
                // The login request starts only after a successful authorization, using the fields
                // just set.
                requestPlatformLogin();
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // No request is sent on error or cancel, so fields from any earlier authorization
                // stay set but unused.
                LogUtils.logLong("授权失败：" + t.getMessage());
                Toast.makeText(appContext, "授权失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                Toast.makeText(appContext, "授权取消", Toast.LENGTH_SHORT).show();
            }
        };
        // 微博按钮
        wbBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons share one listener, so the platform argument passed back to it is
                // what tells Weibo from WeChat.
                shareAPI.getPlatformInfo(activity, SHARE_MEDIA.SINA, authListener);
            }
        });
        // 微信
        wxBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, authListener);
            }
        });
    }

    /**
     * 处理登录返回
     */
    private void handleLoginResponse(String result) {
        // Four outcomes: unparsable JSON or no head gives a generic toast; success false shows the
        // server's message; code 200 is a registered user; any other code with success true is
        // treated as unregistered.
        LogIn login = JsonUtils.fromJson(result, LogIn.class);
        if (login == null || login.head == null) {
            ToastUtils.showToast("服务器繁忙，请重试");
            return;
        }

        if (!login.head.success) {
            ToastUtils.showToast(login.head.msg);
            return;
        }

        if ((login.head.code == 200)) {
            // 已注册
            UserUtils.saveLoginInfo(appContext, login.body);
            // Login info is saved before the page closes and listeners are cleared; onLoginSuccess
            // then runs 100 ms later on the looper of the calling thread, so this callback must
            // run on a thread with a looper.
            verifyHelper.quitLoginPage();
            releaseAuthListeners();
            // 延迟退出
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    activity.onLoginSuccess();
                }
            }, 100);
        } else {
            // 未注册
            Intent intent = new Intent(activity, CheckPhoneActivity.class);
            // Only the type, id, nickname and avatar are passed on; accessToken and openId are not
            // forwarded to CheckPhoneActivity.
            intent.putExtra("sysType", sysType);
            intent.putExtra("sysId", sysId);
            intent.putExtra("nickName", nickName);
            intent.putExtra("headPic", headPic);
            activity.startActivity(intent);
        }
    }

    /**
     * 第三方平台登录（请求）
     */
    private void requestPlatformLogin() {
        // 基本检查
        if (CommonUtils.getNetworkType(appContext) == 0) {
            // A network type of 0 is taken as no connection, and the request is skipped.
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        // Sends the fields from the last authorization as GET parameters, with the User-Agent from
        // prefs (default "okhttp/3.2.0") and a 5000 ms connect timeout.
        DeviceUtils.buildGetParams()
                .url("https://app2.app-service.example/app/platform/platformLogin.action")
                .tag("login_activity_tag")
                .addHeader("User-Agent", PrefsUtils.getConfigString(appContext, "user_agent", "okhttp/3.2.0"))
                .addParams("sysId", sysId)
                .addParams("sysType", sysType)
                .addParams("accessToken", accessToken)
                .addParams("openId", openId)
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {
                    @Override
                    public void onResponse(String result) {
                        // 保存cookie
                        saveCookie();
                        // 处理结果
                        handleLoginResponse(result);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        // Error handling is left entirely to LoginCheckCallback.
                        super.onError(call, e);
                    }
                });


    }

    /**
     * 对授权页面进行配置
     * 包含授权页面的UI配置和自定义控件的配置
     */
    public void configureAuthUi() {
        // 设置授权页面的监听器，监听页面动作及点击事件
        verifyHelper.setUIClickListener(new UMAuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonObj) {
                // code状态码
                // jsonObj参数在特定的事件中会返回，列如checkbox发生改变、协议内容等
                try {
                    // An empty jsonObj leaves jsonOBj null, which is why every case below checks
                    // for null before reading it.
                    LogUtils.logLong("------------code:" + code + ",   json:" + jsonObj);
                    JSONObject jsonOBj = null;
                    if (!TextUtils.isEmpty(jsonObj)) {
                        jsonOBj = new JSONObject(jsonObj);
                    }

                    // Codes: 700003 checkbox change, 700002 login button tap, 700004 agreement
                    // link tap, 700001 switch to another login method, 700000 back button; any
                    // other code is ignored.
                    switch (code) {
                        case "700003":
                            // jsonobj返回checkBox状态，json示例: {"isChecked":true}
                            if (jsonOBj != null) {
                                Log.e(TAG, "checkbox状态变为" + jsonOBj.getBoolean("isChecked"));
                            }
                            break;
                        case "700002":
                            // 点击登录按钮时未勾选协议则提示
                            if (jsonOBj != null && !jsonOBj.getBoolean("isChecked")) {
                                ToastUtils.showToast("同意服务条款才可以登录");
                            }
                            break;
                        case "700004":
                            if (jsonOBj != null) {
                                Log.e(TAG, "点击协议，name: " + jsonOBj.getString("name") + ", url: " + jsonOBj.getString("url"));
                            }
                            break;
                        case "700001":
                            Log.e(TAG, "点击了授权页默认切换其他登录方式");
                            break;
                        case "700000":
                            LogUtils.logLong("点击了授权页默认返回按钮");
                            // The back button both closes the SDK page and finishes the hosting
                            // activity, leaving the login flow entirely.
                            verifyHelper.quitLoginPage();
                            activity.finish();
                            break;
                    }
                } catch (JSONException e) {

                }
            }
        });

        // 设置页面上的第三方登录控件
        verifyHelper.removeAuthRegisterXmlConfig();
        // Both kinds of custom config are removed before adding the XML view, so calling
        // configureAuthUi again replaces the view instead of stacking a second copy.
        verifyHelper.removeAuthRegisterViewConfig();
        verifyHelper.addAuthRegisterXmlConfig(new UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.layout_verify_other_login, new UMAbstractPnsViewDelegate() {
                    @Override
                    public void onViewCreated(View view) {

                        // Looked up through the delegate, which searches the inflated
                        // layout_verify_other_login view rather than the activity.
                        View wxBtn = findViewById(R.id.iv_weixin);
                        View wbBtn = findViewById(R.id.iv_weibo);

                        setupThirdPartyButtons(wxBtn, wbBtn);
                    }
                })
                .build());


        //自定义授权页面样式
        int orientation;
        // Only API 26 exactly follows the underlying page's orientation; every other level gets
        // sensor portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            //安卓8.0上不固定方向，跟随下层页面
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            //其他版本为竖屏，可随传感器翻转
            orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }

        //运营商标识和描述
        String carrier;
        // Unknown or null carrier names fall to the default label; equals on the literal keeps a
        // null name from throwing.
        String currentCarrierName = verifyHelper.getCurrentCarrierName();
        if ("CMCC".equals(currentCarrierName)) {
            carrier = "中国移动";
        } else if ("CTCC".equals(currentCarrierName)) {
            carrier = "中国电信";
        } else if ("CUCC".equals(currentCarrierName)) {
            carrier = "中国联通";
        } else {
            carrier = "友盟+";
        }
        // The slogan embeds the carrier label chosen above, e.g. "中国移动提供认证服务，首次登录会自动创建新账号" for
        // CMCC.
        UMAuthUIConfig mConfig = new UMAuthUIConfig.Builder()
                //设置状态栏颜色
                .setStatusBarColor(0xffbdbdbd)
                //设置状态栏字体颜色是否为黑色
                .setLightColor(false)
                //导航栏颜色、标题及返回按钮
                .setNavColor(Color.WHITE)
                .setNavText("登录")
                .setNavTextColor(0xff212121)
                .setWebNavColor(0xff1E88E5)
                .setNavReturnImgPath("icon_close")//左上角关闭按钮
                .setWebNavTextColor(Color.WHITE)
                .setWebNavTextSize(20)
                .setWebNavReturnImgPath("ic_white_clear")//左上角返回按钮
                /*
                  logo图片
                 */
                .setLogoImgPath("logo_login")//logo图片
                .setLogoWidth(148)
                .setLogoHeight(43)
                .setSloganOffsetY(220) //标语栏Y坐标
                .setSloganText(carrier + "提供认证服务，首次登录会自动创建新账号")
                .setSloganTextSize(12)
                /*
                   手机号描述信息
                 */
                .setNumFieldOffsetY(172)//手机号码栏Y坐标
                .setNumberSize(16)//手机号字体大小
                .setLogBtnText("本机号码一键登录")
                .setLogBtnMarginLeftAndRight(15)//登录按钮左右边距
                .setLogBtnBackgroundPath("button_blue_selector")
                /*
                  自定义隐私栏
                 */
                .setAppPrivacyOne("隐私协议", "http://res.app-service.example/static/argument/yinsi/index_app.html")
                .setAppPrivacyColor(Color.GRAY, Color.parseColor("#1E88E5"))
                /*
                  切换账号
                 */
                .setSwitchAccHidden(false)//是否隐藏切换其他登录按钮
                .setSwitchAccText("其他号码登录")//设置切换其他登录按钮的文字
                .setSwitchAccTextColor(Color.parseColor("#1E88E5"))

                .setLogBtnToastHidden(true)  //隐藏默认的toast
                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                // 设置授权页面背景颜色
                .setPageBackgroundPath("page_background_color")

                .setScreenOrientation(orientation)
                .create();
        // The style takes effect only once applied here, so configureAuthUi must run before the
        // page is shown.
        verifyHelper.setAuthUIConfig(mConfig);
    }


    // 释放授权监听器
    public void releaseAuthListeners() {
        // Clears both listeners and both custom view configs; after this, configureAuthUi must run
        // again before the page shows the third-party buttons or reacts to clicks.
        verifyHelper.setAuthListener(null);
        verifyHelper.setUIClickListener(null);
        //授权页控件移除
        verifyHelper.removeAuthRegisterViewConfig();
        verifyHelper.removeAuthRegisterXmlConfig();
    }
}
