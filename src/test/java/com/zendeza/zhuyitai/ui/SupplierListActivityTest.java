/*
 * Drives SupplierListActivity and checks how its filters reach supplier/findSupplierList.action.
 * The activity starts from extras (a first classify id, or a city id and name) and sends them in
 * its first request. Picking three levels of classify in the filter dialog sends a new first-page
 * request. Choosing a city from the menu keeps the classify already picked. server.clear() before
 * each step makes await match only the request that step caused. The last test expects a refused
 * answer to show the empty view.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.ActionMenuView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Suppliers of a classify, narrowed by a classify picked in the dialog and by a city. */
@RunWith(RobolectricTestRunner.class)
public class SupplierListActivityTest {
    @Test
    public void classifyAndCityFiltersReachTheServer() throws Exception {
        StandInServer server = App.server();
        // The first classify comes in through FIRST_ID_KEY and must be sent as first_classify_id.
        Activity activity = App.open(SupplierListActivity.class.getName(), SupplierListActivity.FIRST_ID_KEY + "=c1");
        assertEquals("c1", server.await("supplier/findSupplierList.action", 5000).fields.get("first_classify_id"));
        Screens.idle(1000);
        String text = Screens.text();
        assertTrue(text.contains("洁安医疗科技有限公司"));
        assertTrue(text.contains("手术部、ICU等洁净区域的设计与施工"));
        Screens.tap("华康净化工程有限公司");
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SupplierDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("s1", detail.getStringExtra("supplier_id"));

        // Clearing here means the await below matches the filtered request and not the first load.
        server.clear();
        activity.findViewById(R.id.fab_filter).performClick();
        Screens.idle(500);
        Screens.tap("医用气体");
        Screens.idle(300);
        Screens.tap("气体管道");
        Screens.idle(300);
        Screens.tap("氧气系统");
        // Only the third-level tap sends a request, and it carries the ids of all three levels
        // (c2, c21, c211).
        Map<String, String> fields = server.await("supplier/findSupplierList.action", 5000).fields;
        assertEquals("c2", fields.get("first_classify_id"));
        assertEquals("c21", fields.get("two_classify_id"));
        assertEquals("c211", fields.get("three_classify_id"));
        // A new filter must restart paging at page "1".
        assertEquals("1", fields.get("page"));
        Screens.idle(500);

        // Clearing again separates the city request from the classify request above.
        server.clear();
        ((ActionMenuView) activity.findViewById(R.id.action_menu_view)).getMenu().performIdentifierAction(R.id.action_more, 0);
        Screens.idle(300);
        Screens.tap("地区筛选");
        Screens.idle(300);
        Screens.tap("杭州");
        Screens.tap("确定");
        fields = server.await("supplier/findSupplierList.action", 5000).fields;
        assertEquals("330100", fields.get("city_id"));
        // The city filter is added to the classify filter picked before, not put in its place.
        assertEquals("c21", fields.get("two_classify_id"));
    }

    @Test
    public void resetThenConfirmKeepsTheCityShownAsChosen() throws Exception {
        StandInServer server = App.server();
        // Starting with a city id and name in the extras must send that city on the first load.
        Activity activity = App.open(SupplierListActivity.class.getName(),
                SupplierListActivity.CITY_ID_KEY + "=330100", SupplierListActivity.CITY_NAME_KEY + "=杭州");
        assertEquals("330100", server.await("supplier/findSupplierList.action", 5000).fields.get("city_id"));
        Screens.idle(1000);
        server.clear();
        ((ActionMenuView) activity.findViewById(R.id.action_menu_view)).getMenu().performIdentifierAction(R.id.action_more, 0);
        Screens.idle(300);
        Screens.tap("地区筛选");
        Screens.idle(300);
        Screens.tap("重置");
        Screens.tap("确定");
        // Unlike the channel screen, 重置 then 确定 here sends the city it started with again, 330100.
        assertEquals("330100", server.await("supplier/findSupplierList.action", 5000).fields.get("city_id"));
    }

    @Test
    public void anAnswerWithoutRowsShowsTheEmptyView() throws Exception {
        // A refused answer carries no rows at all, which must count as an empty list.
        Data.server("app/supplier/findSupplierList.action.json", "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"查询失败\"}}");
        Activity activity = App.open(SupplierListActivity.class.getName());
        Screens.idle(1500);
        // The 1500 ms idle lets the failed answer turn into the no-data view.
        assertTrue(activity.findViewById(R.id.layout_no_data).isShown());
    }
}
