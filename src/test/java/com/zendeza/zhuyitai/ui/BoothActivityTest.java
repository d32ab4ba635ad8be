/*
 * Checks the booth map. On open it requests displays with an empty venueNum and shows the
 * overview; tapping a hall requests that hall's displays and lists booth and exhibitor lines;
 * tapping an exhibitor starts a screen with its supplier_id. The title opens search, which refuses
 * an empty query with a toast and otherwise sends findExhibitors with the text and page 1. A
 * second test shows the display areas still appear when the advert request fails.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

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

/** The venue map lists display areas, a hall lists its exhibitors, and a search finds a booth. */
@RunWith(RobolectricTestRunner.class)
public class BoothActivityTest {
    @Test
    public void hallsListExhibitorsAndSearchFindsABooth() throws Exception {
        StandInServer server = Data.server();
        Activity booth = App.open(BoothActivity.class.getName());
        // The first display request sends an empty venueNum and the overview title is shown; a
        // hall tap then sends the hall's number without the hall suffix.
        assertEquals("", server.await("display/getDisplay.action", 5000).fields.get("venueNum"));
        Screens.idle(500);
        assertEquals("展区总览", ((TextView) booth.findViewById(R.id.ptv_img_name)).getText().toString());
        assertTrue(Screens.text().contains("医疗建筑设计展区"));

        server.clear();
        Screens.tap("N1馆");
        assertEquals("N1", server.await("display/getDisplay.action", 5000).fields.get("venueNum"));
        Screens.idle(500);
        String text = Screens.text();
        // Each booth row shows the booth number and the exhibitor name on separate lines.
        assertTrue(text.contains("N1-A02\n中科洁净科技股份有限公司"));
        Screens.tap("华建医疗工程有限公司");
        assertEquals("88", shadowOf(booth).getNextStartedActivity().getStringExtra("supplier_id"));

        booth.findViewById(R.id.toolbar_title).performClick();
        Activity search = App.open(shadowOf(booth).getNextStartedActivity());
        search.findViewById(R.id.ptv_search).performClick();
        assertEquals("请输入要搜索的展商/展位号", ShadowToast.getTextOfLatestToast());
        // A short await that returns null shows the empty search sent nothing.
        assertNull(server.await("display/findExhibitors.action", 300));
        ((EditText) search.findViewById(R.id.edit_search)).setText("N1-A01");
        search.findViewById(R.id.ptv_search).performClick();
        Map<String, String> fields = server.await("display/findExhibitors.action", 5000).fields;
        assertEquals("N1-A01", fields.get("displayId"));
        assertEquals("1", fields.get("page"));
        Screens.idle(500);
        assertTrue(Screens.text().contains("华建医疗工程有限公司"));
    }

    @Test
    public void hallsShowWhenTheAdvertFails() throws Exception {
        // Only the advert response is replaced with a failure; the display list still renders from
        // the default responses.
        StandInServer server = Data.server("app/chccAdvert/getChccAdvert.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"系统错误\"}}");
        App.open(BoothActivity.class.getName());
        server.await("chccAdvert/getChccAdvert.action", 5000);
        Screens.idle(500);
        assertTrue(Screens.text().contains("医疗建筑设计展区"));
    }
}
