/*
 * Drives SupplierDemandDetailActivity for demand d1 and follows the "get contact" flow. logIn()
 * writes a user id and token into prefs, which the activity then sends with its check request. The
 * first test starts logged out: the contact is masked, and the tap leads to LogInActivity. After
 * logIn() the same tap posts the check, reveals the e-mail and copies it to the clipboard. The
 * second test answers the check with an incomplete profile, expects
 * CompleteDemandUserInfoActivity, and then opens the demand as its owner's own to see it unmasked.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.bean.UserInfoComplete;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A demand's detail, and getting its contact: login, then the e-mail or the profile form. */
@RunWith(RobolectricTestRunner.class)
public class SupplierDemandDetailActivityTest {
    /**
     * Shadow of the application whose recorded started intents are read in order.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * The activity reads these prefs keys as the logged-in state; without a token the contact tap
     * only sends the user to log in.
     */
    private void logIn() {
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "t0ken");
    }

    @Test
    public void contactNeedsALoginThenShowsTheEmailToCopy() throws Exception {
        StandInServer server = Data.server();
        // The demand id travels as the consultId extra and must be sent as the consultId field of
        // the detail request.
        App.open(SupplierDemandDetailActivity.class.getName(), "consultId=d1");
        assertEquals("d1", server.await("supplier/xq/xqDetail.action", 5000).fields.get("consultId"));
        Screens.idle(300);
        String text = Screens.text();
        // The visitor sees the name and phone masked, with the phone in 3-4-4 groups.
        assertTrue(text.contains("张**\n138 **** 5678"));
        assertTrue(text.contains("咨询内容：求购手术室净化空调机组两台，要求三个月内交付。"));
        // The e-mail must stay hidden until the contact check succeeds.
        assertFalse(text.contains("zhang@example.com"));

        Screens.tap("获取联系方式");
        assertEquals("尚未登录，请您先登录", ShadowToast.getTextOfLatestToast());
        // Without a login the tap shows a toast and starts LogInActivity, and no check request is
        // expected.
        assertEquals(LogInActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        // Logging in takes effect without reopening the screen, because the second tap reads the
        // prefs again.
        logIn();
        Screens.tap("获取联系方式");
        // The check must carry the stored user id and token plus the demand id.
        Map<String, String> fields = server.await("supplier/xq/checkUserIsPerfcetInfo.action", 5000).fields;
        assertEquals("42", fields.get("userId"));
        assertEquals("t0ken", fields.get("token"));
        assertEquals("d1", fields.get("consultId"));
        // Lets the check's answer be bound before the e-mail is looked for.
        Screens.idle(500);
        assertTrue(Screens.text().contains("zhang@example.com"));
        Screens.tap("复制邮箱");
        assertEquals("邮箱已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put the exact e-mail text on the system clipboard, as item 0 of the
        // primary clip.
        assertEquals("zhang@example.com", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void anIncompleteProfileOpensTheProfileFormAndOwnDemandsShowInFull() throws Exception {
        // isPerfectInfo 0 in the check's answer marks the profile incomplete, and the user object
        // should be handed on to the form.
        Data.server("app/supplier/xq/checkUserIsPerfcetInfo.action.json",
                "{\"head\":{\"success\":true,\"code\":200,\"msg\":\"\"},\"body\":{\"isPerfectInfo\":0,\"user\":{\"userName\":\"王工\",\"telphone\":\"13700001111\"}}}");
        logIn();
        App.open(SupplierDemandDetailActivity.class.getName(), "consultId=d1");
        Screens.idle(300);
        Screens.tap("获取联系方式");
        Screens.idle(800);
        // The extra idle before this lets the check's answer start the form activity.
        Intent form = app.getNextStartedActivity();
        assertEquals(CompleteDemandUserInfoActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("d1", form.getStringExtra("consultId"));
        // The user from the answer is passed as a Parcelable under complete_user_info, and the
        // demand id travels with it.
        assertEquals("王工", form.<UserInfoComplete.BodyBean.UserBean>getParcelableExtra("complete_user_info").userName);

        // isSelf true opens the demand as the user's own; it is built as a full Intent because a
        // boolean extra cannot be given as a key=value string.
        Intent own = new Intent().setClassName(RuntimeEnvironment.getApplication(), SupplierDemandDetailActivity.class.getName())
                .putExtra("consultId", "d1").putExtra("isSelf", true);
        Activity self = App.open(own);
        Screens.idle(300);
        String text = Screens.text();
        assertTrue(text.contains("张先生\n13812345678"));
        assertTrue(text.contains("zhang@example.com"));
        // The owner sees the name and phone unmasked, and the contact button is hidden.
        assertFalse(self.findViewById(R.id.btn_contact).isShown());
    }
}
