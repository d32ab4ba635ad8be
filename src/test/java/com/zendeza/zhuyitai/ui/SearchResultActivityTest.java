/*
 * Drives the tag search screen under Robolectric against the StandInServer. It checks the request
 * the screen sends, the chip and menu that start other screens, and the follow button before and
 * after login. Every started screen is read back from the application's queue of started intents
 * through next, so each assertion on next takes one intent in the order the taps produced them.
 * The other two tests load a different reply for one action and expect the no-data note to stay
 * visible.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.common.ActivityRouter;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News by a tag; its chips, its menu and following the tag. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {
    /**
     * Reads from the application's shadow rather than the activity's, so intents started from any
     * context of the app land in the same queue; it returns null when nothing was started.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void tagResultsLeadToOtherTagsTheBrowserAndFollowing() throws Exception {
        StandInServer server = Data.server();
        Activity activity = App.open(SearchResultActivity.class.getName(), "search_tag=医疗工艺", "search_tag_id=11", "search_type=2");
        // Waits up to five seconds for the list request, which must ask for page 1 with the id and
        // name passed in as extras.
        Map<String, String> fields = server.await("news/screenList.action", 5000).fields;
        assertEquals("11", fields.get("tag_id"));
        assertEquals("医疗工艺", fields.get("tag_name"));
        assertEquals("1", fields.get("page"));
        Screens.idle(500);
        assertTrue(Screens.text().contains("门诊楼流线设计的五个要点"));
        // The count view must read 2 once the reply is drawn, which needs the idle wait above.
        assertEquals("2", ((TextView) activity.findViewById(R.id.text_num)).getText().toString());

        // Tapping another tag chip starts the same kind of search, keeping search type 2 but with
        // that chip's id.
        Screens.tap("门诊");
        Intent tag = next();
        assertEquals("12", tag.getStringExtra("search_tag_id"));
        assertEquals("2", tag.getStringExtra("search_type"));

        ((ActionMenuView) activity.findViewById(R.id.action_menu_view)).getMenu().performIdentifierAction(R.id.action_more, 0);
        // The more menu must be opened first so the explorer item exists. The browser intent
        // arrives wrapped in a chooser, so the page address is read from its EXTRA_INTENT.
        Screens.find(R.id.explorer).performClick();
        Intent browser = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://m.example/tag/11.html", browser.getDataString());

        View follow = activity.findViewById(R.id.iv_attention);
        follow.performClick();
        // With no stored user, the follow tap toasts the not-logged-in message and starts the
        // login screen.
        assertEquals("尚未登录，请您先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LogInActivity.class.getName(), next().getComponent().getClassName());
        // A stored user id and token are enough for the second tap to send the follow action,
        // carrying the tag id as lable_id and the token.
        PrefsUtils.putConfigString(activity, "user_id", "42");
        PrefsUtils.putConfigString(activity, "user_token", "t0ken");
        follow.performClick();
        fields = server.await("news/concernLable.action", 5000).fields;
        assertEquals("11", fields.get("lable_id"));
        assertEquals("t0ken", fields.get("token"));
        Screens.idle(500);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void routerCode101SearchesTheOperationRoomAndAFailureShowsItsMessage() throws Exception {
        // The operation room search action is made to fail with code 500, so its message must come
        // out as a toast.
        StandInServer server = Data.server("app/news/operationRoom/seachNewsByTagId.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"标签不存在\"}}");
        Activity main = App.open(MainActivity.class.getName());
        // Router code 101 opens the tag search with search type 3. Only the second call carries a
        // tag name, and the request below must show that name with tag id 31.
        ActivityRouter.openPageWithTabs(main, 101, "", "", "", "31", "");
        ActivityRouter.openPageWithTabs(main, 101, "", "", "", "31", "后勤运维");
        Intent intent = next();
        assertEquals("3", intent.getStringExtra("search_type"));
        Activity activity = App.open(intent);
        Map<String, String> fields = server.await("operationRoom/seachNewsByTagId.action", 5000).fields;
        assertEquals("31", fields.get("tag_id"));
        assertEquals("后勤运维", fields.get("tag_name"));
        Screens.idle(500);
        assertEquals("标签不存在", ShadowToast.getTextOfLatestToast());
        // After the failure the list stays empty and the no-data note is visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_no_data).getVisibility());
    }

    @Test
    public void aReplyWithoutItsListShowsTheEmptyNote() throws Exception {
        // The reply succeeds, but its body has no list field at all, only total_count 0 and
        // page_size 10.
        Data.server("app/news/screenList.action.json",
                "{\"head\":{\"success\":true,\"code\":200,\"msg\":\"\"},\"body\":{\"total_count\":0,\"page_size\":10}}");
        Activity activity = App.open(SearchResultActivity.class.getName(), "search_tag=医疗工艺", "search_tag_id=11", "search_type=2");
        Screens.idle(500);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.text_no_data).getVisibility());
    }
}
