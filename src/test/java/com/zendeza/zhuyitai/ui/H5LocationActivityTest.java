/*
 * Opens the venue navigation screen twice and checks the web view's loaded address and the version
 * notice each time. Between the two opens, tapping "不再提示" has to record a choice. The second open
 * is a new activity, so that choice must outlive the first instance for the notice to stay hidden.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.webkit.WebView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Indoor navigation opens the venue map page; "不再提示" keeps its version notice away. */
@RunWith(RobolectricTestRunner.class)
public class H5LocationActivityTest {
    /**
     * The full notice text is compared, so any change to its wording affects both the positive and
     * the negative check.
     */
    private static final String NOTICE = "会场导航目前仅支持Android7.0以上版本的用户使用，如果版本过低可能无法使用会场导航功能，请您谅解。";

    @Test
    public void theMapPageOpensAndTheNoticeCanBeTurnedOff() throws Exception {
        Data.server();
        Activity activity = App.open(H5LocationActivity.class.getName());
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals("https://expo.ipalmap.com/Expo/index.html#/?par=2019yijianExhibition-APP", shadowOf(web).getLastLoadedUrl());
        assertTrue(Screens.text().contains("进行场馆室内导航定位的功能"));
        assertTrue(Screens.text().contains(NOTICE));
        Screens.tap("不再提示");
        // The idle lets the tap's handling finish before the activity is closed and opened again.
        Screens.idle(300);
        activity.finish();
        App.open(H5LocationActivity.class.getName());
        assertFalse(Screens.text().contains(NOTICE));
    }
}
