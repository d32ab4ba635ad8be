/*
 * Drives the activity-detail screen for activity 101 against the StandInServer and checks the
 * detail request and the rendered text. An apply click while logged out shows a toast and starts
 * LogInActivity. After a user id and token are written to prefs, the overflow menu's collect item
 * sends a collect request, and a second apply click starts ActiveTicketListActivity carrying the
 * parcelled activity. The prefs writes must come before the menu and the second click, because the
 * same activity gives different results once they are present.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.ActionMenuView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.bean.ActiveDetail;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An activity's detail, its collect menu, and sign-up behind the login check. */
@RunWith(RobolectricTestRunner.class)
public class ActiveDetailActivityTest {
    @Test
    public void detailShowsTheActivityCollectsAndSignsUp() throws Exception {
        StandInServer server = App.server();
        // The "activeId=101" argument passed to App.open reaches the detail request as its
        // activeId field, which the next line checks.
        Activity activity = App.open(ActiveDetailActivity.class.getName(), "activeId=101");
        assertEquals("101", server.await("active/getActiveById.action", 5000).fields.get("activeId"));
        // The idle gives the detail response time to reach the views before Screens.text() gathers
        // what is shown.
        Screens.idle(800);
        String text = Screens.text();
        assertTrue(text.contains("北京市朝阳区国家会议中心"));
        assertTrue(text.contains("咨询电话：010-88886666"));
        assertTrue(text.contains("华建医疗科技"));
        assertTrue(text.contains("日程"));

        activity.findViewById(R.id.button_apply).performClick();
        assertEquals("尚未登录，请您先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LogInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        PrefsUtils.putConfigString(activity, "user_id", "42");
        PrefsUtils.putConfigString(activity, "user_token", "t0ken");
        ((ActionMenuView) activity.findViewById(R.id.action_menu_view)).getMenu().performIdentifierAction(R.id.action_more, 0);
        // The overflow is opened through the ActionMenuView's menu, and the collect item is then
        // looked up in the popup with Screens.find after a short idle.
        Screens.idle(300);
        Screens.find(R.id.collect).performClick();
        StandInServer.Request collect = server.await("collect/collectActive.action", 5000);
        assertEquals("101", collect.fields.get("active_id"));
        assertEquals("1", collect.fields.get("collect_state"));
        Screens.idle(500);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // The same activity now starts the ticket list instead of login, so the login decision is
        // made on each click from prefs, not once when the screen is created.
        activity.findViewById(R.id.button_apply).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActiveTicketListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", ((ActiveDetail.BodyEntity.ActiveEntity) next.getParcelableExtra("active_data")).active_id);
    }
}
