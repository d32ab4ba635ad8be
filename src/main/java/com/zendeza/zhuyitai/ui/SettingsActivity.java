/*
 * Runs the settings screen. On creation, onHide reads stored preferences to decide whether the
 * expert-only default-tab row is shown and whether the push switch starts checked, then fills in
 * the cache-size and version labels. Toggling the push switch stores the choice under
 * is_open_push, shows or hides the interrupt row and enables or disables the push agent;
 * confirming the interrupt row's dialog unchecks that switch, so it goes through the same
 * listener. Row clicks lead to clearing the cache, checking for updates, dialing support and
 * opening the privacy page. The default-tab switch is written back only in onDestroy, and only for
 * experts.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.message.IUmengCallback;
import com.umeng.message.PushAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.common.AppUpdater;
import com.zendeza.zhuyitai.util.AppInfoUtils;
import com.zendeza.zhuyitai.util.CacheUtil;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

public class SettingsActivity extends BaseActivity {

    /**
     * The bound views below are assigned by SettingsActivity_ViewBinding through findRequiredView
     * lookups, so the layout must contain every one of these ids.
     */
    @BindView(R.id.text_cache)
    TextView textCache;

    @BindView(R.id.text_version)
    TextView textVersion;

    @BindView(R.id.btn_switch)
    SwitchCompat btnSwitch;
    @BindView(R.id.ll_switch_only_expert)
    LinearLayout llSwitchOnlyExpert;
    @BindView(R.id.view_only_expert)
    View viewOnlyExpert;

    @BindView(R.id.layout_push)
    LinearLayout layoutPush;
    @BindView(R.id.switch_push)
    SwitchCompat switchPush;
    @BindView(R.id.layout_interrupt)
    FrameLayout layoutInterrupt;
    @BindView(R.id.layout_see_privacy)
    FrameLayout layoutSeePrivacy;
    private static final String LOG_OUT_TAG = "Log_Out_Http_Request";

    private String pendingValue;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        onHide();
    }

    @Override
    public void onHide() {

        // A missing is_expert value falls back to "0", so the expert row stays hidden unless the
        // stored value is exactly "1".
        if ("1".equals(PrefsUtils.getConfigString(context, "is_expert", "0"))) {
            llSwitchOnlyExpert.setVisibility(View.VISIBLE);
            viewOnlyExpert.setVisibility(View.VISIBLE);
            // Restores the default-tab choice that onDestroy saved; it reads false if nothing was
            // ever stored.
            btnSwitch.setChecked(PrefsUtils.getFirstBoolean(context, "default_tab", false));
        } else {
            llSwitchOnlyExpert.setVisibility(View.GONE);
            viewOnlyExpert.setVisibility(View.GONE);
        }

        // Push counts as on when no value has been stored yet.
        boolean isOpenPush = PrefsUtils.getFirstBoolean(context, "is_open_push", true);
        // The checked state is set before the change listener is attached below, so restoring it
        // does not call enable or disable on the push agent or show a toast.
        switchPush.setChecked(isOpenPush);

        layoutInterrupt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CancelPushListener only unchecks switchPush, so turning push off from this
                // dialog runs the switch listener below, not a separate path.
                DialogUtils.showOptionalConfirmDialog(context, "提示",
                        "关闭后，将无法收到消息推送", "确定", "取消", new CancelPushListener());
            }
        });

        // The interrupt row is visible only while push is on, which matches the listener's own
        // show and hide calls.
        if (isOpenPush) {
            layoutInterrupt.setVisibility(View.VISIBLE);
        } else {
            layoutInterrupt.setVisibility(View.GONE);
        }

        switchPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                PushAgent mPushAgent = PushAgent.getInstance(context);

                // b is the new checked state. The stored flag and the row visibility change at
                // once, before the push agent reports back, and a toast appears only when the
                // agent reports success.
                if (!b) {
                    //友盟消息推送禁用（关闭推送）
                    PrefsUtils.putFirstBoolean(context, "is_open_push", false);
                    layoutInterrupt.setVisibility(View.GONE);

                    mPushAgent.disable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtils.showToast("已关闭");
                        }

                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                } else {
                    //友盟消息推送启用（开启推送）
                    PrefsUtils.putFirstBoolean(context, "is_open_push", true);
                    layoutInterrupt.setVisibility(View.VISIBLE);
                    mPushAgent.enable(new IUmengCallback() {
                        @Override
                        public void onSuccess() {
                            ToastUtils.showToast("已开启");
                        }

                        @Override
                        public void onFailure(String s, String s1) {

                        }
                    });
                }

            }
        });

        String totalCacheSize;
        // If the size lookup throws, the label falls back to "0.0KB", which clearCache then treats
        // as having nothing to clear.
        try {
            totalCacheSize = CacheUtil.getTotalCacheSize(context);
        } catch (Exception e) {
            totalCacheSize = "0.0KB";
            e.printStackTrace();
        }

        // A zero size in bytes is shown as "0.0KB", so clearCache's single "0.0KB" comparison
        // covers both spellings of empty.
        if (totalCacheSize.equals("0.0Byte")) {
            textCache.setText("0.0KB");
        } else {
            textCache.setText(totalCacheSize);
        }

        String versionName = AppInfoUtils.getAppVersion(BaseApplication.getAppContext());
        textVersion.setText("当前版本：" + versionName);
    }


    /**
     * One handler serves four rows; SettingsActivity_ViewBinding attaches a debouncing listener to
     * each row that forwards the click here.
     */
    @OnClick({R.id.layout_delete_cache, R.id.layout_check_update, R.id.layout_customer_service, R.id.layout_see_privacy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_delete_cache:
                clearCache();
                break;
            case R.id.layout_check_update:
                checkUpdate();
                break;
            case R.id.layout_customer_service:
                showCustomerServiceDialog();
                break;
            case R.id.layout_see_privacy:
                // H5Activity receives the page address and the toolbar title as the extras h5_url
                // and toolbar_title.
                Intent intent = new Intent(SettingsActivity.this, H5Activity.class);
                intent.putExtra("h5_url", "http://res.app-host.example/static/argument/yinsi/index_app.html");
                intent.putExtra("toolbar_title", "隐私协议");
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means Android shows no options menu for this screen.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any OkHttp requests that carry LOG_OUT_TAG and are still pending when the screen
        // closes.
        OkHttpUtils.getInstance().cancelTag(LOG_OUT_TAG);
        // Saves the default tab only when the expert row was eligible to be shown, so a non-expert
        // never overwrites the stored choice.
        if ("1".equals(PrefsUtils.getConfigString(context, "is_expert", "0"))) {
            PrefsUtils.putFirstBoolean(context, "default_tab", btnSwitch.isChecked());

        }
    }


    /**
     * 清除缓存
     */
    private void clearCache() {
        // Decides from the displayed label rather than from disk. For example, a label of "0.0KB"
        // only shows a toast, and no clearing is attempted.
        String totalCacheSize = this.textCache.getText().toString();
        if (totalCacheSize.equals("0.0KB")) {
            ToastUtils.showToast("没有任何缓存了");
        } else {

            boolean isSucceed = false;
            try {
                // isSucceed stays false when clearAllCache throws, so the failure toast is shown.
                isSucceed = CacheUtil.clearAllCache(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Starts from the old label, so if recomputing the size throws, the text stays
            // unchanged.
            String cacheSize = totalCacheSize;
            try {
                cacheSize = CacheUtil.getTotalCacheSize(context);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (cacheSize.equals("0.0Byte")) {
                textCache.setText("0.0KB");
            } else {
                textCache.setText(cacheSize);
            }

            // The toast follows clearAllCache's result, even when the recomputed size is not zero.
            if (isSucceed) {
                ToastUtils.showToast("清除缓存成功！");
            } else {
                ToastUtils.showToast("清除缓存失败！");
            }
        }
    }

    /**
     * 客服电话
     */
    private void showCustomerServiceDialog() {
        DialogUtils.showOptionalConfirmDialog(context, "提示", "是否跳转到拨号界面？", "确定", "取消",
                new DialServiceListener());
    }

    /**
     * As an inner class it can reach the activity's context field when the dialog button fires.
     */
    class DialServiceListener implements MaterialDialog.SingleButtonCallback {

        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            // ACTION_DIAL only opens the dialer with the number filled in. It places no call, so
            // no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01000000000"));
            context.startActivity(intent);
        }
    }

    /**
     * 检查版本更新
     */
    private void checkUpdate() {

        // A network type of 0 counts as no connection, and the update check is skipped after a
        // toast.
        if (CommonUtils.getNetworkType(context) == 0) {
            ToastUtils.showToast("网络不可用，请检查您的网络设置");
            return;
        }

        AppUpdater.checkUpdate(this, true);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Only request code 200 is handled. An empty grantResults array, as from a cancelled
        // request, is treated as a denial.
        switch (requestCode) {
            case 200:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // On a grant, the update check runs again behind the same network guard that
                    // checkUpdate uses.
                    if (CommonUtils.getNetworkType(context) == 0) {
                        ToastUtils.showToast("网络不可用，请检查您的网络设置");
                    } else {
                        AppUpdater.checkUpdate(this, true);
                    }

                } else {
                    ToastUtils.showToast("抱歉，您未允许我们获得读写存储权限，新版本将无法下载");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unchecking the switch here triggers the switch listener, which stores false, hides the
     * interrupt row and disables the push agent.
     */
    class CancelPushListener implements MaterialDialog.SingleButtonCallback {

        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            switchPush.setChecked(false);
        }
    }

}
