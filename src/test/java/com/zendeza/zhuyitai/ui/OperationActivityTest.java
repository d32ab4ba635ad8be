/*
 * Opens OperationActivity through ActivityRouter code 2002002 from MainActivity and checks its
 * headlines, columns and ad, then the news list screen with its tabs. A failed room load and the
 * menu's cooperation entry are checked in a separate test. openOperation clears the
 * started-activity queue after taking the router intent, so later next() calls see only intents
 * started from the room. Request paths are cut to their last segment plus any place_module, which
 * shows which lists the news screen loads.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.ActionMenuView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.common.ActivityRouter;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The operation room from router code 2002002, its column tabs and its news list tabs. */
@RunWith(RobolectricTestRunner.class)
public class OperationActivityTest {
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Activity openOperation() {
        Activity main = App.open(MainActivity.class.getName());
        // Called with empty string arguments, code 2002002 alone leads to OperationActivity, as
        // asserted next.
        ActivityRouter.openPage(main, 2002002, "", "", "", "");
        Intent intent = next();
        assertEquals(OperationActivity.class.getName(), intent.getComponent().getClassName());
        // Anything else queued while opening is dropped, so later next() calls return only intents
        // from the operation room.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return App.open(intent);
    }

    @Test
    public void theRoomShowsHeadlinesColumnsAndTheNewsTabs() throws Exception {
        StandInServer server = Data.server();
        Activity activity = openOperation();
        Screens.idle(500);
        assertNotNull(server.await("operationRoom/index.action", 5000));
        // The ad request names this page's router code as place_module.
        assertEquals("2002002", server.await("adver/getAppInfoListAdInfo.action", 5000).fields.get("place_module"));
        Screens.idle(500);
        String text = Screens.text();
        assertTrue(text.contains("公立医院绩效考核指标解读"));
        // Headlines are shown with their tag in brackets and two spaces before the title.
        assertTrue(text.contains("[后勤]  智慧后勤降本增效实践"));
        assertTrue(text.contains("运营案例"));
        // A case item shows its title and summary on two lines, so they are joined by a newline in
        // the screen text.
        assertTrue(text.contains("某三甲医院门诊流程再造\n患者平均等候时间缩短40%"));
        assertTrue(text.contains("王建国"));

        activity.findViewById(R.id.image_ad).performClick();
        // Clicking the ad opens a web page, passing h5_url taken from the ad reply.
        assertEquals("https://m.example/operation/ad.html", next().getStringExtra("h5_url"));
        activity.findViewById(R.id.text_more_info).performClick();
        Intent list = next();
        assertEquals(OperationInfoListActivity.class.getName(), list.getComponent().getClassName());

        // Clearing first means the paths below come only from loading the news list screen.
        server.clear();
        App.open(list);
        Screens.idle(500);
        StringBuilder paths = new StringBuilder();
        // Each request becomes its last path segment followed by its place_module, if any; for
        // example the news list's ad gives "getAppInfoListAdInfo.action200200201 ". This lets the
        // three list loads and the ad be checked in one string.
        for (StandInServer.Request request : server.requests()) {
            paths.append(request.path.substring(request.path.lastIndexOf('/') + 1))
                    .append(request.fields.containsKey("place_module") ? request.fields.get("place_module") : "").append(' ');
        }
        assertTrue(paths.toString(), paths.toString().contains("bdList.action"));
        assertTrue(paths.toString().contains("alList.action"));
        assertTrue(paths.toString().contains("qtList.action"));
        assertTrue(paths.toString().contains("getAppInfoListAdInfo.action200200201"));
        text = Screens.text();
        // The three tab titles appear consecutively in this order.
        assertTrue(text.contains("报道\n案例\n其他"));
        assertTrue(text.contains("DRG付费改革下的成本管控"));
        // A news row's text is its title followed by its tag in brackets; tapping it passes infoId
        // op4.
        Screens.tap("DRG付费改革下的成本管控 [运营]");
        assertEquals("op4", next().getStringExtra("infoId"));
    }

    @Test
    public void aFailedRoomShowsTheServerMessageAndTheShareMenuOpensTheApplication() throws Exception {
        // The room index fails with code 500 and a message, which the screen shows as a toast.
        Data.server("app/news/operationRoom/index.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"运营频道维护中\"}}");
        openOperation();
        Screens.idle(1000);
        assertEquals("运营频道维护中", ShadowToast.getTextOfLatestToast());

        // A default server for the second open, so the room loads and its menu is built.
        Data.server();
        Activity activity = openOperation();
        Screens.idle(1000);
        ((ActionMenuView) activity.findViewById(R.id.action_menu_view)).getMenu().performIdentifierAction(R.id.action_more, 0);
        Screens.idle(300);
        Screens.tap("我要合作");
        assertEquals(OperationReportActivity.class.getName(), next().getComponent().getClassName());
    }
}
