/*
 * Tests the conference home screen: its index request and text, six entrances that each start a
 * named activity, and the follow entrance that sends a logged-out user to log in. It also tests
 * how a failed load is shown, with and without an earlier successful load. The private next reads
 * the class name of the next activity the application started, so each tap is paired with the
 * screen it opened.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.view.View;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The conference home shows its notices, and each entrance opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class ConstructActivityTest {
    @Test
    public void entrancesOpenTheirScreens() throws Exception {
        StandInServer server = Data.server();
        App.open(ConstructActivity.class.getName());
        // The index request carries testFlag android.
        assertEquals("android", server.await("chccIndex/getChccIndexInfo.action", 5000).fields.get("testFlag"));
        Screens.idle(500);
        String text = Screens.text();
        assertTrue(text.contains("中国医院建设大会"));
        assertTrue(text.contains("大会开幕式将于上午9点举行"));
        // screens and titles are parallel arrays: tapping titles[i] must start screens[i].
        Class<?>[] screens = {MeetingScheduleActivity.class, BoothActivity.class, MeetingHelpActivity.class,
                MeetingPositionActivity.class, CourseWareActivity.class, H5LocationActivity.class};
        String[] titles = {"会议日程", "展商展位", "参会帮助", "会场位置", "课件预定", "室内导航"};
        for (int i = 0; i < titles.length; i++) {
            Screens.tap(titles[i]);
            assertEquals(screens[i].getName(), next());
        }
        // No login values are stored in this test, so the follow entrance shows the login toast
        // and starts LogInActivity instead.
        Screens.tap("我的关注");
        assertEquals("尚未登录，请您先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LogInActivity.class.getName(), next());
    }

    @Test
    public void aFailedLoadShowsNoNetworkUnlessTheConferenceIsCached() throws Exception {
        StandInServer server = Data.server();
        // The server is stopped before any load has succeeded, so the no-network layout becomes
        // visible.
        server.stop();
        Activity offline = App.open(ConstructActivity.class.getName());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.layout_no_network).getVisibility());

        // A fresh server lets one full load run. The screen is then finished and the 500 ms wait
        // lets that load complete before the next open.
        Data.server();
        App.open(ConstructActivity.class.getName()).finish();
        Screens.idle(500);
        // With this server stopped the load fails again, yet the layout stays gone and the
        // entrances show, so the earlier answer is used.
        StandInServer gone = Data.server();
        gone.stop();
        Activity cached = App.open(ConstructActivity.class.getName());
        assertEquals(View.GONE, cached.findViewById(R.id.layout_no_network).getVisibility());
        assertTrue(Screens.text().contains("会议日程"));
    }

    /**
     * Returns only the class name, so callers compare it with Class.getName.
     */
    private static String next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }
}
