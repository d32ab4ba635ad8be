/*
 * Exercises the news tab of MainActivity. Categories come from getClassify, each InfoListFragment
 * loads newsList with its category's dictValue, and the first list mixes articles, an ad row and a
 * pager of recommended authors. Two tests visit the tab once with network, turn the network off
 * and open a fresh MainActivity, then check that every list seen before still has items. Another
 * replaces getClassify with a failure and checks that its message is toasted and no list is
 * requested. newsTab and next(type) are the shared helpers.
 */
package com.zendeza.zhuyitai.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.MainActivity;
import com.zendeza.zhuyitai.ui.RecommendListActivity;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news tab shows the server's categories, each with its articles, ads and recommended authors. */
@RunWith(RobolectricTestRunner.class)
public class InfoFragmentTest {
    /** The next started screen of the given type; MainActivity may start its first-run cover before it. */
    private static Intent next(Class<?> type) {
        Intent intent;
        do {
            // Skips intents of other types, such as a cover screen started first. Returns null
            // when the wanted type never comes.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && !intent.getComponent().getClassName().equals(type.getName()));
        return intent;
    }

    private static Activity newsTab() {
        Activity main = App.open(MainActivity.class.getName());
        // bar_2 switches the bottom bar to the news tab; 1500 ms lets the categories and first
        // lists load.
        main.findViewById(R.id.bar_2).performClick();
        Screens.idle(1500);
        return main;
    }

    @Test
    public void categoriesListTheirArticlesAdsAndAuthors() throws Exception {
        StandInServer server = Data.server();
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "t0ken");
        MainActivity main = (MainActivity) newsTab();
        Set<String> categories = new HashSet<>();
        // Gathers the dictValue of each newsList request. Three categories are expected, the first
        // with an empty value.
        for (StandInServer.Request request : server.requests()) {
            if (request.path.endsWith("news/index/newsList.action")) categories.add(request.fields.get("dictValue"));
        }
        assertEquals(new HashSet<>(Arrays.asList("", "yyjs", "zhyy")), categories);
        String text = Screens.text();
        assertTrue(text.contains("医院建设") && text.contains("智慧医院"));
        assertTrue(text.contains("新建综合医院的洁净手术部设计要点"));

        RecyclerView list = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // info_position 0 marks the first category's list.
            if (fragment instanceof InfoListFragment && fragment.getArguments().getInt("info_position") == 0) {
                list = fragment.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
            }
        }
        // Row 0 of that list holds an ad image.
        assertNotNull(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image_ad));
        // Only exercises share; nothing about it is asserted.
        main.findViewById(R.id.img_share).performClick();

        // Row 1 is the first article; its click records InfoDetailActivity with the stub's infoId.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = next(InfoDetailActivity.class);
        assertEquals("1001", detail.getStringExtra("infoId"));

        // Scrolling to the last row binds the recommended authors pager.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.idle(500);
        ViewPager authors = list.findViewById(R.id.view_pager);
        // Cleared so the follow request awaited below is the one this tap sends.
        server.clear();
        // The follow button on the first author page sends the author's id as user_id and the
        // stored user as login_id.
        authors.getChildAt(0).findViewById(R.id.iv_attention).performClick();
        StandInServer.Request follow = server.await("news/concernUser.action", 5000);
        assertEquals("77", follow.fields.get("user_id"));
        assertEquals("42", follow.fields.get("login_id"));
        Screens.idle(300);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        // Opening the recorded intent as a real activity lets its own request and text be checked.
        Screens.tap("更多 >");
        App.open(next(RecommendListActivity.class));
        assertEquals("42", server.await("news/userNewsList.action", 5000).fields.get("login_id"));
        Screens.idle(500);
        assertTrue(Screens.text().contains("关注医院建设行业动态"));
    }

    @Test
    public void aListSeenOnceShowsAgainOffline() throws Exception {
        Data.server();
        // The first visit, with network, lets each list load once.
        newsTab();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // A new MainActivity with no network at all.
        MainActivity offline = (MainActivity) newsTab();
        for (Fragment fragment : offline.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InfoListFragment && fragment.getArguments().getInt("info_position") == 0) {
                RecyclerView list = fragment.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
                // The first list must still have more than one item with no network.
                assertTrue(list.getAdapter().getItemCount() > 1);
            }
        }
    }

    @Test
    public void everyCategorySeenOnceShowsAgainOffline() throws Exception {
        Data.server();
        newsTab();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        MainActivity offline = (MainActivity) newsTab();
        int shown = 0;
        for (Fragment fragment : offline.getSupportFragmentManager().getFragments()) {
            // Positions above 0 are the other categories; each needs an adapter with items while
            // offline.
            if (fragment instanceof InfoListFragment && fragment.getArguments().getInt("info_position") > 0) {
                RecyclerView list = fragment.getView().findViewById(R.id.id_stickynavlayout_innerscrollview);
                assertNotNull(list.getAdapter());
                assertTrue(list.getAdapter().getItemCount() > 1);
                shown++;
            }
        }
        // Two categories besides the first, matching the three dictValues seen in the first test.
        assertEquals(2, shown);
    }

    @Test
    public void failedCategoriesShowTheServerMessage() throws Exception {
        // getClassify fails yet still carries a body with one category. The message must be
        // toasted and that body must not lead to any list request.
        StandInServer server = Data.server("app/news/index/getClassify.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"栏目加载失败\"},\"body\":[{\"dictId\":\"1\",\"dictName\":\"推荐\"}]}");
        newsTab();
        assertEquals("栏目加载失败", ShadowToast.getTextOfLatestToast());
        for (StandInServer.Request request : server.requests()) {
            assertFalse(request.path.endsWith("news/index/newsList.action"));
        }
    }
}
