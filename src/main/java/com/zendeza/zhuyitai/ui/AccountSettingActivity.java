/*
 * Shows the account and settings screen, where four rows open other screens and the exit row logs
 * the user out. Logging out reads the saved token, asks for confirmation and posts the token to
 * the server. On any reply whose head parses, it unbinds the push alias, clears stored user data
 * and WebView cookies, posts IsExit on EventBus and returns to MainActivity. The token lives in a
 * field between handleExitClick and the dialog callback, so the dialog must only be opened through
 * handleExitClick.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Build;
import android.view.Menu;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.LogIn;
import com.zendeza.zhuyitai.bean.eventbus.IsExit;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.DialogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Call;

/**
 * @desc 账号与设置Activity
 */
public class AccountSettingActivity extends BaseActivity {

	/**
	 * Saved token, read by handleExitClick and sent later by the logout request; it stays null
	 * until the exit row is clicked.
	 */
	private String userToken;

	private static final String LOG_OUT_REQUEST_TAG = "Log_Out_Http_Request";

	@Override
	protected int getLayoutId() {
		return R.layout.activity_account_setting;
	}

	@Override
	protected boolean isHomeAsUpEnabled() {
		return true;
	}

	/**
	 * One handler serves all five rows: the view id picks the action, and any other id does
	 * nothing.
	 */
	@OnClick({  R.id.item_linkman, R.id.item_common_conferee, R.id.item_account_safe, R.id.item_setting, R.id.fl_exit})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.item_account_safe:
				startActivity(new Intent(this, AccountSafeActivity.class));
				break;
			case R.id.item_common_conferee:
				startActivity(new Intent(this, ConfereeListActivity.class));
				break;
			case R.id.item_linkman:
				startActivity(new Intent(this, SelectContactActivity.class));
				break;
			case R.id.item_setting:
				startActivity(new Intent(this, SettingsActivity.class));
				break;
			case R.id.fl_exit:
				handleExitClick();
				break;
			default:
				break;
		}
	}

	private void handleExitClick() {
		// The default value doubles as a not-logged-in marker: when no token is saved it is
		// returned, and the comparison below sends the user to log in instead of showing the
		// dialog.
		userToken = PrefsUtils.getConfigString(context, "user_token", "暂无");
		if ("暂无".equals(userToken)) {
			ToastUtils.showToast("您尚未登录哟");
			startActivity(new Intent(context, LogInActivity.class));
		} else {
			showLogoutDialog();
		}
	}

	private void showLogoutDialog() {
		DialogUtils.showOptionalConfirmDialog(context, "提示", "确定要退出登录吗？", "确定", "取消", new MaterialDialog.SingleButtonCallback() {
			@Override
			public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
				dialog.dismiss();
				// When CommonUtils.getNetworkType returns 0, the request is never sent and only a
				// toast is shown, so user data stays intact.
				if (CommonUtils.getNetworkType(context) == 0) {
					ToastUtils.showToast("网络不可用，请检查您的网络设置");
					return;
				}
				ToastUtils.showToast("正在退出..");
				// Posts the token with a 5000 ms connect timeout; the reply arrives in the
				// LoginCheckCallback below.
				DeviceUtils.buildPostParams()
						.url("http://app2.example/app/user/logout.action")
						.tag(LOG_OUT_REQUEST_TAG)
						.addParams("token", userToken)
						.build()
						.connTimeOut(5000L)
						.execute(new LoginCheckCallback(){
							@Override public void onError(Call call, Exception e) {
								super.onError(call, e);
							}

							@Override public void onResponse(String response) {
								LogIn logInBean = JsonUtils.fromJson(response, LogIn.class);
								if (null != logInBean) {
									LogIn.HeadEntity head = logInBean.head;
									if (null != head) {
										// Only the toast depends on head.success. The cleanup
										// below runs for every reply whose head parses, and
										// nothing is cleared when the body or the head is null.
										if (head.success) {
											ToastUtils.showToast(head.msg);
										}

										UserUtils.unbindPushAlias(context);
										UserUtils.clearUserData(context);
										clearCookies();
										EventBus.getDefault().post(new IsExit());
										Intent intent = new Intent(context, MainActivity.class);
										intent.putExtra("main_activity_checked", R.id.tab_main);
										intent.putExtra("log_out", true);
										// CLEAR_TOP removes the activities above an existing
										// MainActivity, and the extras select the home tab and
										// flag the logout; finish() then closes this screen too.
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
	 * 清除Cookies
	 */
	public void clearCookies(){
		// Before Lollipop, a CookieSyncManager instance must exist before CookieManager is used,
		// and sync() persists the changes; from Lollipop on, flush() does that.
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
	 * Returns true without inflating anything, so the options menu stays empty.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
}
