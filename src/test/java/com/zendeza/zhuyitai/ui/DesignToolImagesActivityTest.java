/*
 * Tests the design photo set screen. logIn writes user id, token and nick name into the
 * application's prefs, and send types into the comment box and presses send. The first test checks
 * that the detail request carries the user id and that blank or 301-character comments are refused
 * before any request. It also checks that a valid comment is sent, and that the comment button and
 * the more menu open the comment list and the author page. The second test starts the server with
 * a detail answer that shows the delete layout, then has a logged-out reader sent to log in.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.ActionMenuView;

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

/** A design photo set, its comment box (1 to 300 characters) and its menu. */
@RunWith(RobolectricTestRunner.class)
public class DesignToolImagesActivityTest {
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void logIn() {
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "t0ken");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "nick_name", "张工");
    }

    private static void send(String text) {
        ((EditText) Screens.find(R.id.edit_comment)).setText(text);
        Screens.find(R.id.send_comment).performClick();
    }

    @Test
    public void commentsAreCheckedThenSentAndTheMenuOpensTheAuthor() throws Exception {
        StandInServer server = Data.server();
        logIn();
        Activity activity = App.open(DesignToolImagesActivity.class.getName(), "infoId=d1");
        assertEquals("42", server.await("article/findImgDetail.action", 5000).fields.get("userId"));
        Screens.idle(500);
        // Once the detail answer arrives, the loading layout is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_loading).getVisibility());

        activity.findViewById(R.id.text_add_comment).performClick();
        Screens.idle(300);
        // Three spaces are refused as empty, so the text is trimmed before the empty check.
        send("   ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // A char array of 301 nul characters, each replaced, gives 301 copies of one character:
        // one over the 300 limit.
        send(new String(new char[301]).replace('\0', '好'));
        assertEquals("评论字数必须在1~300个字符之间", ShadowToast.getTextOfLatestToast());
        // Getting null within 300 ms shows that neither refused comment was sent.
        assertNull(server.await("saveCommentsInfoFromApp.action", 300));
        send("入口广场的尺度很舒服");
        StandInServer.Request comment = server.await("comment/saveCommentsInfoFromApp.action", 5000);
        assertEquals("d1", comment.fields.get("infoId"));
        assertEquals("入口广场的尺度很舒服", comment.fields.get("commentContent"));
        // A comment written in the box is sent with pId 0, together with the set's infoId and the
        // typed text.
        assertEquals("0", comment.fields.get("pId"));
        Screens.idle(500);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());

        // The comment button opens InfoDetailActivity with info_detail_class set. The more action
        // then offers the author page, which opens CheckUserActivity for u7.
        activity.findViewById(R.id.button_comment).performClick();
        Intent comments = next();
        assertEquals(InfoDetailActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("方案", comments.getStringExtra("info_detail_class"));
        ((ActionMenuView) activity.findViewById(R.id.action_menu_view)).getMenu().performIdentifierAction(R.id.action_more, 0);
        Screens.idle(300);
        Screens.tap("作者主页");
        Intent author = next();
        assertEquals(CheckUserActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("u7", author.getStringExtra("userId"));
    }

    @Test
    public void aLoggedOutReaderIsSentToLogInAndAWithdrawnSetShowsItsNotice() throws Exception {
        // The detail answer has is_putaway 0 and is_delete 0, and for it the screen shows its
        // delete layout.
        Data.server("app/article/findImgDetail.action.json",
                "{\"head\":{\"success\":true,\"code\":200,\"msg\":\"成功\"},\"body\":{\"info_id\":\"d1\",\"is_putaway\":\"0\",\"is_delete\":\"0\"}}");
        Activity activity = App.open(DesignToolImagesActivity.class.getName(), "infoId=d1");
        Screens.idle(1000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_delete).getVisibility());

        // The server is started again with its usual answers and no login values stored.
        StandInServer server = Data.server();
        activity = App.open(DesignToolImagesActivity.class.getName(), "infoId=d1");
        Screens.idle(1000);
        activity.findViewById(R.id.text_add_comment).performClick();
        assertEquals("尚未登录，请您先登录", ShadowToast.getTextOfLatestToast());
        Intent logIn = null;
        // Every started intent is drained and the last is kept, because the login screen is the
        // last one started.
        for (Intent intent = next(); intent != null; intent = next()) logIn = intent;
        assertEquals(LogInActivity.class.getName(), logIn.getComponent().getClassName());
        // No comment is sent for a logged-out reader.
        assertNull(server.await("saveCommentsInfoFromApp.action", 300));
    }
}
