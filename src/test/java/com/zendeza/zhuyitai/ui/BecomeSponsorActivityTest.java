/*
 * Tests the sponsor application screen, reached from an activity's detail or opened directly with
 * activeId and active_name. Each submit raises a dialog for the first failing field, checked in
 * the order name, phone, email, captcha, and the dialog is dismissed with its confirm button. A
 * complete form sends saveActiveSponsor with the captcha id from getRandImg and the typed code. On
 * success the dialog is confirmed and the screen finishes; on refusal the message shows, a new
 * captcha is fetched and the screen stays open.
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Applying to sponsor an activity from its detail; each field is checked before it is sent. */
@RunWith(RobolectricTestRunner.class)
public class BecomeSponsorActivityTest {
    @Test
    public void checkedApplicationIsSent() throws Exception {
        StandInServer server = App.server();
        Activity detail = App.open(ActiveDetailActivity.class.getName(), "activeId=101");
        server.await("active/getActiveById.action", 5000);
        Screens.idle(500);
        Screens.tap("成为赞助商");
        Intent next = shadowOf(detail).getNextStartedActivity();
        Activity activity = App.open(next);
        // The screen fetches a captcha when it opens, and awaiting it also gives that response
        // time to render before the form is used.
        awaitCaptcha(server);
        assertTrue(Screens.text().contains("智慧医院建设研讨会"));

        submitShows(activity, "请输入您的姓名");
        type(activity, R.id.edit_name, "王磊");
        // A seven-digit phone fails the contact check, while the eleven-digit number typed later
        // passes it.
        type(activity, R.id.edit_phone, "1380013");
        submitShows(activity, "请输入正确的联系方式");
        type(activity, R.id.edit_phone, "13800138000");
        type(activity, R.id.edit_company, "华建医疗科技");
        type(activity, R.id.edit_job, "市场总监");
        submitShows(activity, "请输入正确的邮箱地址");
        type(activity, R.id.edit_email, "wanglei@example.com");
        type(activity, R.id.edit_describe, "赞助茶歇与资料袋");
        submitShows(activity, "请输入验证码");
        type(activity, R.id.et_input_code, "7f3a");

        // The request carries the activity id handed over from the detail screen, the phone, the
        // description, and the captcha id and code pair.
        Screens.click(activity.findViewById(R.id.confirm));
        StandInServer.Request request = server.await("active/saveActiveSponsor.action", 5000);
        assertEquals("101", request.fields.get("activeId"));
        assertEquals("13800138000", request.fields.get("mobile"));
        assertEquals("赞助茶歇与资料袋", request.fields.get("sponsorIntent"));
        assertEquals("cap-7f3a", request.fields.get("imageCapchaeId"));
        assertEquals("7f3a", request.fields.get("imgCapcha"));
        Screens.idle(500);
        // Confirming the success dialog is what finishes the screen.
        Screens.tap("确定");
        Screens.idle(500);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedApplicationShowsTheMessageAndANewCaptcha() throws Exception {
        StandInServer server = Data.server("app/active/saveActiveSponsor.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"验证码错误\"},\"body\":{}}");
        Activity activity = App.open(BecomeSponsorActivity.class.getName(), "activeId=101", "active_name=智慧医院建设研讨会");
        awaitCaptcha(server);
        int[] ids = {R.id.edit_name, R.id.edit_phone, R.id.edit_company, R.id.edit_job, R.id.edit_email, R.id.edit_describe, R.id.et_input_code};
        String[] values = {"王磊", "13800138000", "华建医疗科技", "市场总监", "wanglei@example.com", "赞助茶歇", "0000"};
        for (int i = 0; i < ids.length; i++) type(activity, ids[i], values[i]);
        // Clearing the recorded requests lets the second awaitCaptcha match the refetch after the
        // refusal instead of the captcha fetched on opening.
        server.clear();
        Screens.click(activity.findViewById(R.id.confirm));
        server.await("active/saveActiveSponsor.action", 5000);
        awaitCaptcha(server);
        assertTrue(Screens.text().contains("验证码错误"));
        assertFalse(activity.isFinishing());
    }

    /**
     * Fails if no captcha request arrives within five seconds, then idles so the response can be
     * applied.
     */
    private static void awaitCaptcha(StandInServer server) throws InterruptedException {
        assertNotNull(server.await("imgCaptcha/getRandImg.action", 5000));
        Screens.idle(500);
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks confirm, checks that the dialog text is shown and taps its confirm button, so the
     * next attempt starts with no dialog open.
     */
    private static void submitShows(Activity activity, String message) {
        Screens.click(activity.findViewById(R.id.confirm));
        assertTrue(Screens.text().contains(message));
        Screens.tap("确定");
    }
}
