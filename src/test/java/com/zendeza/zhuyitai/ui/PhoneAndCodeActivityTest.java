/*
 * Walks the forgotten-password flow from the login screen through the code step and the
 * new-password step, checking each request the server receives. It reuses next, tap and type from
 * PhoneOrCodeActivityTest. So each screen is opened from the Intent the previous one started, and
 * each tap returns the latest toast. At the end both recovery screens must be finishing while the
 * login screen stays open.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.zendeza.zhuyitai.ui.PhoneOrCodeActivityTest.next;
import static com.zendeza.zhuyitai.ui.PhoneOrCodeActivityTest.tap;
import static com.zendeza.zhuyitai.ui.PhoneOrCodeActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Recover a forgotten password from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class PhoneAndCodeActivityTest {
    @Test
    public void recoverPasswordVerifiesTheCodeAndSetsTheNewPassword() throws Exception {
        StandInServer server = App.server();
        Activity logIn = App.open(LogInActivity.class.getName());
        tap(logIn, R.id.text_forget_password);
        Activity find = next();
        type(find, R.id.edit_phone, "+8613800138");
        // A number with a leading plus is refused before any request is sent, and tap returns that
        // refusal toast; the plain eleven-digit number is typed next.
        assertEquals("抱歉，请不要输入国际电话区号，请您直接填写中国大陆手机号码", tap(find, R.id.get_code));
        type(find, R.id.edit_phone, "13800138000");
        tap(find, R.id.get_code);
        // The recovery flow sends sendNum 2 and later checkNum 2, where the registration flow in
        // PhoneOrCodeActivityTest sends 1 for both.
        assertEquals("2", server.await("phoneCode/sendPhoneCode.action", 5000).fields.get("sendNum"));
        Screens.idle(500);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        // Tapping next with the code field still empty yields the invalid-code toast and sends no
        // check request.
        assertEquals("请输入正确的验证码", tap(find, R.id.text_next));
        type(find, R.id.edit_code, "5678");
        tap(find, R.id.text_next);
        StandInServer.Request check = server.await("phoneCode/checkPhoneCode.action", 5000);
        assertEquals("5678", check.fields.get("phoneCode"));
        assertEquals("2", check.fields.get("checkNum"));
        Screens.idle(500);

        Activity password = next();
        type(password, R.id.edit_password, "newpass1");
        tap(password, R.id.text_ok);
        StandInServer.Request findPwd = server.await("user/findPwd.action", 5000);
        assertEquals("13800138000", findPwd.fields.get("phone"));
        assertEquals("newpass1", findPwd.fields.get("pwd"));
        Screens.idle(500);
        assertEquals("密码修改成功，请登录", ShadowToast.getTextOfLatestToast());
        assertTrue(find.isFinishing());
        assertTrue(password.isFinishing());
        assertTrue(!logIn.isFinishing());
    }
}
