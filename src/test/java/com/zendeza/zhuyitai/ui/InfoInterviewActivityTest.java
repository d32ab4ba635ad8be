/*
 * Opens an interview with id 1003. It checks the URL request and the page its web view then loads,
 * and that a like is sent for the same id.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.webkit.WebView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An interview shows its page below the cover and takes a like. */
@RunWith(RobolectricTestRunner.class)
public class InfoInterviewActivityTest {
    @Test
    public void interviewLoadsItsPageAndTakesALike() throws Exception {
        StandInServer server = Data.server();
        Activity activity = App.open(InfoInterviewActivity.class.getName(), "infoId=1003");
        assertEquals("1003", server.await("info/getURLInfoById.action", 5000).fields.get("infoId"));
        Screens.idle(500);
        // The expected address matches what the web-article test gets for 1002, so it follows the
        // served URL answer rather than the id that was sent.
        assertEquals("https://m.example/info/1002.html?ZYTBrowserType=app",
                shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        activity.findViewById(R.id.button_like).performClick();
        // The like request repeats the interview's own id.
        assertEquals("1003", server.await("infoLike/addInfoLike.action", 5000).fields.get("infoId"));
    }
}
