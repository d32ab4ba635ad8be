/*
 * Walks AccountSafeActivity with a user logged in through saved preferences: changing the bound
 * phone across three screens, failing to bind WeChat and unbinding Weibo, and deleting the
 * account. logIn runs before each test and keeps the StandInServer in a field so every step can
 * await the requests the screens send. The screens are chained through PhoneOrCodeActivityTest's
 * next, tap and type, so each next call must follow the tap that starts its screen.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.view.CustomItem_Mine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zendeza.zhuyitai.ui.PhoneOrCodeActivityTest.next;
import static com.zendeza.zhuyitai.ui.PhoneOrCodeActivityTest.tap;
import static com.zendeza.zhuyitai.ui.PhoneOrCodeActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Change the bound phone, bind or unbind WeChat/Weibo (authorisation fails here), delete the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSafeActivityTest {
    private StandInServer server;

    @Before
    public void logIn() throws Exception {
        server = App.server();
        Context app = RuntimeEnvironment.getApplication();
        // The id, token and phone written here reappear as userId, token and phone in the requests
        // checked below; the Weibo id and nick make Weibo show as bound, while WeChat, with
        // nothing stored, shows as unbound.
        PrefsUtils.putConfigString(app, "user_id", "42");
        PrefsUtils.putConfigString(app, "user_token", "t0ken");
        PrefsUtils.putConfigString(app, "user_phone", "13800138000");
        PrefsUtils.putConfigString(app, "user_weibo_id", "wb7788");
        PrefsUtils.putConfigString(app, "user_weibo_nick", "筑友微博");
    }

    private static String todo(Activity activity, int id) {
        // Reads the right-hand label of a settings row, where the screen shows a bound value or
        // the prompt to bind.
        return ((CustomItem_Mine) activity.findViewById(id)).getTodoText();
    }

    @Test
    public void changeBoundPhoneVerifiesTheOldNumberThenBindsTheNewOne() throws Exception {
        Activity safe = App.open(AccountSafeActivity.class.getName());
        // The stored number is masked keeping its first three and last four digits: 13800138000
        // shows as 138****8000.
        assertEquals("138****8000", todo(safe, R.id.item_phone_num));
        tap(safe, R.id.item_phone_num);
        Activity old = next();
        type(old, R.id.edit_phone, "13800138000");
        tap(old, R.id.text_next);
        StandInServer.Request bound = server.await("phoneCode/checkTelPhone.action", 5000);
        assertEquals("13800138000", bound.fields.get("phone"));
        assertEquals("t0ken", bound.fields.get("token"));
        Screens.idle(500);
        Activity oldCode = next();
        tap(oldCode, R.id.get_code);
        StandInServer.Request send = server.await("phoneCode/sendPhoneCode.action", 5000);
        // sendNum 4 goes with the code for the old number; the new number's code below uses 3, and
        // checkPhoneCode repeats the 4 as checkNum.
        assertEquals("4", send.fields.get("sendNum"));
        assertEquals("42", send.fields.get("userId"));
        type(oldCode, R.id.edit_code, "1111");
        tap(oldCode, R.id.text_next);
        assertEquals("4", server.await("phoneCode/checkPhoneCode.action", 5000).fields.get("checkNum"));
        Screens.idle(500);

        Activity bind = next();
        type(bind, R.id.edit_phone, "13900139000");
        // Without this clear, the await below would return the earlier sendPhoneCode request with
        // sendNum 4.
        server.clear();
        tap(bind, R.id.get_code);
        assertEquals("3", server.await("phoneCode/sendPhoneCode.action", 5000).fields.get("sendNum"));
        type(bind, R.id.edit_code, "2222");
        tap(bind, R.id.text_next);
        StandInServer.Request update = server.await("user/updateUserTelphone.action", 5000);
        assertEquals("13900139000", update.fields.get("phone"));
        assertEquals("2222", update.fields.get("phoneCode"));
        assertEquals("42", update.fields.get("userId"));
        Screens.idle(500);
        assertEquals("手机号修改成功", ShadowToast.getTextOfLatestToast());
        // Success stores the new number and finishes all three screens of the flow.
        assertEquals("13900139000", PrefsUtils.getConfigString(bind, "user_phone", ""));
        assertTrue(bind.isFinishing());
        assertTrue(old.isFinishing());
        assertTrue(oldCode.isFinishing());
    }

    @Test
    public void bindFailsWithoutAuthorisationAndUnbindClearsTheAccount() throws Exception {
        Activity safe = App.open(AccountSafeActivity.class.getName());
        assertEquals("去绑定", todo(safe, R.id.item_weixin));
        // Authorisation cannot succeed in this environment, so the text tap returns reports the
        // failure.
        assertTrue(tap(safe, R.id.item_weixin).startsWith("授权失败"));
        assertEquals("筑友微博", todo(safe, R.id.item_weibo));
        tap(safe, R.id.item_weibo);
        // fl_right confirms the unbind prompt that the Weibo tap opens.
        Screens.find(R.id.fl_right).performClick();
        StandInServer.Request unbind = server.await("platform/updatePlatformStatus.action", 5000);
        assertEquals("42", unbind.fields.get("userId"));
        assertEquals("wb7788", unbind.fields.get("sysId"));
        Screens.idle(500);
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());
        assertEquals("去绑定", todo(safe, R.id.item_weibo));
        // With x as the default, an empty result means the key now holds an empty string rather
        // than falling back to the default.
        assertEquals("", PrefsUtils.getConfigString(safe, "user_weibo_id", "x"));
        // A short wait that returns null shows unbinding sent no bind request.
        assertNull(server.await("platform/addUserPlatform.action", 100));
    }

    @Test
    public void deleteAccountClearsTheLoginAndReturnsHome() throws Exception {
        Activity safe = App.open(AccountSafeActivity.class.getName());
        tap(safe, R.id.item_delete_account);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        StandInServer.Request delete = server.await("user/delete.action", 5000);
        assertEquals("42", delete.fields.get("userId"));
        assertEquals("t0ken", delete.fields.get("token"));
        Screens.idle(500);
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast());
        // The token now reads 暂无, the value AccountSettingActivityTest uses to mean logged out.
        assertEquals("暂无", PrefsUtils.getConfigString(safe, "user_token", "暂无"));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The intent asks MainActivity to select the main tab; the default 0 makes a missing extra
        // fail.
        assertEquals(R.id.tab_main, home.getIntExtra("main_activity_checked", 0));
        assertTrue(safe.isFinishing());
    }
}
