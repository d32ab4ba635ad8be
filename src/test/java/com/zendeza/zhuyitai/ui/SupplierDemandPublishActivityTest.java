/*
 * Drives SupplierDemandPublishActivity for a logged-in user. open() writes the user id and token
 * into prefs before starting the activity, because the publish request carries them. fill() types
 * the five fields and presses confirm. The first test walks each field check in order, then
 * publishes a valid demand and checks the method, the fields, the success screen and that the form
 * closes. The second makes the server refuse the demand and expects a new captcha while the form
 * stays open.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a demand checks each field, sends it with the captcha and leads to the success page. */
@RunWith(RobolectricTestRunner.class)
public class SupplierDemandPublishActivityTest {
    /**
     * The prefs must be written before the activity starts, so the login is in place from its
     * first request.
     */
    private Activity open() {
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "t0ken");
        return App.open(SupplierDemandPublishActivity.class.getName());
    }

    /**
     * Note that the parameter order (code before content) differs from the contact form's fill.
     */
    private void fill(Activity activity, String name, String phone, String email, String code, String content) {
        ((EditText) activity.findViewById(R.id.edit_name)).setText(name);
        ((EditText) activity.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edit_email)).setText(email);
        ((EditText) activity.findViewById(R.id.edit_input_code)).setText(code);
        ((EditText) activity.findViewById(R.id.edit_consult)).setText(content);
        activity.findViewById(R.id.ptv_confirm).performClick();
        Screens.idle(100);
    }

    @Test
    public void checksFireThenTheDemandIsPublished() throws Exception {
        StandInServer server = Data.server();
        Activity activity = open();
        // Opening the form must ask for the demand customer data first.
        assertNotNull(server.await("supplier/xq/getDemandCustomer.action", 5000));
        // Each row breaks one field and ends with the toast expected. Because only the first
        // failing check shows a toast, the rows fix the order: name, phone present, phone format
        // (10 digits is rejected), email present, email format ("a@b" with no dot is rejected),
        // captcha, content.
        String[][] cases = {
                {"", "13812345678", "a@b.com", "1234", "求购", "请填写联系人"},
                {"张先生", "", "a@b.com", "1234", "求购", "请填写手机号"},
                {"张先生", "1381234567", "a@b.com", "1234", "求购", "请填写正确的手机号"},
                {"张先生", "13812345678", "", "1234", "求购", "请输入邮箱"},
                {"张先生", "13812345678", "a@b", "1234", "求购", "请输入正确的邮箱"},
                {"张先生", "13812345678", "a@b.com", "", "求购", "请输入验证码"},
                {"张先生", "13812345678", "a@b.com", "1234", "", "请填写咨询内容"}};
        for (String[] c : cases) {
            fill(activity, c[0], c[1], c[2], c[3], c[4]);
            assertEquals(c[5], ShadowToast.getTextOfLatestToast());
        }
        // A short wait must find no publish request, so none of the invalid forms was sent.
        assertNull(server.await("supplier/xq/publishXq.action", 300));

        fill(activity, "张先生", "13812345678", "zhang@example.com", "7k2d", "求购手术室净化空调机组两台");
        StandInServer.Request request = server.await("supplier/xq/publishXq.action", 5000);
        Map<String, String> fields = request.fields;
        // The demand must be sent as a GET, with its fields read from the query.
        assertEquals("GET", request.method);
        assertEquals("42", fields.get("userId"));
        assertEquals("t0ken", fields.get("token"));
        assertEquals("张先生", fields.get("consultName"));
        assertEquals("13812345678", fields.get("consultPhone"));
        assertEquals("zhang@example.com", fields.get("consultEmail"));
        assertEquals("求购手术室净化空调机组两台", fields.get("consultContent"));
        // The captcha id is not typed; it must be sent as cap-7f3a under imageCapchaeId, next to
        // the typed code under imgCapcha.
        assertEquals("cap-7f3a", fields.get("imageCapchaeId"));
        assertEquals("7k2d", fields.get("imgCapcha"));
        Screens.idle(500);
        // Success must start SupplierDemandPublishSuccessActivity and finish the form.
        assertEquals(SupplierDemandPublishSuccessActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedDemandShowsTheMessageAndFetchesANewCaptcha() throws Exception {
        // Only the publish endpoint gets a refusing answer, whose message must reach the toast.
        StandInServer server = Data.server("app/supplier/xq/publishXq.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"验证码已过期\"}}");
        Activity activity = open();
        server.await("imgCaptcha/getRandImg.action", 5000);
        Screens.idle(300);
        // Clearing after the first captcha request means the later await can match only a request
        // made after the refusal.
        server.clear();
        fill(activity, "张先生", "13812345678", "zhang@example.com", "0000", "求购");
        server.await("supplier/xq/publishXq.action", 5000);
        Screens.idle(500);
        assertEquals("验证码已过期", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.await("imgCaptcha/getRandImg.action", 5000));
        // A refused demand must leave the form open, with a new captcha fetched for the next try.
        assertFalse(activity.isFinishing());
    }
}
