/*
 * Exercises the search screen reached from the agenda's search box. Every ViewPager page searches
 * through the same getScheduleList action and differs only in its type field: page 0 sends 1, page
 * 1 sends 2 and page 2 sends 3. A page sends its request when it is shown. A new keyword is
 * searched only by the page in view, and a failing advert reply must not stop the results from
 * showing.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One keyword searches meetings, topics and guests, each tab asking when it is shown. */
@RunWith(RobolectricTestRunner.class)
public class MeetingSearchActivityTest {
    @Test
    public void eachTabSearchesItsKindForTheKeyword() throws Exception {
        StandInServer server = Data.server();
        Activity activity = App.open(MeetingScheduleActivity.class.getName());
        activity.findViewById(R.id.text_search).performClick();
        // The search screen is built from the Intent that the agenda's search button started, so
        // the test follows the agenda's own path to it.
        activity = App.open(shadowOf(activity).getNextStartedActivity());
        ((EditText) activity.findViewById(R.id.edit_search)).setText("智慧");
        activity.findViewById(R.id.ptv_search).performClick();
        Map<String, String> fields = server.await("chccForum/getScheduleList.action", 5000).fields;
        assertEquals("智慧", fields.get("keyWord"));
        assertEquals("1", fields.get("type"));
        Screens.idle(800);
        assertTrue(Screens.text().contains("进行中的议题：智慧医院建设路径"));

        ViewPager pager = activity.findViewById(R.id.view_pager);
        // types[i] is the type expected from page i + 1; the server is cleared before each page
        // change so that the await reads that page's own request.
        String[] types = {"2", "3"};
        for (int i = 0; i < types.length; i++) {
            server.clear();
            pager.setCurrentItem(i + 1);
            assertEquals(types[i], server.await("chccForum/getScheduleList.action", 5000).fields.get("type"));
            Screens.idle(800);
        }
        assertTrue(Screens.text().contains("北京协和医院"));

        server.clear();
        ((EditText) activity.findViewById(R.id.edit_search)).setText("王");
        activity.findViewById(R.id.ptv_search).performClick();
        fields = server.await("chccForum/getScheduleList.action", 5000).fields;
        assertEquals("王", fields.get("keyWord"));
        assertEquals("3", fields.get("type"));
        Screens.idle(300);
        // After the clear, exactly one recorded request shows that the new keyword was searched
        // only by the visible page 2 (type 3), not by every page.
        assertEquals(1, server.requests().size());
    }

    @Test
    public void resultsShowWhenTheAdvertFails() throws Exception {
        StandInServer server = Data.server("app/chccAdvert/getChccAdvert.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"系统错误\"}}");
        Activity activity = App.open(MeetingSearchActivity.class.getName());
        ((EditText) activity.findViewById(R.id.edit_search)).setText("智慧");
        activity.findViewById(R.id.ptv_search).performClick();
        server.await("chccForum/getScheduleList.action", 5000);
        Screens.idle(800);
        assertTrue(Screens.text().contains("进行中的议题：智慧医院建设路径"));
    }
}
