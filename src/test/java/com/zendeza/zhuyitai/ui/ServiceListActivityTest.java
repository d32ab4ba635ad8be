/*
 * Follows router code 5 from the launch screen into the service list, then opens one service's
 * detail while logged in. It checks the requests made as the detail's pager changes page, and the
 * collect request from the more menu. The requests of pages three and four are awaited only after
 * each page is selected. A second test makes the detail action answer 405 and expects the
 * taken-down notice.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.common.ActivityRouter;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The think-tank services (router code 5) and one service's tabs, collected from its menu. */
@RunWith(RobolectricTestRunner.class)
public class ServiceListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listLeadsToTheServiceAndItsTabs() throws Exception {
        StandInServer server = App.server();
        ActivityRouter.openPage(App.launch(), 5, null, null, null, null);
        // The started list intent is opened as an activity so its first page request can be
        // awaited.
        Activity list = App.open(shadowOf(app).getNextStartedActivity());
        assertEquals("1", server.await("wisdom/findWisdom.action", 5000).fields.get("page"));
        Screens.idle(500);
        assertTrue(Screens.text().contains("王建华等3位行业大牛提供服务"));
        ((RecyclerView) list.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Item 1 is the second service; its id travels as service_id.
        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        assertEquals("w201", detailIntent.getStringExtra("service_id"));

        // Login data is written before the detail screen is created, so it is present for the
        // detail's requests.
        PrefsUtils.putConfigString(app, "user_id", "42");
        PrefsUtils.putConfigString(app, "user_token", "t0ken");
        Activity detail = App.open(detailIntent);
        assertEquals("w201", server.await("wisdom/findWisdomInfo.action", 5000).fields.get("wisdomId"));
        // Opening the detail sends both the info request and the expert list request for the same
        // wisdomId.
        assertEquals("w201", server.await("wisdom/findWisdomExpertList.action", 5000).fields.get("wisdomId"));
        Screens.idle(500);
        assertTrue(Screens.text().contains("推荐理由：为新建及改扩建医院提供总体规划方案"));
        ViewPager pager = detail.findViewById(R.id.vp);
        // The info list request is awaited only after page 3 is selected, and the tag request only
        // after page 4.
        pager.setCurrentItem(3);
        assertNotNull(server.await("wisdom/findWisdomInfoList.action", 5000));
        pager.setCurrentItem(4);
        assertEquals("w201", server.await("wisdom/findWisdomByWisdomTag.action", 5000).fields.get("wisdomId"));

        ((ActionMenuView) detail.findViewById(R.id.action_menu_view)).getMenu().performIdentifierAction(R.id.action_more, 0);
        Screens.idle(200);
        Screens.find(R.id.collect).performClick();
        StandInServer.Request collect = server.await("collect/saveCollect.action", 5000);
        // The collect request must send collectType 0 with the service id as contentId.
        assertEquals("0", collect.fields.get("collectType"));
        assertEquals("w201", collect.fields.get("contentId"));
    }

    @Test
    public void takenDownServiceShowsTheNotice() throws Exception {
        // A reply with success false and code 405 must bring up the taken-down notice on the page.
        Data.server("app/wisdom/findWisdomInfo.action.json", "{\"head\":{\"success\":false,\"code\":405,\"msg\":\"已下架\"}}");
        App.open(ServiceDetailActivity.class.getName(), "service_id=w209");
        Screens.idle(500);
        assertTrue(Screens.text().contains("该内容已下架"));
    }
}
