package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Watch a video; like, collect and comment, with the login and nickname rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Waits up to five seconds for each of the three load requests, and the detail request must
     * carry articleId v101.
     */
    private static Activity openVideo(StandInServer server) throws InterruptedException {
        Activity activity = App.open(VideoDetailActivity.class.getName(), "articleId=v101");
        assertEquals("v101", server.await("video/videoDetail", 5000).fields.get("articleId"));
        assertNotNull(server.await("video/relatedVideos", 5000));
        assertNotNull(server.await("video/relatedColumns", 5000));
        Screens.idle(800);
        return activity;
    }

    @Test
    public void likeIsOpenToAllButCollectNeedsALoginAndLikeANickname() throws Exception {
        StandInServer server = Data.server();
        Activity activity = openVideo(server);
        assertTrue(Screens.text().contains("三分钟看懂医院洁净手术部"));
        assertTrue(Screens.text().contains("医院物流传输系统选型要点"));
        assertTrue(Screens.text().contains("走进全国新建医院"));

        // Collecting without a stored user id shows the login toast and starts LogInActivity.
        activity.findViewById(R.id.button_collect).performClick();
        assertEquals("尚未登录，请您先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LogInActivity.class.getName(), next().getComponent().getClassName());
        // Liking works while logged out. The request carries no userId, and the count becomes 129.
        activity.findViewById(R.id.button_like).performClick();
        Map<String, String> like = server.await("video/like", 5000).fields;
        assertEquals("v101", like.get("articleId"));
        assertNull(like.get("userId"));
        assertEquals("129", text(activity, R.id.button_like));

        // When logged in but with no nickname, liking shows a dialog instead. The 300 ms await
        // returning null shows that no like request went out.
        PrefsUtils.putConfigString(activity, "user_id", "42");
        PrefsUtils.putConfigString(activity, "user_token", "t0ken");
        server.clear();
        activity.findViewById(R.id.button_like).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(server.await("video/like", 300));

        // With a nickname set, collecting sends the user id and token and raises the count to 47.
        // A second click sends cancelCollect and the count returns to 46.
        PrefsUtils.putConfigString(activity, "nick_name", "建筑小王");
        activity.findViewById(R.id.button_collect).performClick();
        Map<String, String> collect = server.await("video/doCollect", 5000).fields;
        assertEquals("42", collect.get("userId"));
        assertEquals("t0ken", collect.get("token"));
        Screens.idle(500);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("47", text(activity, R.id.button_collect));
        activity.findViewById(R.id.button_collect).performClick();
        assertNotNull(server.await("video/cancelCollect", 5000));
        Screens.idle(500);
        assertEquals("46", text(activity, R.id.button_collect));
    }

    @Test
    public void commentsListAndAcceptANewCommentFromALoggedInUser() throws Exception {
        StandInServer server = Data.server();
        Activity activity = openVideo(server);
        // Opening the comments requests comment/l1Page for the article, and the reply lists two
        // comments.
        activity.findViewById(R.id.open_comment).performClick();
        assertEquals("v101", server.await("comment/l1Page", 5000).fields.get("articleId"));
        Screens.idle(500);
        assertTrue(Screens.text().contains("共2条评论"));

        // Writing is refused with the login toast until a user id and token are stored.
        Screens.find(R.id.write_comment).performClick();
        assertEquals("尚未登录，请您先登录", ShadowToast.getTextOfLatestToast());
        PrefsUtils.putConfigString(activity, "user_id", "42");
        PrefsUtils.putConfigString(activity, "user_token", "t0ken");
        Screens.idle(300);
        Screens.find(R.id.write_comment).performClick();
        Screens.idle(300);
        // An empty comment is refused. A typed one is saved with the article id, the text and an
        // empty parentId.
        Screens.find(R.id.send_comment).performClick();
        assertEquals("请先输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) Screens.find(R.id.edit_comment)).setText("讲得很清楚");
        Screens.find(R.id.send_comment).performClick();
        Map<String, String> save = server.await("comment/save", 5000).fields;
        assertEquals("v101", save.get("articleId"));
        assertEquals("讲得很清楚", save.get("commentContent"));
        assertEquals("", save.get("parentId"));
        Screens.idle(500);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoClosedToCommentsRefusesWriting() throws Exception {
        // Reads the default detail reply from stubs/data, relative to the working directory, and
        // turns isComment from 1 to 0. This is a plain text replace, so if the file lacks exactly
        // "isComment":1, nothing changes.
        StandInServer server = Data.server("app/video/videoDetail.json",
                new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/data/app/video/videoDetail.json")), "UTF-8")
                        .replace("\"isComment\":1", "\"isComment\":0"));
        // Only a token is stored. With comments closed, writing is refused with the closed-comment
        // toast.
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "t0ken");
        Activity activity = openVideo(server);
        activity.findViewById(R.id.open_comment).performClick();
        Screens.idle(500);
        Screens.find(R.id.write_comment).performClick();
        assertEquals("此内容禁止评论", ShadowToast.getTextOfLatestToast());
    }
}
