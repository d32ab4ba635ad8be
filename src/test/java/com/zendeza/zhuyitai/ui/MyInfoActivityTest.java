/*
 * Opens MyInfoActivity in two modes chosen by the toolbar_title extra, 消息中心 and 我的评论, and checks
 * the requests it sends, the rendered text and the activities started from its rows. Started
 * activities are read through next(), which takes each intent off the application's queue, so
 * every click is followed by exactly one next() call, in order.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre and its lists; my comments. */
@RunWith(RobolectricTestRunner.class)
public class MyInfoActivityTest {
    @Test
    public void messageCentreShowsEachKindAndOpensItsList() throws Exception {
        StandInServer server = App.server();
        logIn();
        // The extra is given as "toolbar_title=消息中心", and that title selects the message-centre
        // mode.
        Activity centre = App.open(MyInfoActivity.class.getName(), "toolbar_title=消息中心");
        assertEquals("t0ken", server.await("msg/getMsgByUserId.action", 5000).fields.get("token"));
        Screens.idle(500);
        String text = Screens.text();
        assertTrue(text, text.contains("李明华 评论了你的文章") && text.contains("系统将于今晚22点维护"));
        // Each kind has its own red dot: the important-messages dot shows while the reminders dot
        // stays hidden.
        assertEquals(View.VISIBLE, centre.findViewById(R.id.red_imp).getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.red_remind).getVisibility());

        // Each entry starts a list activity, which is opened from the queued intent so that its
        // first request can be awaited. The reminder list asks for page 1.
        Screens.click(centre.findViewById(R.id.layout_remind));
        App.open(next());
        assertEquals("1", server.await("msg/getRemindMsg.action", 5000).fields.get("page"));
        Screens.click(centre.findViewById(R.id.layout_comment));
        App.open(next());
        assertEquals("42", server.await("msg/getCommentMsg.action", 5000).fields.get("userId"));
        Screens.idle(500);
        // The row text joins the commenter, the action and the article title in 《》. Tapping it
        // opens InfoDetailActivity for that article.
        Screens.tap("李明华 评论了你的文章《新建综合医院的洁净手术部设计要点》");
        Intent article = next();
        assertEquals(InfoDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("1001", article.getStringExtra("infoId"));
    }

    @Test
    public void myCommentsListTheArticlesAndHideRemovedComments() throws Exception {
        StandInServer server = App.server();
        logIn();
        App.open(MyInfoActivity.class.getName(), "toolbar_title=我的评论");
        assertEquals("42", server.await("comment/getCommentsInfoByUserId.action", 5000).fields.get("userId"));
        Screens.idle(500);
        String text = Screens.text();
        // A removed comment keeps its row, which shows the fixed text 此条评论已被删除, alongside ordinary
        // comments.
        assertTrue(text, text.contains("此条评论已被删除") && text.contains("期待更多案例"));
        Screens.tap("新建综合医院的洁净手术部设计要点");
        assertEquals("1001", next().getStringExtra("infoId"));
    }

    private static void logIn() {
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "t0ken");
    }

    /**
     * Takes the next activity intent started on the application off the queue; it is null when
     * none is queued.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
