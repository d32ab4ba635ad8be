/*
 * Checks the membership page, reached through ActivityRouter or opened directly. On opening, the
 * page asks ifMember with the saved user id. It then shows the price and a buy or renew button,
 * chosen by the reply's isMember flag. Buying checks prefs for a login: without one it toasts and
 * starts LogInActivity, and with a saved id and token it starts BecomeMemberActivity. A failed
 * ifMember reply is reported with a general network toast rather than the server's message.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.common.ActivityRouter;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The membership page (router code 2009101) shows the price; buying needs a login. */
@RunWith(RobolectricTestRunner.class)
public class MemberIntroActivityTest {
    @Test
    public void routerOpensThePriceAndBuyAsksForLogin() throws Exception {
        StandInServer server = App.server();
        Application app = RuntimeEnvironment.getApplication();
        Activity main = App.launch();
        // App.launch() supplies a started activity for the router to start from; the router only
        // records the Intent, which the next line takes and opens.
        ActivityRouter.openPage(main, 2009101, null, null, null, null);
        Activity activity = App.open(shadowOf(app).getNextStartedActivity());
        // The expected id is read from prefs rather than fixed, because no login was stored; the
        // request must send whatever prefs return for user_id.
        assertEquals(PrefsUtils.getConfigString(app, "user_id", ""),
                server.await("knowledgeMemberOrder/ifMember.action", 5000).fields.get("userId"));
        assertEquals("¥ 365.00", ((TextView) activity.findViewById(R.id.text_price)).getText().toString());
        assertFalse(activity.findViewById(R.id.layout_no_network).isShown());
        TextView confirm = activity.findViewById(R.id.confirm);
        assertEquals("立即购买", confirm.getText().toString());

        confirm.performClick();
        assertEquals("尚未登录，请您先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LogInActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The same button is clicked again after the id and token are saved, without reopening the
        // page, so the login check must read prefs at click time.
        PrefsUtils.putConfigString(app, "user_id", "42");
        PrefsUtils.putConfigString(app, "user_token", "t0ken");
        confirm.performClick();
        assertEquals(BecomeMemberActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void memberSeesRenewAndAFailedAnswerIsReported() throws Exception {
        String path = "app/knowledgeMemberOrder/ifMember.action.json";
        // The reply marks the user as a member, so the button must read 立即续费 instead of 立即购买.
        Data.server(path, "{\"head\":{\"success\":true,\"code\":200},\"body\":{\"isMember\":true,\"price\":\"365\"}}");
        Activity activity = App.open(MemberIntroActivity.class.getName());
        assertEquals("立即续费", ((TextView) activity.findViewById(R.id.confirm)).getText().toString());

        // Calling Data.server again replaces the reply. The newly opened page then gets the
        // failure: the toast shows the general network text, not the reply's 系统错误.
        Data.server(path, "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"系统错误\"},\"body\":{}}");
        App.open(MemberIntroActivity.class.getName());
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBuyBarShowsWithThePrice() throws Exception {
        App.server();
        Activity activity = App.open(MemberIntroActivity.class.getName());
        assertEquals("¥ 365.00", ((TextView) activity.findViewById(R.id.text_price)).getText().toString());
        // isShown also needs every parent to be visible, so this checks the whole buy bar is on
        // screen once the price has arrived.
        assertTrue(activity.findViewById(R.id.layout_buy).isShown());
    }
}
