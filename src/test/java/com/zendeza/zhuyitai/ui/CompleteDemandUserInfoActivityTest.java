/*
 * Drives the demand-contact profile screen through its checks in order. The screen opens with
 * consultId d1, and login values are then stored in prefs. After each field is filled, confirm is
 * pressed again so the refusal dialog names the next missing field. Only when every check passes
 * does a single updateUser request go out. The test then reads that request's form fields, the
 * success toast and whether the screen is finishing.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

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

/** The profile a demand's contact needs; each missing field is named, a full one is saved. */
@RunWith(RobolectricTestRunner.class)
public class CompleteDemandUserInfoActivityTest {
    private void set(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Presses confirm, waits for the dialog and compares its content text with the expected
     * refusal. It then taps the button labelled 确定 and waits, so the next click starts from a
     * screen with no dialog.
     */
    private void refusedWith(Activity activity, String message) {
        activity.findViewById(R.id.confirm).performClick();
        Screens.idle(200);
        assertEquals(message, ((TextView) Screens.find(R.id.dialog_content)).getText().toString());
        Screens.tap("确定");
        Screens.idle(300);
    }

    @Test
    public void missingFieldsAreNamedAndAFullProfileIsSaved() throws Exception {
        StandInServer server = Data.server();
        Activity activity = App.open(CompleteDemandUserInfoActivity.class.getName(), "consultId=d1");
        // Login values are written after the screen opens, yet the save request below still
        // carries 42 and t0ken, so they are read when confirm is pressed, not on open.
        PrefsUtils.putConfigString(activity, "user_id", "42");
        PrefsUtils.putConfigString(activity, "user_token", "t0ken");
        refusedWith(activity, "请输入您的姓名");
        set(activity, R.id.edit_name, "王工");
        refusedWith(activity, "请输入您的手机号");
        set(activity, R.id.edit_phone, "13700001111");
        set(activity, R.id.edit_company, "杭州某设计院");
        set(activity, R.id.edit_job, "工程师");
        // Company and job are filled first, so email is the only field left unchecked and its
        // refusal must be the one shown.
        refusedWith(activity, "请输入正确的邮箱地址");
        // Getting null within 300 ms shows that none of the refused confirms sent the save
        // request.
        assertNull(server.await("supplier/xq/updateUser.action", 300));

        set(activity, R.id.edit_email, "wang@example.com");
        activity.findViewById(R.id.confirm).performClick();
        Map<String, String> fields = server.await("supplier/xq/updateUser.action", 5000).fields;
        assertEquals("42", fields.get("userId"));
        assertEquals("t0ken", fields.get("token"));
        assertEquals("王工", fields.get("fullName"));
        assertEquals("13700001111", fields.get("telphone"));
        assertEquals("杭州某设计院", fields.get("companyName"));
        assertEquals("工程师", fields.get("post"));
        assertEquals("wang@example.com", fields.get("email"));
        // consultId is not typed into any input; it comes from the launch value d1.
        assertEquals("d1", fields.get("consultId"));
        Screens.idle(500);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // After the success toast the screen closes itself, so isFinishing is true.
        assertTrue(activity.isFinishing());
    }
}
