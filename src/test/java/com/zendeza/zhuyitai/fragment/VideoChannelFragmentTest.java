/*
 * Drives the main screen's video tab against the StandInServer: it waits for the tab's index and
 * page requests, checks the shown text, then follows the first hot column into VideoColumnActivity
 * and a listed video into VideoDetailActivity. next() takes started intents in order, so each call
 * must come right after the tap that starts the screen it expects.
 */
package com.zendeza.zhuyitai.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.ui.MainActivity;
import com.zendeza.zhuyitai.ui.VideoColumnActivity;
import com.zendeza.zhuyitai.ui.VideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The video tab, a hot column with its child columns, and a video opened from a column. */
@RunWith(RobolectricTestRunner.class)
public class VideoChannelFragmentTest {
    private static Intent next() {
        // Robolectric hands out each started intent once, so a second call returns the next one or
        // null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void channelColumnsLeadToTheirVideos() throws Exception {
        StandInServer server = Data.server();
        Activity main = App.open(MainActivity.class.getName());
        main.findViewById(R.id.bar_4).performClick();
        assertNotNull(server.await("video/index", 5000));
        assertNotNull(server.await("video/dataPage", 5000));
        Screens.idle(800);
        String text = Screens.text();
        assertTrue(text.contains("全部视频"));
        assertTrue(text.contains("公开课"));
        assertTrue(text.contains("智慧病房的一天"));

        ((ViewPager) main.findViewById(R.id.vp_hot)).getChildAt(0).performClick();
        Intent column = next();
        assertEquals(VideoColumnActivity.class.getName(), column.getComponent().getClassName());
        // Clearing here drops the tab's own video/dataPage request, so the awaits and the loop
        // below see only what the column screen sends.
        server.clear();
        Activity activity = App.open(column);
        assertEquals("c1", server.await("video/column", 5000).fields.get("columnId"));
        assertNotNull(server.await("video/dataPage", 5000));
        Screens.idle(800);
        StringBuilder children = new StringBuilder();
        // Collects childColumnId from every recorded page request; StringBuilder appends a missing
        // field as the text null, so only the contains check on c11 decides the result.
        for (StandInServer.Request request : server.requests()) {
            if (request.path.endsWith("video/dataPage")) children.append(request.fields.get("childColumnId"));
        }
        assertTrue(children.toString().contains("c11"));
        assertTrue(Screens.text().contains("运维篇"));
        Screens.tap("门急诊流程再造案例");
        Intent video = next();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("v105", video.getStringExtra("articleId"));
    }
}
