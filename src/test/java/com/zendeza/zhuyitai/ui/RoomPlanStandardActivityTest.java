/*
 * Covers RoomPlanStandardActivity, the add-standard form it starts, and
 * RoomPlanCorrectStandardActivity. The list sends standard/findMore.action for the classId extra
 * once with type "1" and once with type "0". The form checks the name first, then the content, and
 * toasts without sending until both are set. Choosing a single item through checkbox_single loads
 * house/getStandardClass.action, and the picked item's id is submitted with type "1". Success
 * opens RoomPlanSuccessActivity with type 3 and finishes the form; a correction needs text, and a
 * refused reply only toasts its msg.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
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

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A room's special and general standards, adding one for a single item, and correcting one. */
@RunWith(RobolectricTestRunner.class)
public class RoomPlanStandardActivityTest {
    /**
     * Pops the next intent started on the application's shadow, or null if none was started.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Writes the user id and token that the add request must carry as "t0ken".
     */
    private static void logIn() {
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "t0ken");
    }

    @Test
    public void standardsAreListedAndANewOneNeedsNameAndContent() throws Exception {
        StandInServer server = Data.server();
        logIn();
        Activity activity = App.open(RoomPlanStandardActivity.class.getName(), "classId=k11");
        Screens.idle(500);
        StringBuilder types = new StringBuilder();
        // requests() holds every request recorded so far. The two findMore calls may arrive in
        // either order, so their types are joined and checked for both values rather than by
        // position.
        for (StandInServer.Request request : server.requests()) {
            if (request.path.endsWith("standard/findMore.action")) {
                assertEquals("k11", request.fields.get("classId"));
                types.append(request.fields.get("type"));
            }
        }
        assertTrue(types.toString().contains("1") && types.toString().contains("0"));
        String text = Screens.text();
        // The count "2" sits right above its label.
        assertTrue(text.contains("2\n条专用规范"));
        assertTrue(text.contains("手术室净高宜为2.8m～3.0m——《医院洁净手术部建筑技术规范》GB 50333-2013\n规范来源：国家标准\n纠错"));

        activity.findViewById(R.id.ptv_add_new).performClick();
        Activity add = App.open(next());
        // Clearing after the form opens means the null await for addCustom below only sees
        // requests made by the form.
        server.clear();
        add.findViewById(R.id.ptv_submit).performClick();
        // With both fields empty, the name is checked first.
        assertEquals("请输入规范名称", ShadowToast.getTextOfLatestToast());
        Screens.idle(100);
        ((EditText) add.findViewById(R.id.edit_name)).setText("CT室防护要求");
        add.findViewById(R.id.ptv_submit).performClick();
        assertEquals("请输入规范内容", ShadowToast.getTextOfLatestToast());
        Screens.idle(100);
        assertNull(server.await("standard/addCustom.action", 300));

        // The single-item checkbox loads the item classes; tapping CT室 puts it in ptv_label, and
        // its id goes out as itemId "s12".
        add.findViewById(R.id.checkbox_single).performClick();
        Screens.idle(300);
        assertNotNull(server.await("house/getStandardClass.action", 5000));
        Screens.idle(500);
        Screens.tap("CT室");
        Screens.idle(300);
        assertEquals("CT室", ((TextView) add.findViewById(R.id.ptv_label)).getText().toString());
        ((EditText) add.findViewById(R.id.edit_content)).setText("机房墙体应设置铅防护");
        // The counter shows the entered length over the limit: "机房墙体应设置铅防护" has 10 characters,
        // hence "10/1000".
        assertEquals("10/1000", ((TextView) add.findViewById(R.id.ptv_char_num)).getText().toString());
        Screens.idle(100);
        add.findViewById(R.id.ptv_submit).performClick();
        Map<String, String> fields = server.await("standard/addCustom.action", 5000).fields;
        assertEquals("1", fields.get("type"));
        assertEquals("s12", fields.get("itemId"));
        assertEquals("CT室防护要求", fields.get("name"));
        assertEquals("机房墙体应设置铅防护", fields.get("content"));
        assertEquals("t0ken", fields.get("token"));
        Screens.idle(500);
        Intent success = next();
        // Type 3 is the feedback success page, which shows thanks and a button to keep viewing
        // standards.
        assertEquals(3, success.getIntExtra("type", 0));
        assertTrue(add.isFinishing());
        App.open(success);
        text = Screens.text();
        assertTrue(text.contains("反馈成功"));
        assertTrue(text.contains("感谢您的补充，我们将尽快审核"));
        assertTrue(text.contains("继续查看规范"));
    }

    @Test
    public void aCorrectionNeedsContentAndARefusalShowsTheServerMessage() throws Exception {
        // The addCorrect reply fails and has no body; the screen must toast its msg and start
        // nothing.
        StandInServer server = Data.server("app/designtool/standard/addCorrect.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"该规范已下架\"}}");
        logIn();
        Activity activity = App.open(RoomPlanCorrectStandardActivity.class.getName(), "id=i1", "name=医院洁净手术部建筑技术规范");
        // The name extra is shown on the correction screen.
        assertTrue(Screens.text().contains("医院洁净手术部建筑技术规范"));
        activity.findViewById(R.id.ptv_submit).performClick();
        // Submitting with an empty description toasts the content prompt.
        assertEquals("请输入规范内容", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.edit_describe)).setText("净高应为3.0m");
        activity.findViewById(R.id.ptv_submit).performClick();
        // The id extra goes out as itemId and the typed text as correctContent.
        Map<String, String> fields = server.await("standard/addCorrect.action", 5000).fields;
        assertEquals("i1", fields.get("itemId"));
        assertEquals("净高应为3.0m", fields.get("correctContent"));
        Screens.idle(500);
        assertEquals("该规范已下架", ShadowToast.getTextOfLatestToast());
        assertNull(next());
    }
}
