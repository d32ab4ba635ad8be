/*
 * Drives the article detail screen against a StandInServer and asserts both the requests it sends
 * and what it shows. Each test starts a server, either through Data.server or through detailWith
 * for an edited detail answer. Some tests then store login keys in preferences, and each one opens
 * the screen through open() and acts through the helpers below. Requests are checked with await,
 * which returns the recorded request, or null once its wait in milliseconds runs out. Where a test
 * checks a later request, it calls clear() first.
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

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Read an article, comment on it and reply, like, collect and report it. */
@RunWith(RobolectricTestRunner.class)
public class InfoDetailActivityTest {
    /**
     * Returns the next activity the application was asked to start, as Robolectric recorded it, or
     * null if none is pending; each call takes one off the queue.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Stores an id, a token and a nickname in the config preferences; the comment test later
     * expects this token in the sent fields.
     */
    private static void logIn() {
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "t0ken");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "nick_name", "建筑小王");
    }

    /**
     * Opens the detail for article 1001 and idles for a second so its detail and related-article
     * requests can run before any assertion.
     */
    private static Activity open() {
        Activity activity = App.open(InfoDetailActivity.class.getName(), "infoId=1001");
        Screens.idle(1000);
        return activity;
    }

    /**
     * Opens the overflow menu through its action id, then taps the entry whose label is item; the
     * idles let the popup appear and the chosen action finish.
     */
    private static void menu(Activity activity, String item) {
        ((ActionMenuView) activity.findViewById(R.id.action_menu_view)).getMenu().performIdentifierAction(R.id.action_more, 0);
        Screens.idle(300);
        Screens.tap(item);
        Screens.idle(800);
    }

    /**
     * Loads the detail answer from the stubs file, swaps one literal JSON fragment and serves the
     * edited text; if from is absent, the answer is served unchanged.
     */
    private static StandInServer detailWith(String from, String to) throws Exception {
        String detail = new String(Files.readAllBytes(Paths.get("stubs/data/app/info/getInfoCommentById.action.json")), "UTF-8");
        return Data.server("app/info/getInfoCommentById.action.json", detail.replace(from, to));
    }

    /**
     * Scrolls first because findViewHolderForAdapterPosition returns null for a position without a
     * bound holder, which would make the last line throw.
     */
    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.scrollToPosition(position);
        Screens.idle(300);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Types text into the comment box and presses send; the 800 ms idle gives the request and any
     * toast time to appear.
     */
    private static void send(String text) {
        ((EditText) Screens.find(R.id.edit_comment)).setText(text);
        Screens.find(R.id.send_comment).performClick();
        Screens.idle(800);
    }

    @Test
    public void articleShowsItsBodyCommentsAndRelatedArticles() throws Exception {
        StandInServer server = Data.server();
        Activity activity = open();
        assertEquals("1001", server.await("info/getInfoCommentById.action", 5000).fields.get("infoId"));
        assertEquals("1001", server.await("recommentdInfo/getRelatedInfo.action", 5000).fields.get("infoId"));
        String text = Screens.text();
        assertTrue(text.contains("新建综合医院的洁净手术部设计要点"));
        assertTrue(text.contains("净化空调部分讲得很清楚，受益匪浅。"));
        // Rows 2 and 3 lie below the first screen, so they are scrolled into view before their
        // text is read.
        row(activity, 2);
        assertTrue(Screens.text().contains("谢谢，欢迎交流。"));
        row(activity, 3);
        assertTrue(Screens.text().contains("专访：医院改扩建中的运维管理"));

        menu(activity, "分享");
        menu(activity, "在浏览器打开");
        // The chooser wraps the real intent in EXTRA_INTENT, so the page address is read from that
        // inner intent.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("http://m.example/info/1001.html",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void commentAndReplyReachTheServer() throws Exception {
        StandInServer server = Data.server();
        logIn();
        Activity activity = open();
        activity.findViewById(R.id.open_comment).performClick();
        Screens.idle(300);
        // Text of only spaces counts as empty and gives the no-content toast.
        send("   ");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // new char[301] is 301 null characters, turned into 301 copies of one character, one past
        // the 300 limit that the toast names.
        send(new String(new char[301]).replace('\0', '好'));
        assertEquals("评论字数必须在1~300个字符之间", ShadowToast.getTextOfLatestToast());
        // A 300 ms wait that returns null shows that neither refused text produced a save request.
        assertNull(server.await("saveCommentsInfoFromApp.action", 300));
        send("气流组织怎么做？");
        StandInServer.Request comment = server.await("comment/saveCommentsInfoFromApp.action", 5000);
        assertEquals("气流组织怎么做？", comment.fields.get("commentContent"));
        // pId 0 marks this comment as top-level; the reply below sends a different pId.
        assertEquals("0", comment.fields.get("pId"));
        assertEquals("t0ken", comment.fields.get("token"));
        Screens.idle(500);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.text().contains("手术部的气流组织值得再深入讨论。"));

        // Clears the recorded comment request so that the next await matches the reply, not the
        // first comment.
        server.clear();
        // The operation button of row 2 opens a menu, and its reply entry aims the next send at
        // that row's comment.
        row(activity, 2).findViewById(R.id.comment_operation).performClick();
        Screens.idle(300);
        Screens.tap("回复");
        Screens.idle(300);
        send("同意楼上");
        StandInServer.Request reply = server.await("comment/saveCommentsInfoFromApp.action", 5000);
        // The reply differs from the first comment in its pId, now c1, and in an added grade of 1.
        assertEquals("c1", reply.fields.get("pId"));
        assertEquals("1", reply.fields.get("grade"));
        assertEquals("同意楼上", reply.fields.get("commentContent"));
    }

    @Test
    public void closedArticleRefusesCommentsAndLoggedOutUserCannotCollect() throws Exception {
        // Changing is_comment from 1 to 0 in the detail answer makes the open-comment button
        // refuse with a toast instead of opening the editor.
        StandInServer server = detailWith("\"is_comment\":1", "\"is_comment\":0");
        Activity activity = open();
        activity.findViewById(R.id.open_comment).performClick();
        assertEquals("此内容禁止评论", ShadowToast.getTextOfLatestToast());

        server.clear();
        menu(activity, "收藏");
        assertEquals("尚未登录，请您先登录", ShadowToast.getTextOfLatestToast());
        // Without logIn, collecting shows a toast and starts the login screen, and a 300 ms wait
        // confirms no collect request went out.
        assertEquals(LogInActivity.class.getName(), next().getComponent().getClassName());
        assertNull(server.await("infoCollect/addInfoCollect.action", 300));
    }

    @Test
    public void deletedCommentCannotBeAnswered() throws Exception {
        // Setting auditStatus to 1 in the detail answer makes row 1 show the deleted-comment text,
        // and its operation button only shows a toast.
        detailWith("\"auditStatus\":0", "\"auditStatus\":1");
        logIn();
        Activity activity = open();
        assertTrue(Screens.text().contains("此评论已被删除！"));
        row(activity, 1).findViewById(R.id.comment_operation).performClick();
        assertEquals("不能对已删除的评论进行操作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void likeCollectAndReport() throws Exception {
        StandInServer server = Data.server();
        logIn();
        Activity activity = open();
        activity.findViewById(R.id.button_like).performClick();
        assertEquals("1001", server.await("infoLike/addInfoLike.action", 5000).fields.get("infoId"));

        menu(activity, "收藏");
        assertEquals("1001", server.await("infoCollect/addInfoCollect.action", 5000).fields.get("infoId"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // After a successful collect, the same menu entry carries the collected label, and tapping
        // it cancels.
        menu(activity, "已收藏");
        assertNotNull(server.await("infoCollect/cancelInfoCollect.action", 5000));
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());

        menu(activity, "举报");
        Screens.tap("违规内容");
        StandInServer.Request report = server.await("report/saveReportFromApp.action", 5000);
        // The chosen reason goes out as reportReasonId 3, with the article id as reportedId.
        assertEquals("3", report.fields.get("reportReasonId"));
        assertEquals("1001", report.fields.get("reportedId"));
        Screens.idle(500);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentShownWhereADeletedOneWasKeepsAllItsLines() throws Exception {
        detailWith("\"auditStatus\":0", "\"auditStatus\":1");
        logIn();
        Activity activity = open();
        activity.findViewById(R.id.open_comment).performClick();
        Screens.idle(300);
        send("气流组织怎么做？");
        Screens.idle(500);
        // Row 1 held the deleted comment before posting; after the list reloads, that row must
        // show a normal comment whose text view allows more than one line.
        TextView comment = row(activity, 1).findViewById(R.id.text_comment);
        assertEquals("手术部的气流组织值得再深入讨论。", comment.getText().toString());
        assertTrue(comment.getMaxLines() > 1);
    }
}
