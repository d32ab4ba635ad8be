package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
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

/** J66: an expert's profile, and following them from its menu (login first). */
@RunWith(RobolectricTestRunner.class)
public class ProfessorDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static TextView openMenu(Activity activity) {
        activity.findViewById(R.id.iv_menu).performClick();
        Screens.idle(200);
        return (TextView) Screens.find(R.id.collect);
    }

    @Test
    public void profileShowsAndFollowNeedsLogin() throws Exception {
        StandInServer server = App.server();
        Activity activity = App.open(ProfessorDetailActivity.class.getName(), "expertId=e101");
        assertEquals("e101", server.await("expert/geExpertInfo.action", 5000).fields.get("expertId"));
        Screens.idle(500);
        String text = Screens.text();
        assertTrue(text.contains("王建华"));
        assertTrue(text.contains("1998年"));
        assertTrue(text.contains("医院总体规划咨询"));

        TextView collect = openMenu(activity);
        assertEquals("关注", collect.getText().toString());
        collect.performClick();
        assertEquals("尚未登录，请您先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LogInActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        PrefsUtils.putConfigString(app, "user_id", "42");
        PrefsUtils.putConfigString(app, "user_token", "t0ken");
        openMenu(activity).performClick();
        StandInServer.Request follow = server.await("collect/saveCollect.action", 5000);
        assertEquals("1", follow.fields.get("collectType"));
        assertEquals("e101", follow.fields.get("contentId"));
        Screens.idle(300);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void takenDownExpertShowsTheNotice() throws Exception {
        Data.server("app/expert/geExpertInfo.action.json", "{\"head\":{\"success\":false,\"code\":405,\"msg\":\"已下架\"}}");
        App.open(ProfessorDetailActivity.class.getName(), "expertId=e109");
        Screens.idle(500);
        assertTrue(Screens.text().contains("该内容已下架"));
    }
}
