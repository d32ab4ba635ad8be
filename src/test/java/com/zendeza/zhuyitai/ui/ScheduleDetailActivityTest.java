/*
 * Walks from ActiveDetailActivity's schedule tab to ScheduleDetailActivity for one forum, then to
 * a guest's detail. The tab requests listActiveCalendarBig.action for calendar c1, another date
 * requests c2, and a tapped forum passes its forumId and the chosen date on. Started intents are
 * read from the launching activity's shadow, not the application's.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The detail's schedule tab, one forum's topics and guests, and a guest's card. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleDetailActivityTest {
    @Test
    public void scheduleTabLeadsToTheForumAndItsGuests() throws Exception {
        // App.server() supplies the default replies here.
        StandInServer server = App.server();
        Activity detail = App.open(ActiveDetailActivity.class.getName(), "activeId=101");
        server.await("active/getActiveById.action", 5000);
        Screens.idle(800);
        // Opening the tab asks for calendar c1, and tapping 2024-06-11 asks for c2.
        Screens.tap("日程");
        assertEquals("c1", server.await("active/listActiveCalendarBig.action", 5000).fields.get("calendarId"));
        Screens.idle(500);
        Screens.tap("2024-06-11");
        assertEquals("c2", server.await("active/listActiveCalendarBig.action", 5000).fields.get("calendarId"));
        Screens.idle(500);
        Screens.tap("主论坛：智慧医院顶层设计");
        // The forum intent carries the forum's id and the date that was tapped.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals("f1", next.getStringExtra("forumId"));
        assertEquals("2024-06-11", next.getStringExtra("date"));

        Activity forum = App.open(next);
        assertEquals("f1", server.await("active/listActiveForumTopic.action", 5000).fields.get("forumId"));
        Screens.idle(500);
        assertTrue(Screens.text().contains("中国医院建设协会  会长"));
        ((RecyclerView) forum.findViewById(R.id.recycler)).scrollToPosition(1);
        Screens.idle(300);
        assertTrue(Screens.text().contains("智慧医院的规划路径"));
        // Tapping a guest's name shows their card on the same screen; 查看详情 then opens
        // ProfessorDetailActivity with expertId g1.
        Screens.tap("李明");
        assertTrue(Screens.text().contains("长期从事医院管理"));
        Screens.tap("查看详情");
        next = shadowOf(forum).getNextStartedActivity();
        assertEquals(ProfessorDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("g1", next.getStringExtra("expertId"));
    }

    @Test
    public void aForumMissingFromTheReplyStillListsItsTopics() throws Exception {
        // The reply body has only forum_topics and no forum object; the page must still list the
        // topics and leave out 会场图.
        Data.server("app/active/listActiveForumTopic.action.json",
                "{\"head\":{\"success\":true,\"code\":200,\"msg\":\"\"},\"body\":{\"forum_topics\":"
                        + "[{\"topic_id\":\"tp1\",\"topic_name\":\"智慧医院的规划路径\",\"topic_guest\":\"李明\"}]}}");
        App.open(ScheduleDetailActivity.class.getName(), "forumId=f1", "date=2024-06-11");
        Screens.idle(500);
        String text = Screens.text();
        assertTrue(text.contains("智慧医院的规划路径"));
        assertFalse(text.contains("会场图"));
    }
}
