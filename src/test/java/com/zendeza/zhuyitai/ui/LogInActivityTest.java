/*
 * Covers the login screen. A password login saves the token and user id and returns login_success.
 * Bad phone, password or agreement input is caught before any request. One-tap login is
 * unavailable here, and WeChat/Weibo authorisation fails here. Server error answers are shown as
 * toasts, and a 401 answer elsewhere clears the token and opens login. serverAnswering writes a
 * single JSON answer into a temporary folder and points zyt.data at it only while App.server is
 * created. This lets one test replace one answer without touching the shared data.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password login, one-tap login (unavailable here), WeChat/Weibo login (authorisation fails here). */
@RunWith(RobolectricTestRunner.class)
public class LogInActivityTest {
    /**
     * Each test gets a fresh folder for its own answer files, and JUnit removes it afterwards.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Idles the main looper so the click's work runs, then returns the latest toast. If the click
     * shows none, an older toast comes back.
     */
    private static String tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void passwordLogInSavesTheLoginAndReturnsSuccess() throws Exception {
        StandInServer server = App.server();
        // Login is opened with log_in_type 3 for this password flow.
        Activity activity = App.open(new Intent(RuntimeEnvironment.getApplication(), LogInActivity.class).putExtra("log_in_type", 3));
        type(activity, R.id.edit_log_in_phone, "13800138000");
        type(activity, R.id.edit_password, "abc123");
        tap(activity, R.id.checkbox_agree);
        tap(activity, R.id.button_log_in);

        StandInServer.Request request = server.await("user/login.action", 5000);
        assertEquals("13800138000", request.fields.get("loginName"));
        assertEquals("abc123", request.fields.get("passWord"));
        Screens.idle(500);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The read default 暂无 makes a missing token fail the check rather than pass it.
        assertEquals("t0ken", PrefsUtils.getConfigString(activity, "user_token", "暂无"));
        assertEquals("42", PrefsUtils.getConfigString(activity, "user_id", ""));
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("login_success", false));
    }

    @Test
    public void inputChecksStopTheRequest() throws Exception {
        StandInServer server = App.server();
        Activity activity = App.open(LogInActivity.class.getName());
        // Ten digits trip the length check. An eleven-digit number starting with 12 passes it but
        // fails the format check.
        type(activity, R.id.edit_log_in_phone, "1380013800");
        assertEquals("请先输入11位手机号码", tap(activity, R.id.button_log_in));
        type(activity, R.id.edit_log_in_phone, "12800138000");
        assertEquals("请输入正确的联系方式", tap(activity, R.id.button_log_in));
        type(activity, R.id.edit_log_in_phone, "13800138000");
        // Five characters is one below the 6~16 password range.
        type(activity, R.id.edit_password, "abc12");
        assertEquals("密码的长度应为6~16位", tap(activity, R.id.button_log_in));
        type(activity, R.id.edit_password, "abc123");
        // Valid phone and password still stop at the unticked agreement.
        assertEquals("同意服务条款才可以登录", tap(activity, R.id.button_log_in));
        Screens.idle(300);
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void oneTapUnavailableLeavesThePasswordForm() throws Exception {
        StandInServer server = App.server();
        Activity activity = App.open(LogInActivity.class.getName());
        tap(activity, R.id.layout_one_key);
        // The tap leaves the password layout visible and the code layout hidden, and sends no
        // request.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_password).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_code).getVisibility());
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void weChatAndWeiboNeedTheAgreementAndReportAFailedAuthorisation() throws Exception {
        StandInServer server = App.server();
        Activity activity = App.open(LogInActivity.class.getName());
        assertEquals("同意服务条款才可以登录", tap(activity, R.id.iv_weixin));
        // Tapping the privacy layout satisfies the agreement, so the next WeChat tap gets as far
        // as authorisation.
        tap(activity, R.id.layout_privacy);
        assertEquals("授权失败", tap(activity, R.id.iv_weixin));
        // Reset is needed because Weibo's toast text equals WeChat's, so a stale toast would pass
        // the check anyway.
        ShadowToast.reset();
        assertEquals("授权失败", tap(activity, R.id.iv_weibo));
        Screens.idle(300);
        assertTrue(server.requests().isEmpty());
    }

    /**
     * Writes json to root/path.json and creates parent folders for the nested path. The property
     * is cleared in finally, so later servers read the default data even if App.server throws.
     */
    private StandInServer serverAnswering(String path, String json) throws Exception {
        File file = new File(data.getRoot(), path + ".json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("zyt.data", data.getRoot().getPath());
        try {
            return App.server();
        } finally {
            System.clearProperty("zyt.data");
        }
    }

    @Test
    public void failedLogInShowsTheReasonAndNoNetworkSendsNothing() throws Exception {
        StandInServer server = serverAnswering("app/user/login.action", "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"账号或密码错误\"}}");
        Activity activity = App.open(LogInActivity.class.getName());
        // The token is set to 暂无, the same text as the read default, so the later check shows that
        // the failed login saved nothing.
        PrefsUtils.putConfigString(activity, "user_token", "暂无");
        type(activity, R.id.edit_log_in_phone, "13800138000");
        type(activity, R.id.edit_password, "wrong123");
        tap(activity, R.id.checkbox_agree);
        tap(activity, R.id.button_log_in);
        server.await("user/login.action", 5000);
        Screens.idle(500);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("暂无", PrefsUtils.getConfigString(activity, "user_token", "暂无"));
        assertFalse(activity.isFinishing());

        server.clear();
        // A null active network makes the button show the offline toast without sending anything.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals("网络不可用，请检查您的网络设置", tap(activity, R.id.button_log_in));
        Screens.idle(300);
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void anExpiredLoginIsClearedAndOpensTheLogIn() throws Exception {
        // A 401 answer to the contacts list clears the stored token, shows the server's message
        // and starts LogInActivity.
        StandInServer server = serverAnswering("app/contacts/getContactsList.action", "{\"head\":{\"success\":false,\"code\":401,\"msg\":\"登录已失效，请重新登录\"}}");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "old");
        App.open(SelectContactActivity.class.getName());
        server.await("contacts/getContactsList.action", 5000);
        Screens.idle(500);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("暂无", PrefsUtils.getConfigString(RuntimeEnvironment.getApplication(), "user_token", "暂无"));
        assertEquals(LogInActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
