/*
 * Checks that the activity list loads with enrollStatus 0 and shows an entry. It then checks that
 * choosing a city, a category and a status in the filter popup and confirming sends a new list
 * request with those values and page set back to 1.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The activity list, filtered through its filter popup. */
@RunWith(RobolectricTestRunner.class)
public class ActiveListActivityTest {
    @Test
    public void filterPopupNarrowsTheList() throws Exception {
        StandInServer server = App.server();
        Activity activity = App.open(ActiveListActivity.class.getName());
        // activeSelectIf.action is awaited as well, so both startup requests have been answered
        // before the list text is checked.
        assertEquals("0", server.await("active/listActives.action", 5000).fields.get("enrollStatus"));
        server.await("active/activeSelectIf.action", 5000);
        Screens.idle(800);
        assertTrue(Screens.text().contains("智慧医院建设研讨会"));

        // Clearing the recorded requests makes the next await match the filtered list request
        // rather than the one sent on startup.
        server.clear();
        activity.findViewById(R.id.text_screen).performClick();
        Screens.idle(300);
        Screens.tap("广州");
        Screens.tap("培训");
        Screens.tap("报名中");
        Screens.tap("确定");
        // The taps are expected to map to holdCity 440100, categoryId 12 and enrollStatus 2 in the
        // request the confirm button sends.
        StandInServer.Request request = server.await("active/listActives.action", 5000);
        assertEquals("440100", request.fields.get("holdCity"));
        assertEquals("12", request.fields.get("categoryId"));
        assertEquals("2", request.fields.get("enrollStatus"));
        assertEquals("1", request.fields.get("page"));
    }
}
