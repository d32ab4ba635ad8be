/*
 * Builds the account-security screen: it shows the masked phone number and the linked WeChat and
 * Weibo nicknames from saved preferences, and sends taps to password change, phone verification,
 * account deletion, or linking and unlinking a third-party account. Linking runs from onClick
 * through UMShareAPI.getPlatformInfo to authListener.onComplete, which fills the thirdParty*
 * fields and platformType, then to bindThirdPartyAccount, which sends them with userId and on
 * success saves them to preferences and the item text. Deletion runs from a confirm dialog to a
 * POST, and on success wipes the local session, clears cookies and returns to MainActivity.
 * initAuthListener must run in onCreate before any tap, and onActivityResult must forward results
 * so the authorization callback fires.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.LogIn;
import com.zendeza.zhuyitai.bean.eventbus.IsExit;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.CustomItem_Mine;
import com.zendeza.zhuyitai.view.UnbindDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

import okhttp3.Call;

public class AccountSafeActivity extends BaseActivity {

    @BindView(R.id.item_phone_num)
    CustomItem_Mine itemPhoneNum;
    @BindView(R.id.item_delete_account)
    CustomItem_Mine itemDeleteAccount;

    @BindView(R.id.item_weixin)
    CustomItem_Mine mItemWeixin;
    @BindView(R.id.item_weibo)
    CustomItem_Mine mItemWeibo;

    /**
     * Loaded from preferences in onCreate, replaced after a successful bind, and passed to
     * UnbindDialog; they stay empty strings when nothing was ever linked.
     */
    private String weixinId;
    private String weiboId;
    private String phoneNum;
    /**
     * Read once in onCreate and sent with the bind request and to UnbindDialog;
     * confirmDeleteAccount reads user_id again into a local of the same name.
     */
    private String userId;

    // 第三方登录相关参数
    private UMShareAPI shareApi;// 分享api处理的对象
    private UMAuthListener authListener;// 授权监听器
    /**
     * Set by authListener.onComplete just before bindThirdPartyAccount reads them, so they always
     * hold the latest authorization.
     */
    private String thirdPartyUid;// 第三方帐号id
    private String thirdPartyNick;// 第三方帐号昵称
    private String thirdPartyHeadPic;
    private String openId;// 第三方Id
    private String accessToken;
    /**
     * onComplete sets "1" for WEIXIN and "2" for every other platform; this screen only requests
     * WEIXIN and SINA.
     */
    private String platformType;// 1 微信 2 微博

    /**
     * Before Lollipop a CookieSyncManager must exist before CookieManager is used, and sync()
     * writes the change to disk; from Lollipop on, flush() does that. Session cookies are removed
     * first, then all cookies.
     */
    public void clearCookies() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Only the positive button reaches this callback; the network check runs after the user
     * confirms, so going offline just shows a toast and sends nothing.
     */
    private void confirmDeleteAccount() {
        DialogUtils.showOptionalConfirmDialog(context, "提示", "确定要注销账号吗？注销后账号数据将无法恢复！", "确定", "取消", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                // 检查网络是否可用
                if (CommonUtils.getNetworkType(context) == 0) {
                    ToastUtils.showToast("网络不可用，请检查您的网络设置");
                    return;
                }

                // Token and user id are read fresh from preferences instead of from fields, so the
                // request uses whatever session is stored at confirm time.
                String token = PrefsUtils.getConfigString(context, "user_token", "");
                String userId = PrefsUtils.getConfigString(context, "user_id", "");
                // 显示进度指示
                ToastUtils.showToast("正在注销..");
                // 提交参数到服务器
                DeviceUtils.buildPostParams()
                        .url("https://app.example/app/user/delete.action")
                        .tag(AccountSafeActivity.this.toString())
                        .addParams("token", token)
                        .addParams("userId", userId)
                        .build()
                        .connTimeOut(5000)
                        .execute(new LoginCheckCallback() {

                            @Override
                            public void onError(Call call, Exception e) {
                                super.onError(call, e);
                            }

                            @Override
                            public void onResponse(String response) {
                                LogUtils.logLong(response);
                                // If the body cannot be parsed or has no head, nothing happens and
                                // no toast is shown; otherwise the server message is shown whether
                                // or not it succeeded.
                                LogIn registerBean = JsonUtils.fromJson(response, LogIn.class);
                                if (registerBean != null) {
                                    LogIn.HeadEntity head = registerBean.head;
                                    if (head != null) {
                                        // 提示语
                                        ToastUtils.showToast(head.msg);
                                        if (!head.success) {
                                            return;
                                        }
                                        // Only on success: the push alias is unbound, stored user
                                        // data and cookies are cleared, IsExit is broadcast, and
                                        // MainActivity opens on the main tab with log_out set to
                                        // true.
                                        UserUtils.unbindPushAlias(context);
                                        UserUtils.clearUserData(context);
                                        // 清除Cookie
                                        clearCookies();
                                        EventBus.getDefault().post(new IsExit());
                                        Intent intent = new Intent(context, MainActivity.class);
                                        intent.putExtra("main_activity_checked", R.id.tab_main);
                                        intent.putExtra("log_out", true);
                                        // CLEAR_TOP removes every activity above an existing
                                        // MainActivity in the task, and finish() also closes this
                                        // screen if MainActivity was not below it.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        finish();
                                    }
                                }
                            }
                        });
            }
        });
    }

    /**
     * 第三方授权成功后绑定帐号
     */
    private void bindThirdPartyAccount() {
        // 检查网络是否可用
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }
        // 提交参数到服务器
        DeviceUtils.buildGetParams()
                .url("http://app.example/app/platform/addUserPlatform.action")
                .addParams("userId", userId)
                .addParams("sysId", thirdPartyUid)
                .addParams("nickName", thirdPartyNick)
                .addParams("headPic", thirdPartyHeadPic)
                .addParams("sysType", platformType)
                .build()
                .connTimeOut(5000)
                .execute(new LoginCheckCallback() {

                    @Override
                    public void onError(Call call, Exception e) {
                        super.onError(call, e);
                    }

                    @Override
                    public void onResponse(String response) {
                        LogIn logIn = JsonUtils.fromJson(response, LogIn.class);
                        // There are four outcomes. With success and code 200, the item, the field
                        // and the preferences are updated. With success and another code, or with
                        // no success, head.msg is shown. A missing body or head shows the busy
                        // message.
                        if (logIn != null && logIn.head != null) {
                            LogIn.HeadEntity head = logIn.head;
                            if (head.success) {
                                // 提示语
                                if (head.code == 200) {
                                    // Any value other than "1" is stored as Weibo, matching how
                                    // onComplete sets platformType.
                                    if ("1".equals(platformType)) {
                                        mItemWeixin.setTodoText(thirdPartyNick);
                                        weixinId = thirdPartyUid;
                                        PrefsUtils.putConfigString(AccountSafeActivity.this, "user_weixin_id", weixinId);
                                        PrefsUtils.putConfigString(AccountSafeActivity.this, "user_weixin_nick", thirdPartyNick);
                                    } else {
                                        mItemWeibo.setTodoText(thirdPartyNick);
                                        weiboId = thirdPartyUid;
                                        PrefsUtils.putConfigString(AccountSafeActivity.this, "user_weibo_id", weiboId);
                                        PrefsUtils.putConfigString(AccountSafeActivity.this, "user_weibo_nick", thirdPartyNick);
                                    }
                                    ToastUtils.showToast("绑定成功");
                                } else {
                                    ToastUtils.showToast(head.msg);
                                }
                                return;
                            } else {
                                ToastUtils.showToast(head.msg);
                                return;
                            }
                        }
                        ToastUtils.showToast("服务器繁忙，请重试");
                    }
                });
    }

    /**
     * Setting the text back to "去绑定" is what makes the next tap in onClick start authorization
     * again instead of opening UnbindDialog.
     */
    public void unbindWeixin() {
        mItemWeixin.setTodoText("去绑定");
        PrefsUtils.putConfigString(AccountSafeActivity.this, "user_weixin_id", "");
        PrefsUtils.putConfigString(AccountSafeActivity.this, "user_weixin_nick", "");
    }

    public void unbindWeibo() {
        mItemWeibo.setTodoText("去绑定");
        PrefsUtils.putConfigString(AccountSafeActivity.this, "user_weibo_id", "");
        PrefsUtils.putConfigString(AccountSafeActivity.this, "user_weibo_nick", "");
    }


    /**
     * 初始化第三方授权
     */
    private void initAuthListener() {
        // 第三方帐号授权
        shareApi = UMShareAPI.get(this);
        // Every callback runs only after getPlatformInfo is called from onClick; onStart does
        // nothing.
        authListener = new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onError(SHARE_MEDIA arg0, int arg1, Throwable arg2) {
                Toast.makeText(context, "授权失败：" + arg2.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int arg1, Map<String, String> data) {
                // The same map keys are read for both platforms; for WeChat openId comes from
                // "openid", and for Weibo it reuses the uid.
                thirdPartyUid = data.get("uid");
                thirdPartyNick = data.get("name");
                thirdPartyHeadPic = data.get("iconurl");
                accessToken = data.get("accessToken");
                if (platform == SHARE_MEDIA.WEIXIN) {
                    platformType = "1";
                    openId = data.get("openid");
                } else {
                    platformType = "2";
                    openId = thirdPartyUid;
                }
                Toast.makeText(context, "授权成功", Toast.LENGTH_LONG).show();
                // Binding starts right after authorization succeeds, with no further confirmation.
                bindThirdPartyAccount();
            }

            @Override
            public void onCancel(SHARE_MEDIA arg0, int arg1) {
                Toast.makeText(context, "授权取消", Toast.LENGTH_LONG).show();
            }
        };
    }

    /**
     * Whether a tap links or unlinks depends only on the item's visible text. "去绑定" starts
     * authorization. Any other text, such as a nickname set in onCreate or after binding, opens
     * UnbindDialog.
     */
    @OnClick({R.id.item_phone_num, R.id.item_delete_account, R.id.item_weixin, R.id.item_weibo, R.id.item_update_password})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_update_password:
                MobclickAgent.onEvent(context, "028");
                startActivity(new Intent(context, ChangePasswordActivity.class));
                break;
            case R.id.item_phone_num:
                Intent validate = new Intent(context, PhoneOrCodeActivity.class);
                // register_step 1 and the toolbar title are extras read by PhoneOrCodeActivity.
                validate.putExtra("register_step", 1);
                validate.putExtra("toolbar_title", "安全验证信息");
                startActivity(validate);
                break;
            case R.id.item_delete_account:
                confirmDeleteAccount();
                break;
            case R.id.item_weixin:
                if ("去绑定".equals(mItemWeixin.getTodoText())) {
                    shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
                } else {
                    // The type argument "1"/"2" uses the same codes as platformType, along with
                    // the id stored for that platform.
                    new UnbindDialog(AccountSafeActivity.this, userId, weixinId, "1").show();
                }
                break;
            case R.id.item_weibo:
                if ("去绑定".equals(mItemWeibo.getTodoText())) {
                    shareApi.getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
                } else {
                    new UnbindDialog(AccountSafeActivity.this, userId, weiboId, "2").show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI gets the result of the third-party app through this call and then calls
        // authListener; without it onComplete never runs.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phoneNum = PrefsUtils.getConfigString(context, "user_phone", "");
        userId = PrefsUtils.getConfigString(context, "user_id", "");
        weiboId = PrefsUtils.getConfigString(context, "user_weibo_id", "");
        weixinId = PrefsUtils.getConfigString(context, "user_weixin_id", "");
        String weixinNick = PrefsUtils.getConfigString(context, "user_weixin_nick", "");
        String weiboNick = PrefsUtils.getConfigString(context, "user_weibo_nick", "");
        // Only 11-character numbers are masked. For example, "12345678901" keeps indices 0–2 and
        // 7–10, giving "123****8901". Other lengths leave the layout's text as it is.
        if (phoneNum.length() == 11) {
            itemPhoneNum.setTodoText(phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, 11));
        }
        itemDeleteAccount.setTodoText("请谨慎操作");
        // Empty nicknames leave the item's layout text unchanged, which decides what onClick does
        // on the first tap.
        if (!TextUtils.isEmpty(weixinNick)) {
            mItemWeixin.setTodoText(weixinNick);
        }
        if (!TextUtils.isEmpty(weiboNick)) {
            mItemWeibo.setTodoText(weiboNick);
        }

        // Runs last, so shareApi and authListener stay null until onCreate finishes; onClick
        // depends on both.
        initAuthListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels only requests tagged with this activity's toString(), which here means the
        // deletion request.
        OkHttpUtils.getInstance().cancelTag(toString());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown for this screen.
        return false;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe;
    }
}
