/*
 * Drives SupplierChannelActivity under Robolectric and checks the requests it sends, the text it
 * shows and the screens it starts. Each test opens the activity with App.open, waits on the
 * StandInServer for the expected request paths, lets the UI settle with Screens.idle, and then
 * taps views by their visible text. next() takes started intents from the shadow application one
 * at a time, so assertions must follow the order in which the activity starts screens.
 * confirmAreaFilter holds the menu, area dialog and confirm path shared by the two city tests.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.ActionMenuView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The supplier channel shows its sections and opens what is tapped. */
@RunWith(RobolectricTestRunner.class)
public class SupplierChannelActivityTest {
    /**
     * Robolectric's shadow application records every started activity, so tests read the intents
     * in order instead of running the target screens.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /**
     * Takes the oldest unread started intent and fails unless it targets type. Each call consumes
     * one intent, so a skipped call shifts every later check. With no started activity the intent
     * is null and getComponent throws.
     */
    private Intent next(Class<?> type) {
        Intent intent = app.getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void sectionsShowAndLeadToVideoNewsDemandsSuppliersAndSearch() throws Exception {
        StandInServer server = App.server();
        Activity activity = App.open(SupplierChannelActivity.class.getName());
        // The section list must be requested within 5000 ms; assertNotNull fails the test when
        // await comes back empty.
        assertNotNull(server.await("supplier/xq/getIndexXqList.action", 5000));
        // The video request must ask for the first page, sent as the string "1".
        assertEquals("1", server.await("supplier/getVipVideo.action", 5000).fields.get("page"));
        // Gives the server answers time to be bound, so Screens.text sees the loaded sections.
        Screens.idle(1500);
        assertTrue(Screens.text().contains("医用气体系统安全运行要点"));
        activity.findViewById(R.id.layout_video).performClick();
        // The video path from the server data must reach VideoActivity unchanged as video_url.
        assertEquals("/media/intro.mp4", next(VideoActivity.class).getStringExtra("video_url"));
        Screens.tap("医用气体系统安全运行要点");
        // Tapping the news title must open InfoDetailActivity with that item's id, n2.
        assertEquals("n2", next(InfoDetailActivity.class).getStringExtra("infoId"));

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Only laid-out rows can be read or tapped, so the second section is scrolled into the
        // RecyclerView first.
        list.scrollToPosition(1);
        Screens.idle(500);
        assertTrue(Screens.text().contains("咨询内容：求购手术室净化空调机组两台，要求三个月内交付。"));
        Screens.tap("更多需求");
        next(SupplierDemandListActivity.class);
        // Visits each remaining position from 2 to the last, so every later section is created
        // before the supplier name is tapped by its text.
        for (int i = 2; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Screens.idle(100);
        }
        Screens.tap("康源医用气体工程有限公司");
        assertEquals("s3", next(SupplierDetailActivity.class).getStringExtra("supplier_id"));

        ((ActionMenuView) activity.findViewById(R.id.action_menu_view)).getMenu().performIdentifierAction(R.id.action_more, 0);
        // Waits for the overflow menu to show before its item is tapped.
        Screens.idle(300);
        Screens.tap("搜索供应商");
        next(SupplierSearchActivity.class);
    }

    @Test
    public void aFailedAdRequestStillShowsTheOtherSections() throws Exception {
        // Only the ad endpoint gets a null body; the other paths keep their data, and the test
        // expects the rest of the screen to load anyway.
        Data.server("app/adver/getAdByGroupId.action.json", null);
        Activity activity = App.open(SupplierChannelActivity.class.getName());
        Screens.idle(1500);
        assertTrue(Screens.text().contains("医用气体系统安全运行要点"));
        // The pull-to-refresh spinner must stop even though one request failed.
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh)).isRefreshing());
    }

    @Test
    public void cityPickedFromTheMenuOpensTheListForThatCity() throws Exception {
        Intent list = confirmAreaFilter("杭州");
        // For 杭州 the list must get the city id 330100 together with the city name.
        assertEquals("330100", list.getStringExtra(SupplierListActivity.CITY_ID_KEY));
        assertEquals("杭州", list.getStringExtra(SupplierListActivity.CITY_NAME_KEY));
    }

    @Test
    public void resetThenConfirmDropsTheCityPickedBefore() throws Exception {
        Intent list = confirmAreaFilter("杭州", "重置");
        // After 重置 the earlier pick is gone, and the list receives 全部 as the city name; the city
        // id is not checked here.
        assertEquals("全部", list.getStringExtra(SupplierListActivity.CITY_NAME_KEY));
    }

    /** Opens the area filter from the menu, taps the given words, confirms and returns the list it opens. */
    private Intent confirmAreaFilter(String... taps) throws Exception {
        // Called only to set up the server; the returned object is not needed because this path
        // checks only the started intent.
        App.server();
        Activity activity = App.open(SupplierChannelActivity.class.getName());
        Screens.idle(1500);
        ((ActionMenuView) activity.findViewById(R.id.action_menu_view)).getMenu().performIdentifierAction(R.id.action_more, 0);
        Screens.idle(300);
        Screens.tap("地区筛选");
        Screens.idle(300);
        // Words are tapped in the given order, so ("杭州", "重置") first picks a city and then resets
        // it.
        for (String word : taps) {
            Screens.tap(word);
        }
        Screens.tap("确定");
        Screens.idle(300);
        return next(SupplierListActivity.class);
    }
}
