/*
 * Exercises RoomPlanDetailActivity with house/detail.action replies in three shapes: the default
 * reply for a plan not yet bought, the same reply edited so that isMember and ifSale are true, and
 * a body holding only the flags and descriptionInfo. Opening with id "r1" sends it as houseId,
 * while the id "HX-001" with the name "Banner链接" sends houseNo and no houseId, and the title then
 * comes from the reply. Login state is written through PrefsUtils before opening so that the token
 * reaches the request.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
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

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A room plan before purchase (sample, price, membership offer) and after (standards, corrections). */
@RunWith(RobolectricTestRunner.class)
public class RoomPlanDetailActivityTest {
    /**
     * Pops the next intent started on the application's shadow, or null if none was started.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aPlanNotBoughtShowsItsSampleAndPriceAndOffersMembership() throws Exception {
        StandInServer server = Data.server();
        // user_id and user_token must be in the config prefs before the screen opens, because the
        // detail request reads the token, "t0ken", on its first load.
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "t0ken");
        Activity activity = App.open(RoomPlanDetailActivity.class.getName(), "id=r1", "name=洁净手术室（Ⅰ级）");
        StandInServer.Request request = server.await("house/detail.action", 5000);
        assertEquals("r1", request.fields.get("houseId"));
        assertEquals("t0ken", request.fields.get("token"));
        Screens.idle(500);
        String text = Screens.text();
        // The tab titles appear in this order.
        assertTrue(text.contains("基本信息\n描述\n建筑设备"));
        assertTrue(text.contains("￥98.00"));
        assertTrue(text.contains("开通房型图会员，每月赠送下载券"));
        assertTrue(text.contains("适用于关节置换、器官移植等特别重大手术"));
        // A plan that has not been bought shows no standards section.
        assertFalse(text.contains("相关规范"));
        // With this reply the not-bought panel shows and the buy-plan button stays hidden, which
        // leaves membership as the only offer.
        assertTrue(activity.findViewById(R.id.fl_no_buy).isShown());
        assertFalse(activity.findViewById(R.id.ptv_buy_roomplan).isShown());

        // The membership offer opens RoomPlanMemberActivity with the same plan id, r1.
        activity.findViewById(R.id.ptv_buy_member).performClick();
        Intent member = next();
        assertEquals(RoomPlanMemberActivity.class.getName(), member.getComponent().getClassName());
        assertEquals("r1", member.getStringExtra("id"));
    }

    @Test
    public void aBoughtPlanFromABannerShowsItsStandardsAndTakesCorrections() throws Exception {
        // The stub file is read from disk and both flags are flipped by a text replace. The
        // replace needs the exact text "\"isMember\":false,\"ifSale\":false" in the file; without
        // it the reply is unchanged and the asserts below fail.
        String detail = new String(Files.readAllBytes(Paths.get("stubs/data/app/designtool/house/detail.action.json")), "UTF-8");
        StandInServer server = Data.server("app/designtool/house/detail.action.json",
                detail.replace("\"isMember\":false,\"ifSale\":false", "\"isMember\":true,\"ifSale\":true"));
        Activity activity = App.open(RoomPlanDetailActivity.class.getName(), "id=HX-001", "name=Banner链接");
        StandInServer.Request request = server.await("house/detail.action", 5000);
        assertEquals("HX-001", request.fields.get("houseNo"));
        // Only houseNo is sent for this entry.
        assertNull(request.fields.get("houseId"));
        Screens.idle(500);
        // The title is the plan name from the reply, not the "Banner链接" extra.
        assertEquals("洁净手术室（Ⅰ级）", ((android.widget.TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertFalse(activity.findViewById(R.id.fl_no_buy).isShown());
        String text = Screens.text();
        assertTrue(text.contains("手术室净高宜为2.8m～3.0m——《医院洁净手术部建筑技术规范》GB 50333-2013"));
        assertTrue(text.contains("规范来源：国家标准"));

        // 纠错 passes the standard item's id, i1, and the standard's name without its brackets or
        // number.
        Screens.tap("纠错");
        Intent correct = next();
        assertEquals(RoomPlanCorrectStandardActivity.class.getName(), correct.getComponent().getClassName());
        assertEquals("i1", correct.getStringExtra("id"));
        assertEquals("医院洁净手术部建筑技术规范", correct.getStringExtra("name"));
        // 查看更多 opens the full standards list for class k11.
        Screens.tap("查看更多");
        Intent standards = next();
        assertEquals(RoomPlanStandardActivity.class.getName(), standards.getComponent().getClassName());
        assertEquals("k11", standards.getStringExtra("classId"));
    }

    @Test
    public void aBannerPlanWithoutBasicInfoShowsItsOtherTabs() throws Exception {
        // The body has only the two flags and descriptionInfo, and the screen must still load and
        // show the 描述 tab when the other sections are absent.
        StandInServer server = Data.server("app/designtool/house/detail.action.json",
                "{\"head\":{\"success\":true,\"code\":200,\"msg\":\"成功\"},\"body\":{\"isMember\":false,\"ifSale\":false,"
                        + "\"descriptionInfo\":{\"imgSize\":\"750x1200\",\"url\":\"https://m.example/roomplan/r1/desc.png\"}}}");
        App.open(RoomPlanDetailActivity.class.getName(), "id=HX-001", "name=Banner链接");
        server.await("house/detail.action", 5000);
        Screens.idle(500);
        assertTrue(Screens.text().contains("描述"));
    }
}
