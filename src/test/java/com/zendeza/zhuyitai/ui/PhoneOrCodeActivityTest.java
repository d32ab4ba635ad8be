/*
 * Follows registration from the login screen through the phone step, the code step, the password
 * step, auto-login and the profile completion screen, checking each request the server receives.
 * The static helpers next, tap and type are shared with PhoneAndCodeActivityTest. next opens the
 * most recently started Intent as a real activity, tap clicks and drains the main looper so that
 * the toast it caused can be read, and type sets text directly. Every screen comes from the Intent
 * started by the one before, so the steps must run in this order.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register with a phone number, from the login screen to the completed profile. */
@RunWith(RobolectricTestRunner.class)
public class PhoneOrCodeActivityTest {
    /**
     * getNextStartedActivity removes the Intent it returns, so each call consumes one started
     * screen, and two calls in a row would skip one.
     */
    static Activity next() {
        return App.open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static String tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs the work posted by the click before the toast is read, so
        // toasts shown from posted callbacks are caught too.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /**
     * Depth-first search that returns the first ListView found under the given view, or null if
     * the tree holds none; the test uses it to reach the industry list after its chooser opens.
     */
    static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void registerVerifiesTheCodeSetsAPasswordAndCompletesTheProfile() throws Exception {
        StandInServer server = App.server();
        Activity logIn = App.open(LogInActivity.class.getName());
        tap(logIn, R.id.text_register);
        Activity phoneStep = next();
        type(phoneStep, R.id.edit_phone, "13800138000");
        tap(phoneStep, R.id.text_next);
        assertEquals("13800138000", server.await("user/findUserByTelphone.action", 5000).fields.get("phone"));
        Screens.idle(500);

        Activity codeStep = next();
        assertEquals(View.GONE, codeStep.findViewById(R.id.edit_phone).getVisibility());
        tap(codeStep, R.id.get_code);
        assertEquals("1", server.await("phoneCode/sendPhoneCode.action", 5000).fields.get("sendNum"));
        Screens.idle(500);
        // The hint masks the middle four digits, so 13800138000 is shown as 138****8000.
        assertEquals("138****8000收到的短信验证码", ((TextView) codeStep.findViewById(R.id.tips)).getText().toString());
        type(codeStep, R.id.edit_code, "123");
        assertEquals("请输入正确的验证码", tap(codeStep, R.id.text_next));
        type(codeStep, R.id.edit_code, "1234");
        tap(codeStep, R.id.text_next);
        StandInServer.Request check = server.await("phoneCode/checkPhoneCode.action", 5000);
        assertEquals("1234", check.fields.get("phoneCode"));
        assertEquals("1", check.fields.get("checkNum"));
        Screens.idle(500);

        Activity password = next();
        type(password, R.id.edit_password, "abc12");
        // The password rules are checked in turn. Five characters fail the 6 to 16 length rule,
        // and text containing Chinese characters fails the character rule. A valid password still
        // needs the agreement box ticked.
        assertEquals("密码的长度应为6~16位", tap(password, R.id.text_ok));
        type(password, R.id.edit_password, "密码abc123");
        assertEquals("密码仅支持由数字、字母和符号组成", tap(password, R.id.text_ok));
        type(password, R.id.edit_password, "abc123");
        assertEquals("请先勾选下方我已阅读并同意安康云服务协议与隐私协议", tap(password, R.id.text_ok));
        // With the agreement unticked no regist request arrives, so await returns null after its
        // 300 ms wait.
        assertNull(server.await("user/regist.action", 300));
        tap(password, R.id.layoutAgree);
        tap(password, R.id.text_ok);
        StandInServer.Request regist = server.await("user/regist.action", 5000);
        assertEquals("13800138000", regist.fields.get("phone"));
        assertEquals("abc123", regist.fields.get("password"));
        Screens.idle(500);
        // A successful registration is followed by a login with the same password, and the token
        // that login stores is then read back from the prefs.
        assertEquals("abc123", server.await("user/login.action", 5000).fields.get("passWord"));
        Screens.idle(500);
        assertEquals("恭喜您，注册成功！已为您完成登录", ShadowToast.getTextOfLatestToast());
        assertEquals("t0ken", PrefsUtils.getConfigString(password, "user_token", "暂无"));
        assertTrue(logIn.isFinishing());

        Activity complete = next();
        // Tapping OK with an empty company name gives the company-name toast first, so the company
        // is checked before the industry.
        assertEquals("单位名称最多可输入50个字符", tap(complete, R.id.text_ok));
        type(complete, R.id.edit_company, "北京协和医院基建处");
        assertEquals("请先选择一个行业", tap(complete, R.id.text_ok));
        tap(complete, R.id.layout_industry);
        ListView industries = list(complete.getWindow().getDecorView());
        // Position 2 is passed as both position and id; the screen then shows the matching label
        // and later sends industry 2.
        industries.performItemClick(null, 2, 2);
        assertEquals("设计院", ((TextView) complete.findViewById(R.id.text_industry)).getText().toString());
        tap(complete, R.id.text_ok);
        StandInServer.Request update = server.await("user/updateUser.action", 5000);
        assertEquals("2", update.fields.get("industry"));
        assertEquals("北京协和医院基建处", update.fields.get("companyName"));
        Screens.idle(800);
        assertTrue(complete.isFinishing());
    }
}
