package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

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

/** Topic collections from router code 2002004; items open as news or web pages, the top ad as a web page. */
@RunWith(RobolectricTestRunner.class)
public class TopicListActivityTest {
    /**
     * Pops the oldest intent the application has started, or null when none is left, so each call
     * uses up one intent.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Routing goes through ActivityRouter with four empty strings. The test only goes on if the
     * router chose TopicListActivity, and the returned activity is built from that very intent.
     */
    private static Activity openTopics() {
        Activity main = App.open(MainActivity.class.getName());
        ActivityRouter.openPage(main, 2002004, "", "", "", "");
        Intent topics = next();
        assertEquals(TopicListActivity.class.getName(), topics.getComponent().getClassName());
        return App.open(topics);
    }

    @Test
    public void topicsOpenAsNewsOrWebPagesAndTheAdLeavesTheList() throws Exception {
        StandInServer server = Data.server();
        Activity activity = openTopics();
        assertNotNull(server.await("special/getAppAdvert.action", 5000));
        assertNotNull(server.await("special/search.action", 5000));
        Screens.idle(500);
        // Collects the type field of every search request as "[value]". The list must have been
        // queried once with an empty type and once with type 3, in either order.
        StringBuilder types = new StringBuilder();
        for (StandInServer.Request request : server.requests()) {
            if (request.path.endsWith("special/search.action")) types.append('[').append(request.fields.get("type")).append(']');
        }
        assertTrue(types.toString().contains("[]"));
        assertTrue(types.toString().contains("[3]"));
        assertTrue(Screens.text().contains("精品栏目"));

        Screens.tap("智慧医院建设专题");
        Intent news = next();
        assertEquals(InfoH5Activity.class.getName(), news.getComponent().getClassName());
        assertEquals("3101", news.getStringExtra("infoId"));
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).scrollToPosition(1);
        Screens.idle(300);
        Screens.tap("某省人民医院新院区项目报道");
        assertEquals("https://m.example/special/3102.html", next().getStringExtra("h5_url"));

        // Tapping the top image must log the ad visit with ad_id ad31, open the ad's link as a web
        // page and finish the list screen.
        activity.findViewById(R.id.image_top).performClick();
        assertEquals("ad31", server.await("adver/saveAdVisitInfo.action", 5000).fields.get("ad_id"));
        assertEquals("https://m.example/special/expo.html", next().getStringExtra("h5_url"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedListShowsTheServerMessageAndTheEmptyNote() throws Exception {
        // Replaces the search reply with a failed head. Its msg must appear as the latest toast,
        // and the empty-state layout must be visible with its note.
        StandInServer server = Data.server("app/elastic/special/search.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"专题服务维护中\"}}");
        Activity activity = openTopics();
        assertNotNull(server.await("special/search.action", 5000));
        Screens.idle(500);
        assertEquals("专题服务维护中", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.text().contains("暂无相关专题"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_no_info).getVisibility());
    }
}
