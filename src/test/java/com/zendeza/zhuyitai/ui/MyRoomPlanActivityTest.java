/*
 * Reaches MyRoomPlanActivity the way a user does. It opens MainActivity, switches to the fifth
 * bottom tab, clicks the room-plan item in MeFragment, and opens the intent that click queued. The
 * memberStatus in the saleList reply decides the screen. The default data gives a member with an
 * end date and bought plans; "no" shows the join panel; "old" with no rows shows an expired notice
 * that leads to RoomPlanListActivity. Data.server runs before each open so the new reply is in
 * place when the screen loads.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.fragment.MeFragment;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My room plans, reached from the Me tab, for a member, a past member and someone who never was one. */
@RunWith(RobolectricTestRunner.class)
public class MyRoomPlanActivityTest {
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Activity openFromMe() {
        // Login prefs are written before MainActivity opens, so both MeFragment and the plan
        // screen see a logged-in user.
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "t0ken");
        MainActivity main = (MainActivity) App.open(MainActivity.class.getName());
        main.findViewById(R.id.bar_5).performClick();
        Screens.idle(300);
        // Several fragments may be attached. Only the MeFragment owns item_roomplan, so only its
        // view is clicked.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) fragment.getView().findViewById(R.id.item_roomplan).performClick();
        }
        Intent intent = next();
        // Checking the queued intent here makes a wrong target fail at once rather than in later
        // steps.
        assertEquals(MyRoomPlanActivity.class.getName(), intent.getComponent().getClassName());
        return App.open(intent);
    }

    @Test
    public void aMemberSeesTheEndDateAndTheBoughtPlans() throws Exception {
        StandInServer server = Data.server();
        Activity activity = openFromMe();
        StandInServer.Request request = server.await("houseUser/saleList.action", 5000);
        // The first load asks for page 1 and sends the stored token.
        assertEquals("1", request.fields.get("page"));
        assertEquals("t0ken", request.fields.get("token"));
        Screens.idle(500);
        // A member sees the end date, and tapping a plan passes its id, r2, to the next screen.
        assertTrue(Screens.text().contains("2025-06-30到期"));
        Screens.tap("ICU单人病房");
        assertEquals("r2", next().getStringExtra("id"));
        assertEquals(View.GONE, activity.findViewById(R.id.fl_no_member).getVisibility());
    }

    @Test
    public void aNonMemberIsToldToJoinAndAPastMemberWithoutPlansIsSentToTheList() throws Exception {
        Data.server("app/designtool/houseUser/saleList.action.json",
                "{\"head\":{\"success\":true,\"code\":200,\"msg\":\"成功\"},\"body\":{\"memberStatus\":\"no\",\"rows\":[]}}");
        Activity activity = openFromMe();
        Screens.idle(500);
        // isShown is true only when the panel and all its parents are visible.
        assertTrue(activity.findViewById(R.id.fl_no_member).isShown());
        activity.findViewById(R.id.ptv_member).performClick();
        // For a non-member, the join button only toasts.
        assertEquals("请开通超级会员，获取更多下载券！", ShadowToast.getTextOfLatestToast());

        // A second open in the same test, against a reply that marks a past member with no plans.
        Data.server("app/designtool/houseUser/saleList.action.json",
                "{\"head\":{\"success\":true,\"code\":200,\"msg\":\"成功\"},\"body\":{\"memberStatus\":\"old\",\"rows\":[]}}");
        activity = openFromMe();
        Screens.idle(500);
        assertTrue(Screens.text().contains("房型图会员已过期"));
        Screens.tap("去寻找方案");
        // The button starts the plan list and also finishes this screen.
        assertEquals(RoomPlanListActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
