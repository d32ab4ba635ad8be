/*
 * Opens a web article and checks the page address its web view loads. Opening the comment panel
 * requests the comment list and shows it. The user is first logged out, so writing a comment sends
 * them to login. Once a token is stored, a new comment is sent with the article id and the total
 * shown goes from 2 to 3.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.webkit.WebView;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web article loads its page, lists its comments and takes a new one from a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class InfoH5ActivityTest {
    @Test
    public void webArticleShowsItsPageAndComments() throws Exception {
        StandInServer server = Data.server();
        Activity activity = App.open(InfoH5Activity.class.getName(), "infoId=1002");
        assertEquals("1002", server.await("info/getURLInfoById.action", 5000).fields.get("infoId"));
        Screens.idle(500);
        // The loaded address carries the ZYTBrowserType=app query after the article's page path.
        assertEquals("https://m.example/info/1002.html?ZYTBrowserType=app",
                shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());

        activity.findViewById(R.id.open_comment).performClick();
        // The comment list is requested only when the panel opens, not when the article loads.
        assertEquals("1002", server.await("article/comment/l1Page", 5000).fields.get("articleId"));
        Screens.idle(500);
        String text = Screens.text();
        assertTrue(text.contains("共2条评论"));
        assertTrue(text.contains("顶层设计这一点非常关键。"));
        assertTrue(text.contains("回复 医院基建处：同意，信息科要尽早介入。"));

        // With no token saved, the write button shows the login toast and starts LogInActivity
        // instead of opening the editor.
        Screens.find(R.id.write_comment).performClick();
        assertEquals("尚未登录，请您先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LogInActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Storing only the token is enough for the write button to open the editor on the next
        // tap.
        PrefsUtils.putConfigString(activity, "user_token", "t0ken");
        Screens.idle(300);
        Screens.find(R.id.write_comment).performClick();
        Screens.idle(300);
        ((EditText) Screens.find(R.id.edit_comment)).setText("期待案例");
        Screens.find(R.id.send_comment).performClick();
        StandInServer.Request comment = server.await("article/comment/save", 5000);
        assertEquals("1002", comment.fields.get("articleId"));
        assertEquals("期待案例", comment.fields.get("commentContent"));
        Screens.idle(500);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // The count line goes from 2 to 3 after a successful send, without reopening the panel.
        assertTrue(Screens.text().contains("共3条评论"));
    }
}
