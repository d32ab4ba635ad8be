/*
 * Checks that Construct2TabListActivity chooses its two lists from the toolbar_title extra. One
 * title asks for today's and tomorrow's guests; any other title loads the report and notice lists.
 * The StandInServer records every request, so the test reads the dayType fields and, after
 * clearing the log, the next screen's requests.
 */
package com.zendeza.zhuyitai.ui;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The title "参会嘉宾" gives today's and tomorrow's guests; any other gives reports and notices. */
@RunWith(RobolectricTestRunner.class)
public class Construct2TabListActivityTest {
    @Test
    public void theTitlePicksTheTwoLists() throws Exception {
        StandInServer server = Data.server();
        App.open(Construct2TabListActivity.class.getName(), "toolbar_title=参会嘉宾");
        server.await("chccForum/getTodayGuest.action", 5000);
        Screens.idle(300);
        String days = "";
        // Every request's dayType is joined into one string. A request without dayType would add
        // the text "null", so length 2 proves exactly two requests were made. Holding both 1 and 2
        // shows each day was asked for once, in either order.
        for (StandInServer.Request request : server.requests()) days += request.fields.get("dayType");
        assertEquals(2, days.length());
        assertTrue(days.contains("1") && days.contains("2"));
        assertTrue(Screens.text().contains("今日演讲嘉宾"));

        // Clearing the log keeps the guest screen's requests out of the waits that follow.
        server.clear();
        App.open(Construct2TabListActivity.class.getName(), "toolbar_title=会场报道");
        assertEquals("1", server.await("chcc/dhbdList.action", 5000).fields.get("page"));
        server.await("chcc/hcggList.action", 5000);
        Screens.idle(300);
        assertTrue(Screens.text().contains("关于大会期间展馆开放时间的公告"));
    }
}
