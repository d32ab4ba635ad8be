/*
 * Covers the expert profile screen: it loads the expert named by expertId, checks the rendered
 * text, checks that no view covers the pager, then toggles follow from the overflow menu.
 * Following is tried first without a login, which must only toast and start LogInActivity. It is
 * then tried with a user id and token in the prefs, which sends saveCollect. A further tap sends
 * saveCollect again with a collectId, and the unfollow toast appears. A second test shows the
 * notice for an expert whose lookup fails with code 405.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An expert's profile, and following them from its menu (login first). */
@RunWith(RobolectricTestRunner.class)
public class ProfessorDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Each call reopens the menu and looks up its collect item again, because the item's label is
     * expected to change between calls.
     */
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
        View pager = activity.findViewById(R.id.vp);
        Rect pages = new Rect();
        assertTrue(pager.getGlobalVisibleRect(pages));
        // The pager's global visible rect is the area that must stay uncovered; the search starts
        // from the content root.
        assertNothingCovers(activity.findViewById(android.R.id.content), pager, pages);

        TextView collect = openMenu(activity);
        assertEquals("关注", collect.getText().toString());
        collect.performClick();
        assertEquals("尚未登录，请您先登录", ShadowToast.getTextOfLatestToast());
        // The login screen is only started here; the test stays on the profile and writes the
        // login prefs itself.
        assertEquals(LogInActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        PrefsUtils.putConfigString(app, "user_id", "42");
        PrefsUtils.putConfigString(app, "user_token", "t0ken");
        openMenu(activity).performClick();
        StandInServer.Request follow = server.await("collect/saveCollect.action", 5000);
        assertEquals("1", follow.fields.get("collectType"));
        assertEquals("e101", follow.fields.get("contentId"));
        Screens.idle(300);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());

        TextView followed = openMenu(activity);
        assertEquals("已关注", followed.getText().toString());
        followed.performClick();
        Screens.idle(300);
        // The unfollow request carries collectId c9001 rather than the expert id used when
        // following.
        assertEquals("c9001", server.await("collect/saveCollect.action", 5000).fields.get("collectId"));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
    }

    /** Nothing of the layout's own, beside what holds the pager, lies over the expert's pages. */
    private static void assertNothingCovers(View view, View pager, Rect pages) {
        // Recursion stops at the pager itself and at views that are not shown, since neither can
        // cover the pages.
        if (view == pager || !view.isShown()) return;
        boolean holdsPager = false;
        // Walks up from the pager to decide whether this view is one of its ancestors. An ancestor
        // always overlaps the pager, so only its children are examined.
        for (ViewParent parent = pager.getParent(); parent != null; parent = parent.getParent()) {
            holdsPager |= parent == view;
        }
        Rect bounds = new Rect();
        if (!holdsPager) {
            // A view outside the pager's ancestry fails if any visible part of it intersects the
            // pager's rect.
            assertFalse(view + " covers the expert", view.getGlobalVisibleRect(bounds) && Rect.intersects(bounds, pages));
            return;
        }
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            assertNothingCovers(((ViewGroup) view).getChildAt(i), pager, pages);
        }
    }

    @Test
    public void takenDownExpertShowsTheNotice() throws Exception {
        Data.server("app/expert/geExpertInfo.action.json", "{\"head\":{\"success\":false,\"code\":405,\"msg\":\"已下架\"}}");
        App.open(ProfessorDetailActivity.class.getName(), "expertId=e109");
        Screens.idle(500);
        assertTrue(Screens.text().contains("该内容已下架"));
    }
}
