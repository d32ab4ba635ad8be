/*
 * Drives SupplierContactActivity's consultation form. open() starts the form for supplier s1.
 * fill() types all five fields and presses confirm. Each test then reads the latest toast or the
 * request the StandInServer recorded. The first test walks the field checks in the order the
 * activity runs them, then sends a valid form and checks every posted field and the closing
 * dialog. The second makes the server refuse the form and expects a new captcha to be fetched.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.widget.EditText;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The consultation form checks each field, sends the form with the captcha, and thanks the user. */
@RunWith(RobolectricTestRunner.class)
public class SupplierContactActivityTest {
    /**
     * Extras are given as key=value strings; the supplier name shows up in both the greeting and
     * the thank-you text.
     */
    private Activity open() {
        return App.open(SupplierContactActivity.class.getName(), "supplier_id=s1", "supplier_name=华康净化工程有限公司");
    }

    /**
     * Every field is set on each call, so each case starts from a whole form and not from the
     * previous case's leftovers.
     */
    private void fill(Activity activity, String name, String phone, String email, String content, String code) {
        ((EditText) activity.findViewById(R.id.edit_name)).setText(name);
        ((EditText) activity.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edit_email)).setText(email);
        ((EditText) activity.findViewById(R.id.edit_describe)).setText(content);
        ((EditText) activity.findViewById(R.id.edit_input_code)).setText(code);
        // The short idle lets the click's toast or request be posted before the caller checks it.
        activity.findViewById(R.id.ptv_confirm).performClick();
        Screens.idle(100);
    }

    @Test
    public void checksFireInOrderThenTheFormReachesTheServer() throws Exception {
        StandInServer server = Data.server();
        Activity activity = open();
        assertTrue(Screens.text().contains("华康净化工程有限公司期待与您的合作！"));
        // 95 'a' characters plus "@a.com" (6 characters) make 101, one over the 100-character
        // limit in the expected message.
        String longEmail = new String(new char[95]).replace('\0', 'a') + "@a.com";
        // Each row breaks one field and keeps the rest valid, and its last entry is the expected
        // toast. Only the first failing check shows a toast, so the rows also fix the check order:
        // name, phone present, phone format (an 11-digit number starting 12 is rejected), email
        // present, email length, content, captcha.
        String[][] cases = {
                {"", "13812345678", "a@b.com", "求购", "1234", "请填写联系人"},
                {"王工", "", "a@b.com", "求购", "1234", "请填写手机号"},
                {"王工", "12812345678", "a@b.com", "求购", "1234", "请填写正确的手机号"},
                {"王工", "13812345678", "", "求购", "1234", "请填写邮箱"},
                {"王工", "13812345678", longEmail, "求购", "1234", "邮箱地址不能超过100个字符"},
                {"王工", "13812345678", "a@b.com", "", "1234", "请填写咨询内容"},
                {"王工", "13812345678", "a@b.com", "求购", "", "请输入验证码"}};
        for (String[] c : cases) {
            fill(activity, c[0], c[1], c[2], c[3], c[4]);
            assertEquals(c[5], ShadowToast.getTextOfLatestToast());
        }
        // A 300 ms wait must come back null, so none of the invalid forms was posted.
        assertNull(server.await("supplier/addConsultSupplier.action", 300));

        // A fully valid form, which must now reach the server.
        fill(activity, "王工", "13812345678", "wang@example.com", "求购净化空调两台", "7k2d");
        Map<String, String> fields = server.await("supplier/addConsultSupplier.action", 5000).fields;
        assertEquals("s1", fields.get("supplier_id"));
        assertEquals("王工", fields.get("consult_name"));
        assertEquals("13812345678", fields.get("consult_phone"));
        assertEquals("wang@example.com", fields.get("consult_email"));
        assertEquals("求购净化空调两台", fields.get("consult_content"));
        // The captcha id is not typed by the user; it must be sent as cap-7f3a under
        // imageCapchaeId, next to the typed code under imgCapcha.
        assertEquals("cap-7f3a", fields.get("imageCapchaeId"));
        assertEquals("7k2d", fields.get("imgCapcha"));
        Screens.idle(500);
        assertTrue(Screens.text().contains("您的咨询内容已发给华康净化工程有限公司，会尽快与您联系！感谢您的支持！"));
        Screens.tap("确定");
        Screens.idle(300);
        // Confirming the thank-you dialog must close the form.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRefusedFormShowsTheMessageAndFetchesANewCaptcha() throws Exception {
        // Only the submit endpoint is answered with success false and a message; the other paths
        // keep their data.
        StandInServer server = Data.server("app/supplier/addConsultSupplier.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"验证码错误\"}}");
        Activity activity = open();
        // Waiting for the first captcha request and then clearing means the captcha await below
        // can only match a request made after the refusal.
        server.await("imgCaptcha/getRandImg.action", 5000);
        Screens.idle(300);
        server.clear();
        fill(activity, "王工", "13812345678", "wang@example.com", "求购", "0000");
        server.await("supplier/addConsultSupplier.action", 5000);
        Screens.idle(500);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A new captcha request shows the refused form asked for a fresh image, and the form stays
        // open for another try.
        assertTrue(server.await("imgCaptcha/getRandImg.action", 5000) != null);
        assertTrue(!activity.isFinishing());
    }
}
