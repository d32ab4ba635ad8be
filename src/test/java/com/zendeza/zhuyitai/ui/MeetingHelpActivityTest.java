/*
 * Opens MeetingHelpActivity against the server from Data.server() and checks its question list and
 * its four service-guide icons. The first test taps a question and reads the infoId of the started
 * screen. It then opens each guide and matches it to the list request that guide makes. The second
 * test gives the advert action a failing reply and checks that the questions still appear.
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

/** Meeting help lists questions and opens each service guide with its own list. */
@RunWith(RobolectricTestRunner.class)
public class MeetingHelpActivityTest {
    @Test
    public void helpOpensQuestionsAndGuides() throws Exception {
        StandInServer server = Data.server();
        Activity help = App.open(MeetingHelpActivity.class.getName());
        // The first question request must carry page 1; awaiting it also makes sure the list was
        // asked for before the idle lets the reply draw.
        assertEquals("1", server.await("chccIndex/getMeetHelp.action", 5000).fields.get("page"));
        Screens.idle(500);
        Screens.tap("[报到注册]现场报到需要携带哪些证件？");
        assertEquals("401", shadowOf(help).getNextStartedActivity().getStringExtra("infoId"));

        // icons and lists are parallel arrays: the guide opened by icons[i] must request the
        // action named lists[i], so both orders must match.
        int[] icons = {R.id.iv_forum, R.id.iv_traffic, R.id.iv_invoice, R.id.iv_register};
        String[] lists = {"ltkzList", "jtssList", "fpqtList", "bdzcList"};
        for (int i = 0; i < icons.length; i++) {
            Screens.find(icons[i]).performClick();
            Intent guide = shadowOf(help).getNextStartedActivity();
            // Each guide is opened only to trigger its list request and is finished before the
            // next icon is clicked.
            App.open(guide).finish();
            assertEquals("1", server.await("chcc/" + lists[i] + ".action", 5000).fields.get("page"));
        }
        Screens.idle(300);
        // The surrounding newlines require the question to stand as a whole line of the joined
        // screen text, not as part of a longer one.
        assertTrue(Screens.text().contains("\n会场周边有哪些推荐酒店？\n"));
    }

    @Test
    public void aRefusedAdvertStillShowsTheQuestions() throws Exception {
        Data.server("app/chccAdvert/getChccAdvert.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"暂无广告\"},\"body\":{}}");
        App.open(MeetingHelpActivity.class.getName());
        Screens.idle(500);
        assertTrue(Screens.text().contains("[报到注册]现场报到需要携带哪些证件？"));
    }
}
