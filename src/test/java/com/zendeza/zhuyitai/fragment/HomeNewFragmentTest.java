/*
 * Covers the home tab of MainActivity against the stub data. One test checks that the top columns
 * map to fragment types by position and that the feed's entries start their screens. One checks
 * that an empty advert group does not block the feed, and one that a failed column load toasts the
 * server's message while no network shows a retry layout. The last checks that members see the
 * annual report once as a popup and then as a floating entry. Each test replaces only the answers
 * it needs through Data.server.
 */
package com.zendeza.zhuyitai.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.ui.H5Activity;
import com.zendeza.zhuyitai.ui.MainActivity;
import com.zendeza.zhuyitai.ui.MyInfoActivity;
import com.zendeza.zhuyitai.ui.ProfessorLibraryActivity;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home feed and its column tabs; the annual report for members. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewFragmentTest {
    /**
     * Takes one recorded start intent off the application's list, or null once none is left, so
     * each call uses one up.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void columnsPickTheirPagesAndTheFeedOpensItsEntries() throws Exception {
        // With no pairs, stubs/data is served unchanged.
        StandInServer server = Data.server();
        Activity activity = App.open(MainActivity.class.getName());
        assertNotNull(server.await("indexV2/getTopColumn.action", 5000));
        assertNotNull(server.await("indexV2/getIndexContent.action", 5000));
        Screens.idle(1500);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager_home)).getAdapter();
        // The stub columns give 11 tabs. Positions 0, 1, 8 and 10 are checked by type, and the
        // H5Fragment at 10 carries its page address in the h5_url argument.
        assertEquals(11, tabs.getCount());
        assertTrue(tabs.getItem(0) instanceof HomeRecFragment);
        assertTrue(tabs.getItem(1) instanceof ConstructFragment);
        assertTrue(tabs.getItem(8) instanceof ActiveChannelFragment);
        assertTrue(tabs.getItem(10) instanceof H5Fragment);
        assertEquals("https://m.example/job/index.html", tabs.getItem(10).getArguments().getString("h5_url"));
        String text = Screens.text();
        assertTrue(text.contains("国家卫健委发布医院建设新标准"));
        assertTrue(text.contains("专家库"));

        // tap climbs from the label to its clickable item.
        Screens.tap("专家库");
        assertEquals(ProfessorLibraryActivity.class.getName(), next().getComponent().getClassName());
        // This entry only shows a toast and starts nothing, so next() has to be null.
        Screens.tap("直播");
        assertEquals("请下载新版本后再使用该新功能", ShadowToast.getTextOfLatestToast());
        assertNull(next());
        activity.findViewById(R.id.image_message).performClick();
        Intent messages = next();
        assertEquals(MyInfoActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals("消息中心", messages.getStringExtra("toolbar_title"));
        // A zero wait checks that no membership query was sent without a logged-in user; the
        // report entry stays hidden.
        assertNull(server.await("knowledgeMemberOrder/ifMember.action", 0));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_year_report).getVisibility());
    }

    @Test
    public void anAdGroupWithoutAdvertsStillShowsTheFeed() throws Exception {
        // Replaces the advert answer with one group whose advertList is empty; the feed must still
        // load.
        StandInServer server = Data.server("app/adver/getAdByGroupId.action.json",
                "{\"success\":true,\"code\":200,\"msg\":\"成功\",\"data\":[{\"group_id\":\"01605088427072552960\",\"advertList\":[]}]}");
        App.open(MainActivity.class.getName());
        assertNotNull(server.await("adver/getAdByGroupId.action", 5000));
        assertNotNull(server.await("indexV2/getIndexContent.action", 5000));
        Screens.idle(1500);
        assertTrue(Screens.text().contains("国家卫健委发布医院建设新标准"));
    }

    @Test
    public void failedColumnsShowTheServerMessageAndNoNetworkWaitsForARetry() throws Exception {
        // The column answer has success false with a message and an empty body.
        StandInServer server = Data.server("app/indexV2/getTopColumn.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"栏目加载失败\"},\"body\":[]}");
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the real network can be restored before the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity activity = App.open(MainActivity.class.getName());
        Screens.idle(500);
        // With no network, no column request goes out, so a zero wait must find none.
        assertNull(server.await("indexV2/getTopColumn.action", 0));
        View noNetwork = activity.findViewById(R.id.layout_no_network);
        assertEquals(View.VISIBLE, noNetwork.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The retry text on the no-network layout; tapping it after the network is back sends the
        // column request.
        Screens.tap("网络不给力，点击重试");
        assertNotNull(server.await("indexV2/getTopColumn.action", 5000));
        Screens.idle(800);
        assertEquals("栏目加载失败", ShadowToast.getTextOfLatestToast());
        // After the failed answer, the home pager gets no adapter.
        assertNull(((ViewPager) activity.findViewById(R.id.view_pager_home)).getAdapter());
    }

    @Test
    public void membersGetTheAnnualReportOnceAsAPopupThenAsAFloatingEntry() throws Exception {
        // isMember true makes the stored user a member; every other answer comes from stubs/data.
        StandInServer server = Data.server("app/knowledgeMemberOrder/ifMember.action.json",
                "{\"head\":{\"success\":true,\"code\":200,\"msg\":\"成功\"},\"body\":{\"isMember\":true}}");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "t0ken");
        MainActivity activity = (MainActivity) App.open(MainActivity.class.getName());
        // Membership is queried with the stored user id, and only then is the report address
        // fetched.
        assertEquals("42", server.await("knowledgeMemberOrder/ifMember.action", 5000).fields.get("userId"));
        assertNotNull(server.await("index/getBillUrl.action", 5000));
        Screens.idle(800);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // The receive image opens the report in H5Activity with has_share yearReport and closes
        // the popup. The first-show flag is written as false.
        popup.findViewById(R.id.image_receive).performClick();
        Intent report = next();
        assertEquals(H5Activity.class.getName(), report.getComponent().getClassName());
        assertEquals("https://m.example/bill/2023/index.html", report.getStringExtra("h5_url"));
        assertEquals("yearReport", report.getStringExtra("has_share"));
        assertFalse(popup.isShowing());
        assertFalse(PrefsUtils.getFirstBoolean(activity, "is_first_show_year_report", true));

        // Drops the recorded requests, so the await below matches the refresh's own membership
        // query.
        server.clear();
        ((HomeNewFragment) activity.getSupportFragmentManager().getFragments().get(0)).refreshUserData();
        assertNotNull(server.await("knowledgeMemberOrder/ifMember.action", 5000));
        Screens.idle(800);
        // On this second check the first-show flag is already false, so the floating entry shows
        // instead of the popup.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_year_report).getVisibility());
        activity.findViewById(R.id.image_report).performClick();
        assertEquals("https://m.example/bill/2023/index.html", next().getStringExtra("h5_url"));
    }
}
