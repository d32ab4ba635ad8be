/*
 * Tests the agenda screen. It first asks for the query conditions, then for the list of the
 * current date on page 1. Each tab, plate or time choice then sends a new list request carrying
 * its filters. The server records requests, so tests clear it before an action and await the next
 * matching request to read its form fields. Two tests replace one reply through Data.server(path,
 * json): a failing advert must not hide the agenda, and conditions with no current date make the
 * screen use the first entry of dateList.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A day of the agenda, narrowed by plate and time, opens a meeting with its topics and guests. */
@RunWith(RobolectricTestRunner.class)
public class MeetingScheduleActivityTest {
    @Test
    public void aDayOfTheAgendaOpensAMeeting() throws Exception {
        StandInServer server = Data.server();
        Activity activity = App.open(MeetingScheduleActivity.class.getName());
        // Conditions come first and the list request follows them, so they are awaited in that
        // order.
        server.await("agenda/getAgendaQueryConditions.action", 5000);
        Map<String, String> fields = server.await("agenda/getAgendaList.action", 5000).fields;
        assertEquals("2024-05-10", fields.get("currentDate"));
        assertEquals("1", fields.get("page"));
        // Clearing before tab 1 is selected makes the next await return the second date's request
        // rather than the first date's, which is already recorded.
        server.clear();
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertEquals("2024-05-11", server.await("agenda/getAgendaList.action", 5000).fields.get("currentDate"));
        Screens.idle(800);
        assertTrue(Screens.text().contains("5-12"));
        Screens.tap("进行中的议题：智慧医院建设路径");
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("101", detail.getStringExtra("forumId"));

        App.open(detail);
        assertEquals("101", server.await("chccForum/getForumInfo.action", 5000).fields.get("forumId"));
        Screens.idle(500);
        String text = Screens.text();
        assertTrue(text.contains("简介：围绕智慧医院的规划、建设与运维，邀请院长与建筑师共同探讨。"));
        assertTrue(text.contains("智慧医院建设路径"));
        assertTrue(text.contains("北京协和医院\n院长"));
    }

    @Test
    public void aFailedAdvertStillShowsTheAgenda() throws Exception {
        StandInServer server = Data.server("app/chccAdvert/getChccAdvert.action.json",
                "{\"head\":{\"success\":false,\"code\":500,\"msg\":\"广告加载失败\"},\"body\":{}}");
        App.open(MeetingScheduleActivity.class.getName());
        // Awaiting the advert request makes sure the failed reply has arrived before the agenda
        // text is checked.
        server.await("chccAdvert/getChccAdvert.action", 5000);
        Screens.idle(800);
        assertTrue(Screens.text().contains("智慧医院建设路径"));
    }

    @Test
    public void onlyConfirmedPlatesAndTimesAreSent() throws Exception {
        StandInServer server = Data.server();
        App.open(MeetingScheduleActivity.class.getName());
        Screens.idle(500);
        server.clear();
        // 医疗建筑设计 is tapped twice and 智慧医院 once, and the request after 确定 carries the single
        // plateId 3 with an empty startTime, since no time was chosen.
        Screens.tap("所属板块");
        Screens.tap("医疗建筑设计");
        Screens.tap("智慧医院");
        Screens.tap("医疗建筑设计");
        Screens.tap("确定");
        Map<String, String> fields = server.await("agenda/getAgendaList.action", 5000).fields;
        assertEquals("3", fields.get("plateId"));
        assertEquals("", fields.get("startTime"));
        Screens.idle(300);

        server.clear();
        Screens.tap("时间");
        ((TextView) Screens.find(R.id.text_end_time)).setText("18:30");
        Screens.tap("确定");
        fields = server.await("agenda/getAgendaList.action", 5000).fields;
        assertEquals("", fields.get("startTime"));
        assertEquals("18:30", fields.get("endTime"));
        assertEquals("3", fields.get("plateId"));
        Screens.idle(300);
        assertTrue(Screens.text().contains("00:00-18:30"));
    }

    @Test
    public void anAgendaWithoutACurrentDateOpensOnItsFirstDay() throws Exception {
        // The conditions reply lists two dates but names no current one, so the first list request
        // must ask for 2024-05-10, the first entry of dateList.
        StandInServer server = Data.server("app/agenda/getAgendaQueryConditions.action.json",
                "{\"head\":{\"success\":true,\"code\":200,\"msg\":\"成功\"},\"body\":{\"ad\":{\"adId\":1,\"adUrl\":\"\",\"picPath\":\"\"},"
                        + "\"dateList\":[\"2024-05-10\",\"2024-05-11\"],\"forumPlateList\":[]}}");
        App.open(MeetingScheduleActivity.class.getName());
        assertEquals("2024-05-10", server.await("agenda/getAgendaList.action", 5000).fields.get("currentDate"));
        Screens.idle(500);
        assertTrue(Screens.text().contains("5-11"));
    }
}
