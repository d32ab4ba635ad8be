/*
 * Follows a topic from a meeting's detail screen and finds it among the followed meetings. Without
 * a login, the follow button toasts, starts LogInActivity and sends nothing. Once an id and token
 * are saved, the same button posts concernTopic and shows the followed icon.
 * MyAttentionConferenceActivity then asks getConcernTopic for page 1 with the user id and lists
 * the topic.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.view.View;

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
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in user follows a meeting topic and finds it among the followed meetings. */
@RunWith(RobolectricTestRunner.class)
public class MyAttentionConferenceActivityTest {
    @Test
    public void aFollowedTopicIsListed() throws Exception {
        StandInServer server = Data.server();
        Activity detail = App.open(MeetingDetailActivity.class.getName(), "forumId=101", "meetTitle=智慧医院建设论坛");
        Screens.idle(500);
        View follow = ((RecyclerView) detail.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.iv_attention);
        follow.performClick();
        assertEquals("尚未登录，请您先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LogInActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // A 300 ms await that returns null shows no follow request went out while the user was
        // logged out.
        assertNull(server.await("agenda/concernTopic.action", 300));

        // Prefs are written while the detail screen stays open and the same view is clicked again,
        // so the follow button must read the login at click time.
        PrefsUtils.putConfigString(detail, "user_id", "42");
        PrefsUtils.putConfigString(detail, "user_token", "t0ken");
        follow.performClick();
        Map<String, String> fields = server.await("agenda/concernTopic.action", 5000).fields;
        assertEquals("201", fields.get("topicId"));
        assertEquals("0", fields.get("isConcern"));
        assertEquals("42", fields.get("userId"));
        Screens.idle(500);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The button's tag holds the id of the drawable it shows, so matching followed7_small
        // checks the icon changed after the successful reply.
        assertEquals(R.drawable.followed7_small, follow.getTag());

        App.open(MyAttentionConferenceActivity.class.getName());
        // The list request must carry the same user id that followed the topic, and start from
        // page 1.
        fields = server.await("chccForum/getConcernTopic.action", 5000).fields;
        assertEquals("42", fields.get("userId"));
        assertEquals("1", fields.get("page"));
        Screens.idle(500);
        assertTrue(Screens.text().contains("医院信息化与建筑协同"));
    }
}
