/*
 * Checks the venue screen in two ways. Opened with no extras, it asks for venue info with an empty
 * forumId. Opened from the map link of MeetingDetailActivity, its Intent carries the room name as
 * toolbarTitle and its request carries forumId 101. The screen then lists the current meeting, and
 * tapping that forum starts a screen for the same id.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The venue of a meeting lists what is on there now and leads back to the meeting. */
@RunWith(RobolectricTestRunner.class)
public class MeetingPositionActivityTest {
    @Test
    public void aMeetingsMapShowsItsVenue() throws Exception {
        StandInServer server = Data.server();
        App.open(MeetingPositionActivity.class.getName());
        assertEquals("", server.await("chccForum/getVenueInfo.action", 5000).fields.get("forumId"));
        assertTrue(Screens.text().contains("会场位置"));

        Activity detail = App.open(MeetingDetailActivity.class.getName(), "forumId=101");
        Screens.idle(500);
        Screens.find(R.id.ptv_look_map).performClick();
        Intent map = shadowOf(detail).getNextStartedActivity();
        assertEquals("A馆 3号会议室", map.getStringExtra("toolbarTitle"));
        // Clears the recorded requests so the await below can only match the position screen's
        // request, not the earlier one with an empty forumId.
        server.clear();
        Activity position = App.open(map);
        assertEquals("101", server.await("chccForum/getVenueInfo.action", 5000).fields.get("forumId"));
        Screens.idle(500);
        String text = Screens.text();
        assertTrue(text.contains("正在进行的会议"));
        assertTrue(text.contains("王建国 院长"));
        // Tapping the forum row must start a screen with forumId 101, the id the venue was opened
        // with.
        Screens.tap("论坛名称: 智慧医院建设论坛");
        assertEquals("101", shadowOf(position).getNextStartedActivity().getStringExtra("forumId"));
    }
}
