/*
 * Tests the follow screen's three tabs: topics, followed authors and fans. With a user id stored,
 * opening the screen sends a count request and three list requests, and the test asserts their
 * fields and the text shown. Without a network no request goes out and the fans tab reads zero.
 * The paging test rewrites the file the server answers from between scrolls, to drive first a
 * failed and then an empty next page.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.fragment.MyAttentionTopicFragment;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The topics and authors I follow and my fans, the fans tab counting them. */
@RunWith(RobolectricTestRunner.class)
public class MyAttentionActivityTest {
    @Test
    public void tabsListTopicsAuthorsAndFans() throws Exception {
        StandInServer server = App.server();
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        App.open(MyAttentionActivity.class.getName());
        // Each await returns once its request is seen: the count request sends user_id, the topic
        // list starts at page 1, and the author list sends login_id.
        assertEquals("42", server.await("news/getConcernNum.action", 5000).fields.get("user_id"));
        assertEquals("1", server.await("news/getConcernLableListAll.action", 5000).fields.get("page"));
        assertEquals("42", server.await("news/getConcernUserListAll.action", 5000).fields.get("login_id"));
        server.await("news/getConcernUserFansListAll.action", 5000);
        Screens.idle(1000);
        String text = Screens.text();
        for (String shown : new String[]{"我的粉丝(36)", "手术部", "医建观察", "设计院小李"}) {
            // Passing shown as the message names the missing text when the assertion fails.
            assertTrue(shown, text.contains(shown));
        }
        // Tapping a topic starts the search result screen.
        Screens.tap("手术部");
        assertEquals(SearchResultActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkTheTabsShowNoFans() throws Exception {
        StandInServer server = App.server();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network gives the app no connection, and the test then expects an empty
        // request log.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        App.open(MyAttentionActivity.class.getName());
        assertTrue(Screens.text().contains("我的粉丝(0)"));
        assertTrue(server.requests().isEmpty());
    }

    @Test
    public void aFailedNextPageOfTopicsIsAskedForAgainAndAPageWithoutTopicsEndsPaging() throws Exception {
        StringBuilder topics = new StringBuilder();
        // Builds a full first page of twenty topics, equal to the pageSize in the answer, so that
        // reaching its end asks for page 2.
        for (int i = 0; i < 20; i++) topics.append(i > 0 ? "," : "").append("{\"tag_id\":\"t").append(i).append("\",\"tag_name\":\"话题").append(i).append("\",\"concernState\":\"1\"}");
        String path = "app/news/getConcernLableListAll.action.json";
        StandInServer server = Data.server(path, "{\"head\":{\"success\":true,\"code\":200,\"msg\":\"成功\"},\"body\":{\"pageSize\":20,\"userLableList\":[" + topics + "]}}");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        FragmentActivity attention = (FragmentActivity) App.open(MyAttentionActivity.class.getName());
        Screens.idle(1000);
        RecyclerView list = null;
        // The topic list lives inside MyAttentionTopicFragment, so it is found through the
        // fragment manager rather than through the activity.
        for (Fragment fragment : attention.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyAttentionTopicFragment) list = fragment.getView().findViewById(R.id.recycler);
        }
        // dataDir is read from the server by reflection to locate the file behind this path;
        // rewriting that file changes the next answer.
        File answer = new File((File) ReflectionHelpers.getField(server, "dataDir"), path);
        // The next page request will get a code 500 failure.
        Files.write(answer.toPath(), "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"系统繁忙\"}}".getBytes(StandardCharsets.UTF_8));
        list.smoothScrollBy(0, 5000);
        Screens.idle(1000);
        // The failed request asked for page 2.
        assertEquals("2", server.await("news/getConcernLableListAll.action", 5000).fields.get("page"));
        server.clear();
        // The next answer succeeds but has no userLableList, which ends paging with the
        // no-more-data toast.
        Files.write(answer.toPath(), "{\"head\":{\"success\":true,\"code\":200,\"msg\":\"成功\"},\"body\":{\"pageSize\":20}}".getBytes(StandardCharsets.UTF_8));
        // Scrolling up and back down reaches the end again, and the new request still names page
        // 2, so the failed page was not counted.
        list.smoothScrollBy(0, -300);
        Screens.idle(500);
        list.smoothScrollBy(0, 5000);
        Screens.idle(1000);
        assertEquals("2", server.await("news/getConcernLableListAll.action", 5000).fields.get("page"));
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
    }
}
