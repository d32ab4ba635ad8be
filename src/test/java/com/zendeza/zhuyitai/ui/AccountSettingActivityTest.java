/*
 * Checks log-out from AccountSettingActivity in both states: with the token set to 暂无 the exit row
 * reports not being logged in and opens LogInActivity, and with an id and token stored it confirms
 * through a dialog, sends the logout request and returns home. The preferences are changed on the
 * open screen, so the exit row reads the login state at the moment it is tapped.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zendeza.zhuyitai.ui.PhoneOrCodeActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log out from account settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingActivityTest {
    @Test
    public void logOutClearsTheLoginAndReturnsHome() throws Exception {
        StandInServer server = App.server();
        Activity setting = App.open(AccountSettingActivity.class.getName());
        // 暂无 is the token value that counts as logged out here.
        PrefsUtils.putConfigString(setting, "user_token", "暂无");
        assertEquals("您尚未登录哟", tap(setting, R.id.fl_exit));
        Intent logIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LogInActivity.class.getName(), logIn.getComponent().getClassName());

        PrefsUtils.putConfigString(setting, "user_id", "42");
        PrefsUtils.putConfigString(setting, "user_token", "t0ken");
        tap(setting, R.id.fl_exit);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("t0ken", server.await("user/logout.action", 5000).fields.get("token"));
        Screens.idle(500);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        // Logging out resets the token to 暂无 and opens MainActivity on its main tab.
        assertEquals("暂无", PrefsUtils.getConfigString(setting, "user_token", "暂无"));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(R.id.tab_main, home.getIntExtra("main_activity_checked", 0));
        assertTrue(setting.isFinishing());
    }
}
