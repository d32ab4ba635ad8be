/*
 * Walks from the guest list through its search screen to one guest's detail. The list asks for
 * page 1, and a tap on the title opens search. There a blank keyword is refused and a padded one
 * is trimmed before the search request. Tapping the found guest passes guestId 11 to the detail
 * screen, whose request and text are checked; a topic tap then starts a screen with that topic's
 * forumId.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The conference guests, a search among them, and a guest's profile with the topics they speak on. */
@RunWith(RobolectricTestRunner.class)
public class GuestListActivityTest {
    @Test
    public void aGuestFoundBySearchShowsTheirTopics() throws Exception {
        StandInServer server = Data.server();
        Activity list = App.open(GuestListActivity.class.getName());
        assertEquals("1", server.await("chccForum/getGuest.action", 5000).fields.get("page"));
        Screens.idle(500);
        assertTrue(Screens.text().contains("中国建筑设计研究院"));
        list.findViewById(R.id.toolbar_title).performClick();
        Activity search = App.open(shadowOf(list).getNextStartedActivity());

        EditText keyword = search.findViewById(R.id.edit_search);
        // Two spaces are refused as empty after trimming, so the refusal toast shows and no search
        // is sent.
        keyword.setText("  ");
        search.findViewById(R.id.ptv_search).performClick();
        assertEquals("请输入要搜索的展商/展位号", ShadowToast.getTextOfLatestToast());
        assertNull(server.await("forum/getGuest.action", 300));
        // The spaces around 王 are trimmed, so the request carries just the name, with page 1.
        keyword.setText(" 王 ");
        search.findViewById(R.id.ptv_search).performClick();
        Map<String, String> fields = server.await("forum/getGuest.action", 5000).fields;
        assertEquals("王", fields.get("guestName"));
        assertEquals("1", fields.get("page"));
        Screens.idle(500);
        Screens.tap("王建国 ");
        Intent guest = shadowOf(search).getNextStartedActivity();
        assertEquals("11", guest.getStringExtra("guestId"));

        // The detail screen is opened from the intent the search row started.
        Activity detail = App.open(guest);
        fields = server.await("chccForum/getGuestInfo.action", 5000).fields;
        assertEquals("11", fields.get("guestId"));
        assertEquals("1", fields.get("type"));
        // A guest opened from search is asked for with type 1 and an empty activeId.
        assertEquals("", fields.get("activeId"));
        Screens.idle(500);
        String text = Screens.text();
        // Unit and post appear on two lines, and the topic shows its forum and its time range.
        assertTrue(text.contains("北京协和医院\n院长"));
        assertTrue(text.contains("[所属论坛] 智慧医院建设论坛"));
        assertTrue(text.contains("2024-05-10 09:00-10:00"));
        Screens.tap("智慧医院建设路径");
        // Tapping the topic starts a screen with forumId 101.
        assertEquals("101", shadowOf(detail).getNextStartedActivity().getStringExtra("forumId"));
    }
}
