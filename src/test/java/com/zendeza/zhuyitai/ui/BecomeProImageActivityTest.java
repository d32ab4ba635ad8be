/*
 * Covers three flows: the become-expert QR screen with the storage permission denied, an expert's
 * shortcuts to their profile and service intro, and editing the bank card from the workbench
 * account. meTab logs in through prefs, opens MainActivity, discards whatever it started and
 * switches to the fifth tab. tap idles, clicks and returns the next intent, which the tests either
 * open with App.open or inspect for extras.
 */
package com.zendeza.zhuyitai.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import static org.robolectric.Shadows.shadowOf;

/** Become an expert (the administrator's QR code, saved with the storage permission); the expert's workbench. */
@RunWith(RobolectricTestRunner.class)
public class BecomeProImageActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Activity meTab() {
        PrefsUtils.putConfigString(app, "user_id", "42");
        PrefsUtils.putConfigString(app, "user_token", "t0ken");
        Activity main = App.open(new Intent(app, MainActivity.class));
        // Discarding the intents MainActivity started on launch means the next intent a test reads
        // comes from its own tap.
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.bar_5).performClick();
        // The long idle lets the tab's content load, because the expert test reads
        // ptv_is_open_service_review straight after this returns.
        Screens.idle(1000);
        return main;
    }

    /**
     * Idles briefly, clicks the view and returns the next intent recorded by the application
     * shadow, or null if the click started nothing.
     */
    private Intent tap(Activity activity, int id) {
        Screens.idle(100);
        activity.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void meOpensTheApplicationQrCode() throws Exception {
        StandInServer server = App.server();
        // The QR screen requests the administrator info with the stored token and shows the
        // contact phone from that response.
        Activity activity = App.open(tap(meTab(), R.id.image_become_pro));
        assertEquals("t0ken", server.await("userExpert/getExpertApplyAdmin", 5000).fields.get("token"));
        Screens.idle(300);
        assertEquals("联系电话：010-88886666", ((TextView) activity.findViewById(R.id.text_phone)).getText().toString());

        // Tapping the image opens a dialog whose confirm asks for the storage permission under
        // request code 203. The test answers with a denial by calling onRequestPermissionsResult
        // itself, and that call is what produces the toast.
        activity.findViewById(R.id.view_click).performClick();
        Screens.idle(200);
        Screens.find(R.id.btn_confirm).performClick();
        assertEquals(203, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(203, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("抱歉，您未授予应用读取存储空间的权限，无法保存照片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expertWorkbenchOpensTheProfileAndServiceIntro() throws Exception {
        // The user-info response marks the user as an expert with expert_id e101, exper_wisdom 1
        // and an intro URL; these drive the opened label and both shortcut extras checked below.
        Data.server("app/user/getUserInfo.action.json", "{\"head\":{\"success\":true,\"code\":200},\"body\":{\"user_id\":\"42\",\"nick_name\":\"王建华\","
                + "\"is_expert\":\"1\",\"expert_id\":\"e101\",\"exper_wisdom\":\"1\",\"wisdom_intro_h5\":\"http://h5.example/wisdom/intro\"}}");
        Activity main = meTab();
        assertEquals("(已开通)", ((TextView) main.findViewById(R.id.ptv_is_open_service_review)).getText().toString());
        assertEquals("e101", tap(main, R.id.fl_look_info).getStringExtra("expertId"));
        assertEquals("http://h5.example/wisdom/intro", tap(main, R.id.fl_service_review).getStringExtra("h5_url"));
    }

    @Test
    public void workbenchAccountEditsTheBankCard() throws Exception {
        StandInServer server = App.server();
        // Only the token is set here, and the workbench request is awaited without checking its
        // fields.
        PrefsUtils.putConfigString(app, "user_token", "t0ken");
        Activity workbench = App.open(WorkbenchActivity.class.getName());
        assertNotNull(server.await("order/expertDesk.action", 5000));
        Screens.idle(300);
        // The balance label is expected as a prefix, two spaces, then the amount with two
        // decimals.
        assertEquals("可提现  3200.00", ((TextView) workbench.findViewById(R.id.text_can_money)).getText().toString());
        Activity card = App.open(tap(workbench, R.id.layout_account));
        server.await("order/getBankCard.action", 5000);
        Screens.idle(300);
        assertEquals("6222020200112233445", ((TextView) card.findViewById(R.id.text_card_id)).getText().toString());

        ((TextView) card.findViewById(R.id.text_branch)).setText("");
        // With the branch field cleared, save stops on a toast before any bind request is sent.
        card.findViewById(R.id.save).performClick();
        assertEquals("请填写开户支行", ShadowToast.getTextOfLatestToast());
        // The branch row opens an editor titled with the field's name; its result returns in
        // demand_describe_content under request code 1 and fills the branch.
        Intent edit = tap(card, R.id.layout_branch);
        assertEquals("开户支行", edit.getStringExtra("toolbar_title"));
        shadowOf(card).receiveResult(edit, 1, new Intent().putExtra("demand_describe_content", "北京中关村支行"));
        card.findViewById(R.id.save).performClick();
        // The bind request carries the edited branch together with the card number loaded from
        // getBankCard.
        StandInServer.Request save = server.await("order/bindBankCard.action", 5000);
        assertEquals("北京中关村支行", save.fields.get("card_address"));
        assertEquals("6222020200112233445", save.fields.get("card_no"));
    }
}
