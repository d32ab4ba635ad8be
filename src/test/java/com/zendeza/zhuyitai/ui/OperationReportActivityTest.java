/*
 * Fills OperationReportActivity's cooperation form and submits it. A short phone number keeps the
 * form from being sent. A complete form is posted to cooperation/saveApply.action and leads to
 * OperationReportSuccessActivity, while a server refusal keeps the form open and shows the
 * message. Leaving a filled form asks for confirmation first. fill sets every field, so each test
 * varies only the phone.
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An operation cooperation application; an incomplete form is not sent and leaving asks first. */
@RunWith(RobolectricTestRunner.class)
public class OperationReportActivityTest {
    /**
     * Sets all six inputs. They reach the request as company, userName, post, tel, email and
     * remark, which the first test checks.
     */
    private static void fill(Activity activity, String phone) {
        ((EditText) activity.findViewById(R.id.edit_company_name)).setText("华康医院管理有限公司");
        ((EditText) activity.findViewById(R.id.edit_name)).setText("李明");
        ((EditText) activity.findViewById(R.id.edit_job)).setText("运营总监");
        ((EditText) activity.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edit_email)).setText("liming@example.com");
        ((EditText) activity.findViewById(R.id.edit_describe)).setText("希望合作开展门诊流程优化项目");
    }

    @Test
    public void aCompleteApplicationIsSentAndOpensTheSuccessPage() throws Exception {
        StandInServer server = Data.server();
        Activity activity = App.open(OperationReportActivity.class.getName());
        fill(activity, "1381234");
        activity.findViewById(R.id.text_confirm).performClick();
        Screens.idle(300);
        // With the 7-digit phone nothing is posted within 300 ms, so the phone is rejected on the
        // device before sending.
        assertNull(server.await("cooperation/saveApply.action", 300));

        ((EditText) activity.findViewById(R.id.edit_phone)).setText("13812345678");
        activity.findViewById(R.id.text_confirm).performClick();
        // await gives the posted fields keyed by the server's names, not by view id.
        Map<String, String> fields = server.await("cooperation/saveApply.action", 5000).fields;
        assertEquals("华康医院管理有限公司", fields.get("company"));
        assertEquals("李明", fields.get("userName"));
        assertEquals("13812345678", fields.get("tel"));
        assertEquals("liming@example.com", fields.get("email"));
        assertEquals("运营总监", fields.get("post"));
        assertEquals("希望合作开展门诊流程优化项目", fields.get("remark"));
        Screens.idle(500);
        Intent success = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OperationReportSuccessActivity.class.getName(), success.getComponent().getClassName());
        // On success the form starts the success page and finishes itself.
        assertTrue(activity.isFinishing());
        Activity done = App.open(success);
        // The success page is opened from the queued intent to check its text and its back button.
        assertTrue(Screens.text().contains("提交成功"));
        done.findViewById(R.id.back_operation).performClick();
        assertTrue(done.isFinishing());
    }

    @Test
    public void aRefusalShowsTheServerMessageAndLeavingAFilledFormAsksFirst() throws Exception {
        // The apply endpoint answers success false with a message.
        StandInServer server = Data.server("app/news/cooperation/saveApply.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"今日申请次数已达上限\"}}");
        Activity activity = App.open(OperationReportActivity.class.getName());
        fill(activity, "13812345678");
        activity.findViewById(R.id.text_confirm).performClick();
        server.await("cooperation/saveApply.action", 5000);
        Screens.idle(500);
        // The server's message is toasted and the form stays open for another try.
        assertEquals("今日申请次数已达上限", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Cancel on a filled form opens a leave confirmation. The form stays open until fl_left in
        // that dialog is pressed.
        activity.findViewById(R.id.text_cancel).performClick();
        Screens.idle(300);
        assertTrue(Screens.text().contains("确认要离开当前页面？"));
        assertFalse(activity.isFinishing());
        Screens.find(R.id.fl_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
