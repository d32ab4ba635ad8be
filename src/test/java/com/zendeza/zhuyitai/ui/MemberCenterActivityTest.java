/*
 * Checks the member centre for a logged-in user: the index request carries the saved token, and
 * its reply fills the greeting, the expiry date and the book-claim row. logIn() writes the id and
 * token to prefs, and tap() clicks a view and returns the Intent the application started next.
 * From the centre, the test opens the QR popup, its join action and the two record lists. A second
 * test gives the index action a refused reply and expects its message as a toast.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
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
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member centre, its QR popup, the purchase and book-claim records and the member activity. */
@RunWith(RobolectricTestRunner.class)
public class MemberCenterActivityTest {
    /**
     * The application whose prefs logIn() writes and whose started activities tap() reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void logIn() {
        PrefsUtils.putConfigString(app, "user_id", "42");
        PrefsUtils.putConfigString(app, "user_token", "t0ken");
    }

    /**
     * Reads started activities from the application, not from the activity; it returns null when
     * the click starts nothing.
     */
    private Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void centreShowsRightsQrCodeAndRecords() throws Exception {
        StandInServer server = App.server();
        logIn();
        Activity activity = App.open(MemberCenterActivity.class.getName());
        assertEquals("t0ken", server.await("knowledgeMemberOrder/memberIndex.action", 5000).fields.get("token"));
        assertEquals("Hi，张工", ((TextView) activity.findViewById(R.id.text_name)).getText().toString());
        assertEquals("2025-06-30到期", ((TextView) activity.findViewById(R.id.text_date)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_receive).getVisibility());

        // Clicking the course row shows the QR code; its join button must then start a screen with
        // activeId a1001.
        activity.findViewById(R.id.layout_course).performClick();
        assertNotNull(Screens.find(R.id.image_code));
        assertEquals("a1001", tap(activity, R.id.text_join).getStringExtra("activeId"));

        // Each record screen is opened from the Intent the centre started, and it must make its
        // own list request before its text is checked.
        App.open(tap(activity, R.id.text_open_record));
        assertNotNull(server.await("knowledgeMemberOrder/getBuyLog.action", 5000));
        assertTrue(Screens.text().contains("2024-07-01-2025-06-30"));
        App.open(tap(activity, R.id.text_received_records));
        assertNotNull(server.await("knowledgeMemberOrder/selectBookRecord.action", 5000));
        assertTrue(Screens.text().contains("洁净手术部建设实务*1"));
    }

    @Test
    public void refusedAnswerShowsTheServerMessage() throws Exception {
        Data.server("app/knowledgeMemberOrder/memberIndex.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"您的会员已过期\"},\"body\":{}}");
        logIn();
        App.open(MemberCenterActivity.class.getName());
        Screens.idle(300);
        assertEquals("您的会员已过期", ShadowToast.getTextOfLatestToast());
    }
}
