/*
 * Opens the standard detail screen for st1, first logged in and then logged out. It checks the
 * detail request, the shown title and number, the comment length limits and the menu's browser
 * item. Comments go through send, which fills edit_comment and taps the send button; the box must
 * first be opened with open_comment so both views exist. The second test checks the login prompts,
 * then loads a reply marking the standard deleted and expects its notice.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A standard with its pages, its comments (1 to 300 characters) and its menu. */
@RunWith(RobolectricTestRunner.class)
public class StandardDetailActivityTest {
    /**
     * Reads started intents from the application's queue, so intents started from any context of
     * the app are seen.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Screens.find locates the view anywhere on screen, so this works once the comment box is
     * open.
     */
    private static void send(String text) {
        ((EditText) Screens.find(R.id.edit_comment)).setText(text);
        Screens.find(R.id.send_comment).performClick();
    }

    @Test
    public void aStandardShowsItsPagesAndTakesComments() throws Exception {
        StandInServer server = Data.server();
        // With a stored user, the detail request carries userId 42 and the login reminder stays
        // hidden.
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "t0ken");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "nick_name", "张工");
        Activity activity = App.open(StandardDetailActivity.class.getName(), "infoId=st1");
        StandInServer.Request request = server.await("standard/standardDetail.action", 5000);
        assertEquals("st1", request.fields.get("infoId"));
        assertEquals("42", request.fields.get("userId"));
        Screens.idle(500);
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).scrollToPosition(0);
        // Scrolling to the top and idling lets the header rows be laid out before the screen text
        // is read.
        Screens.idle(300);
        String text = Screens.text();
        assertTrue(text.contains("综合医院建筑设计规范"));
        assertTrue(text.contains("GB 51039-2014"));
        assertEquals("3", ((TextView) activity.findViewById(R.id.text_comment_count)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_remind_login).getVisibility());

        activity.findViewById(R.id.open_comment).performClick();
        Screens.idle(300);
        send("");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // new char[301] holds 301 NUL characters, each replaced by one character, giving a comment
        // one over the 300 limit.
        send(new String(new char[301]).replace('\0', '规'));
        assertEquals("评论字数必须在1~300个字符之间", ShadowToast.getTextOfLatestToast());
        // Neither rejected comment may send a request within 300 ms.
        assertNull(server.await("saveCommentsInfoFromApp.action", 300));
        send("第5.1条的适用范围需要明确");
        StandInServer.Request comment = server.await("comment/saveCommentsInfoFromApp.action", 5000);
        assertEquals("st1", comment.fields.get("infoId"));
        assertEquals("第5.1条的适用范围需要明确", comment.fields.get("commentContent"));
        Screens.idle(500);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A saved comment raises the count from 3 to 4.
        assertEquals("4", ((TextView) activity.findViewById(R.id.text_comment_count)).getText().toString());

        activity.findViewById(R.id.layout_comment).performClick();
        Intent comments = next();
        assertEquals(InfoDetailActivity.class.getName(), comments.getComponent().getClassName());
        // The comments row opens InfoDetailActivity with the standards label as info_detail_class.
        assertEquals("标准", comments.getStringExtra("info_detail_class"));
        ((ActionMenuView) activity.findViewById(R.id.action_menu_view)).getMenu().performIdentifierAction(R.id.action_more, 0);
        Screens.idle(300);
        Screens.tap("在浏览器打开");
        Intent browser = next();
        // The browser item starts a chooser wrapping the view intent, so the page address is read
        // from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, browser.getAction());
        assertEquals("https://m.example/standard/st1.html",
                ((Intent) browser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void aLoggedOutReaderIsAskedToLogInAndAWithdrawnStandardSaysSo() throws Exception {
        StandInServer server = Data.server();
        Activity activity = App.open(StandardDetailActivity.class.getName(), "infoId=st1");
        // With no stored user, the page shows the log-in-to-read prompt. Its layout starts the
        // login screen, and tapping open_comment only toasts.
        Screens.idle(1000);
        assertTrue(Screens.text().contains("登录后查看全文"));
        activity.findViewById(R.id.layout_remind_login).performClick();
        assertEquals(LogInActivity.class.getName(), next().getComponent().getClassName());
        activity.findViewById(R.id.open_comment).performClick();
        assertEquals("尚未登录，请您先登录", ShadowToast.getTextOfLatestToast());
        assertNull(server.await("saveCommentsInfoFromApp.action", 300));

        // The server now answers with is_putaway 1 and is_delete 1, and a new screen for the same
        // id must show layout_delete.
        Data.server("app/standard/standardDetail.action.json",
                "{\"head\":{\"success\":true,\"code\":200,\"msg\":\"成功\"},\"body\":{\"info_id\":\"st1\",\"is_putaway\":\"1\",\"is_delete\":\"1\"}}");
        activity = App.open(StandardDetailActivity.class.getName(), "infoId=st1");
        Screens.idle(1000);
        assertTrue(activity.findViewById(R.id.layout_delete).isShown());
    }
}
