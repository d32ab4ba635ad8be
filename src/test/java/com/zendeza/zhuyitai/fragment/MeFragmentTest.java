/*
 * Checks the Me tab of MainActivity with user 42 and a token stored. It expects the user info and
 * membership queries to carry that id and token, and the name, a pending order and a red point to
 * show. Messages and collections must start their screens. A second test serves only an
 * expired-login answer for getUserInfo. It expects a LogInActivity start followed by a
 * MainActivity start on the main tab, with the stored token gone.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.ui.LogInActivity;
import com.zendeza.zhuyitai.ui.MainActivity;
import com.zendeza.zhuyitai.ui.MyCollectActivity;
import com.zendeza.zhuyitai.ui.MyInfoActivity;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab shows the user, pending orders and member state, and opens the personal screens. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    @Test
    public void meTabShowsTheUserAndOpensMessagesAndCollections() throws Exception {
        StandInServer server = App.server();
        View me = openMeTab();
        StandInServer.Request request = server.await("user/getUserInfo.action", 5000);
        assertEquals("42", request.fields.get("userId"));
        assertEquals("t0ken", request.fields.get("token"));
        // Membership is queried with the same stored id.
        assertEquals("42", server.await("knowledgeMemberOrder/ifMember.action", 5000).fields.get("userId"));
        Screens.idle(1000);
        assertEquals("建筑小王", ((TextView) me.findViewById(R.id.text_name)).getText().toString());
        assertEquals("2024医院建设大会门票", ((TextView) me.findViewById(R.id.ptv_order_name)).getText().toString());
        assertEquals("待付款", ((TextView) me.findViewById(R.id.ptv_order_status)).getText().toString());
        // The red point is expected to show with this stub data.
        assertEquals(View.VISIBLE, me.findViewById(R.id.red_point).getVisibility());

        // Messages start MyInfoActivity with its title passed in toolbar_title.
        click(me.findViewById(R.id.image_message));
        Intent messages = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyInfoActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals("消息中心", messages.getStringExtra("toolbar_title"));
        click(me.findViewById(R.id.item_collect));
        assertEquals(MyCollectActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void expiredLoginGoesHomeAndToLogIn() throws Exception {
        File data = Files.createTempDirectory("standin").toFile();
        // A directory holding only this answer, so no other path has a stub file.
        File answer = new File(data, "app/user/getUserInfo.action.json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), "{\"head\":{\"success\":false,\"code\":401,\"msg\":\"登录已过期\"}}".getBytes(StandardCharsets.UTF_8));
        StandInServer server = new StandInServer(0, data).start();
        // Points the app at this server by hand, as App.server would.
        System.setProperty("zyt.baseUrl", server.baseUrl());
        openMeTab();
        server.await("user/getUserInfo.action", 5000);
        Screens.idle(1000);
        // Two starts are recorded: LogInActivity first, then MainActivity.
        Intent logIn = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LogInActivity.class.getName(), logIn.getComponent().getClassName());
        assertEquals(2, logIn.getIntExtra("log_in_type", 0));
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The main activity intent must select tab_main through main_activity_checked.
        assertEquals(R.id.tab_main, home.getIntExtra("main_activity_checked", 0));
        // Getting the default back means user_token is no longer stored.
        assertEquals("暂无", PrefsUtils.getConfigString(RuntimeEnvironment.getApplication(), "user_token", "暂无"));
    }

    private static View openMeTab() {
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "t0ken");
        MainActivity main = (MainActivity) App.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Drops starts recorded while MainActivity was set up, so later reads see only this test's
        // taps.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // bar_5 opens the Me tab; its view is then taken from the MeFragment in the manager.
        main.findViewById(R.id.bar_5).performClick();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) return fragment.getView();
        }
        throw new AssertionError("no Me tab");
    }

    /**
     * Re-enables ButterKnife's debounce before each tap, as Screens.click does, but does not idle
     * afterwards.
     */
    private static void click(View view) {
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }
}
