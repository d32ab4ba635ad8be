/*
 * Checks the password change screen. A five-character old password is refused with a length toast
 * for 6 to 16 characters and nothing is sent. A six-character one then sends updatePwd with the
 * user id, token and both passwords, and on success the screen toasts and finishes.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.widget.EditText;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Change the password; the length check fires before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    @Test
    public void shortPasswordIsRefusedAndValidOneReachesTheServer() throws Exception {
        StandInServer server = App.server();
        Activity activity = App.open(ChangePasswordActivity.class.getName());
        // Login prefs are written after the screen opens; as the request fields show, they are
        // read when OK is clicked.
        PrefsUtils.putConfigString(activity, "user_id", "42");
        PrefsUtils.putConfigString(activity, "user_token", "t0ken");
        EditText oldPassword = activity.findViewById(R.id.edit_old_password);
        EditText newPassword = activity.findViewById(R.id.edit_new_password);

        oldPassword.setText("12345");
        newPassword.setText("abcdef12");
        activity.findViewById(R.id.text_ok).performClick();
        assertEquals("原密码的长度应为6~16位", ShadowToast.getTextOfLatestToast());
        Screens.idle(300);
        // The idle gives any request time to arrive, so an empty request list shows that the
        // length check blocks sending.
        assertTrue(server.requests().isEmpty());

        // Only the old password changes; the new one keeps abcdef12 from the first attempt.
        oldPassword.setText("123456");
        activity.findViewById(R.id.text_ok).performClick();
        // The request carries the stored user id and token along with the old and new passwords.
        StandInServer.Request request = server.await("user/updatePwd.action", 5000);
        assertEquals("42", request.fields.get("userId"));
        assertEquals("t0ken", request.fields.get("token"));
        assertEquals("123456", request.fields.get("oldPwd"));
        assertEquals("abcdef12", request.fields.get("newPwd"));
        Screens.idle(500);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // On success the screen toasts and finishes itself.
        assertTrue(activity.isFinishing());
    }
}
