/*
 * Checks the follow screen for user 42. On opening it asks for the follow counts, the followed
 * topics on page 1, the followed authors and the fans. The shown text combines their replies, and
 * the fans tab is titled with its count. Tapping a followed topic starts SearchResultActivity.
 * With no active network, the screen sends no request and shows a fan count of 0.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Context;
import android.net.ConnectivityManager;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        // The id goes out under different field names, user_id here and login_id for the author
        // list, so each await checks the field that its action uses.
        assertEquals("42", server.await("news/getConcernNum.action", 5000).fields.get("user_id"));
        assertEquals("1", server.await("news/getConcernLableListAll.action", 5000).fields.get("page"));
        assertEquals("42", server.await("news/getConcernUserListAll.action", 5000).fields.get("login_id"));
        server.await("news/getConcernUserFansListAll.action", 5000);
        Screens.idle(1000);
        String text = Screens.text();
        for (String shown : new String[]{"我的粉丝(36)", "手术部", "医建观察", "设计院小李"}) {
            // Passing the expected text as the message names which of the four strings is missing
            // when the check fails.
            assertTrue(shown, text.contains(shown));
        }
        Screens.tap("手术部");
        assertEquals(SearchResultActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkTheTabsShowNoFans() throws Exception {
        StandInServer server = App.server();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, the screen must make no request, which the empty request log
        // confirms, and the fans tab falls back to a count of 0.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        App.open(MyAttentionActivity.class.getName());
        assertTrue(Screens.text().contains("我的粉丝(0)"));
        assertTrue(server.requests().isEmpty());
    }
}
