/*
 * Drives SupplierDemandListActivity: it checks the first-page request, the masked rows bound from
 * the server data, the tap that opens a demand's detail, and the publish button, which needs a
 * login. Started intents are read in order from the shadow application, so each check takes the
 * next intent the activity started.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;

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
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Demands are listed with masked contacts and open their detail; publishing needs a login. */
@RunWith(RobolectricTestRunner.class)
public class SupplierDemandListActivityTest {
    @Test
    public void demandsShowMaskedAndOpenTheirDetail() throws Exception {
        StandInServer server = Data.server();
        Activity activity = App.open(SupplierDemandListActivity.class.getName());
        // The first list request must ask for page "1".
        assertEquals("1", server.await("supplier/xq/getXqList.action", 5000).fields.get("page"));
        Screens.idle(500);
        String text = Screens.text();
        // Each row must show, in this order, the masked name, the grouped and masked phone, the
        // date, the status and the content; a completed demand shows 已完成.
        assertTrue(text.contains("张**\n138 **** 5678\n2023-11-15\n进行中\n咨询内容：求购手术室净化空调机组两台，要求三个月内交付。"));
        assertTrue(text.contains("李**\n139 **** 4321\n2023-11-10\n已完成"));
        // The full name from the data must never reach the list.
        assertFalse(text.contains("张先生"));

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Tapping a masked name must open that demand's detail with its id as consultId.
        Screens.tap("张**");
        Intent detail = app.getNextStartedActivity();
        assertEquals(SupplierDemandDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("d1", detail.getStringExtra("consultId"));

        activity.findViewById(R.id.image_publish).performClick();
        // With no token in prefs, publishing shows the login toast and starts LogInActivity.
        assertEquals("尚未登录，请您先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LogInActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // Only the token is stored here, and that alone is enough for the publish button to open
        // SupplierDemandPublishActivity.
        PrefsUtils.putConfigString(activity, "user_token", "t0ken");
        activity.findViewById(R.id.image_publish).performClick();
        assertEquals(SupplierDemandPublishActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }
}
