/*
 * Checks the nickname prompt raised by a report when the stored nickname is empty. It stores a
 * logged-in user without a nickname, calls showReportDialog, and expects a name field filled from
 * getUserNickName. It then walks the validation messages for a too-short name and a name with a
 * disallowed character. It confirms that a valid name goes to updateUser with the stored token and
 * is saved. Last, it shows that a second report opens the reasons dialog directly.
 */
package com.zendeza.zhuyitai.common;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.ui.AccountSettingActivity;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** An action that needs a nickname asks for one first (here: reporting an article). */
@RunWith(RobolectricTestRunner.class)
public class NickNameDialogsTest {
    @Test
    public void reportAsksForANicknameChecksItAndSavesIt() throws Exception {
        StandInServer server = App.server();
        // Any running activity can host the dialogs; this one is used as the context.
        Activity activity = App.open(AccountSettingActivity.class.getName());
        PrefsUtils.putConfigString(activity, "user_id", "42");
        PrefsUtils.putConfigString(activity, "user_token", "t0ken");
        // The empty nickname is what makes the report ask for a name first.
        PrefsUtils.putConfigString(activity, "nick_name", "");
        AppActionUtils.showReportDialog(activity, 4, "1001");
        server.await("comm/getUserNickName.action", 5000);
        Screens.idle(500);
        EditText name = (EditText) Screens.find(R.id.edit_name);
        assertEquals("筑友8866", name.getText().toString());
        // Taken from the dialog's own view tree; its text is replaced in place after each confirm.
        TextView error = name.getRootView().findViewById(R.id.text_error);

        // One character is below the two-character minimum that the message states.
        name.setText("筑");
        Screens.find(R.id.button_confirm).performClick();
        assertEquals("昵称最少为2个字符", error.getText().toString());
        // The space is not an allowed character, so the format message replaces the length one.
        name.setText("筑友 8866");
        Screens.find(R.id.button_confirm).performClick();
        assertEquals("昵称仅支持中文、英文字母、数字、“-”和“_”的组合", error.getText().toString());
        name.setText("筑友老王");
        Screens.find(R.id.button_confirm).performClick();
        // The valid name is sent together with the token stored above.
        StandInServer.Request update = server.await("user/updateUser.action", 5000);
        assertEquals("筑友老王", update.fields.get("nickName"));
        assertEquals("t0ken", update.fields.get("token"));
        Screens.idle(500);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("筑友老王", PrefsUtils.getConfigString(activity, "nick_name", ""));

        AppActionUtils.showReportDialog(activity, 4, "1001");
        MaterialDialog report = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("举报理由", report.getTitleView().getText().toString());
        // With a nickname now saved, no name field appears.
        assertNull(Screens.find(R.id.edit_name));
    }
}
