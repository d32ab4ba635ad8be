/*
 * Tests courseware booking with Robolectric and the StandInServer. In the first test, a logged-out
 * tap only asks for login; a logged-in tap queries the user's booking and opens the order form.
 * That form's submit checks each field in turn before sending the add request, and then leads to a
 * done screen that returns home. The second test starts the server with fixed answers for the
 * booking query under PATH. A count of 1 goes straight to the success screen, while a 401 answer
 * shows its message, removes the stored token and asks for login again.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in user books the courseware with name, phone, unit and email. */
@RunWith(RobolectricTestRunner.class)
public class CourseWareActivityTest {
    /**
     * The path passed to Data.server in the second test: the booking query's action name with
     * .json appended.
     */
    private static final String PATH = "app/chcc/courseWare/findCourseWareByUserId.action.json";

    @Test
    public void aCheckedFormBooksTheCourseware() throws Exception {
        StandInServer server = Data.server();
        Activity ware = App.open(CourseWareActivity.class.getName());
        Screens.click(ware.findViewById(R.id.button_order));
        assertEquals("尚未登录，请您先登录", ShadowToast.getTextOfLatestToast());
        // The login screen is started for a result with request code 25.
        assertEquals(25, shadowOf(ware).getNextStartedActivityForResult().requestCode);
        // Without login values, no booking query is sent.
        assertNull(server.await("courseWare/findCourseWareByUserId.action", 300));

        // Login values are stored on the open screen, and the next tap reads them, as user_id and
        // token in the query show.
        PrefsUtils.putConfigString(ware, "user_id", "42");
        PrefsUtils.putConfigString(ware, "user_token", "t0ken");
        Screens.click(ware.findViewById(R.id.button_order));
        Map<String, String> fields = server.await("courseWare/findCourseWareByUserId.action", 5000).fields;
        assertEquals("42", fields.get("user_id"));
        assertEquals("t0ken", fields.get("token"));
        Screens.idle(300);
        // The query answer leads to the order form, opened here from the intent the booking screen
        // started.
        Activity order = App.open(shadowOf(ware).getNextStartedActivity());

        // Three parallel arrays. Each pass taps submit with the fields filled so far, expects
        // checks[i], then fills inputs[i] with values[i]. The phone appears twice: first ten
        // digits, which still fail the phone check, then eleven digits, which pass.
        int[] inputs = {R.id.edit_name, R.id.edit_phone, R.id.edit_phone, R.id.edit_company, R.id.edit_email};
        String[] values = {"张三", "1380013800", "13800138000", "北京协和医院", "zs@example.com"};
        String[] checks = {"请输入姓名", "请输入正确的手机号码", "请输入正确的手机号码", "请输入单位名称", "请输入您的邮箱地址"};
        for (int i = 0; i < inputs.length; i++) {
            // Toasts are reset each pass because the phone message repeats; without the reset, the
            // second phone check could pass on the earlier toast.
            ShadowToast.reset();
            Screens.click(order.findViewById(R.id.button_submit));
            assertEquals(checks[i], ShadowToast.getTextOfLatestToast());
            ((EditText) order.findViewById(inputs[i])).setText(values[i]);
        }
        // No add request may have been sent while any check was failing.
        assertNull(server.await("courseWare/addCourseWare.action", 100));
        Screens.click(order.findViewById(R.id.button_submit));
        fields = server.await("courseWare/addCourseWare.action", 5000).fields;
        assertEquals("张三", fields.get("name"));
        assertEquals("13800138000", fields.get("phone"));
        assertEquals("北京协和医院", fields.get("unit"));
        assertEquals("zs@example.com", fields.get("email"));
        assertEquals("42", fields.get("user_id"));
        Screens.idle(300);
        assertTrue(order.isFinishing());
        Activity done = App.open(shadowOf(order).getNextStartedActivity());
        Screens.click(done.findViewById(R.id.button_back));
        Intent home = shadowOf(done).getNextStartedActivity();
        assertEquals(ConstructActivity.class.getName(), home.getComponent().getClassName());
        // The done screen's back button starts the home screen with FLAG_ACTIVITY_CLEAR_TOP as its
        // only flag, since the flags are compared exactly.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
    }

    @Test
    public void aBookedUserSeesTheSuccessAndAnExpiredLoginLogsInAgain() throws Exception {
        // The query answer reports success with a count of 1, which sends the user straight to the
        // success screen and closes this one.
        Data.server(PATH, "{\"head\":{\"success\":true,\"code\":200,\"msg\":\"成功\"},\"body\":{\"count\":1}}");
        Activity ware = App.open(CourseWareActivity.class.getName());
        // Only the token is stored in this test, no user_id.
        PrefsUtils.putConfigString(ware, "user_token", "t0ken");
        Screens.click(ware.findViewById(R.id.button_order));
        Screens.idle(500);
        assertEquals(CourseSuccessActivity.class.getName(), shadowOf(ware).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ware.isFinishing());

        // The server starts again with a failure answer with code 401 and a message for the same
        // path.
        Data.server(PATH, "{\"head\":{\"success\":false,\"code\":401,\"msg\":\"登录已失效\"}}");
        ware = App.open(CourseWareActivity.class.getName());
        PrefsUtils.putConfigString(ware, "user_token", "t0ken");
        Screens.click(ware.findViewById(R.id.button_order));
        Screens.idle(500);
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(ware).getNextStartedActivityForResult().intent;
        // The login screen is asked for with log_in_type 3.
        assertEquals(3, login.getIntExtra("log_in_type", 0));
        // Reading with the default 暂无 returns that default, so the stored token was removed.
        assertEquals("暂无", PrefsUtils.getConfigString(ware, "user_token", "暂无"));
    }
}
