/*
 * Opens SearchActivity from the news tab's search bar and checks that a typed keyword, a hot tag
 * and a history entry all start H5Activity with the same kind of results URL. Hot tags come from
 * info/findHotTags.action, and an empty keyword only toasts. The typed keyword is trimmed before
 * it goes into the URL, and after the screen is reopened 手术室 can be tapped to search it again.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search news by keyword from the news tab; hot tags and history lead to the same results page. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    /**
     * Pops the next intent started on the application's shadow, or null if none was started.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void keywordHotTagAndHistoryOpenTheResultsPage() throws Exception {
        StandInServer server = Data.server();
        Activity main = App.open(MainActivity.class.getName());
        // bar_2 selects the news tab, whose layout_search starts SearchActivity.
        main.findViewById(R.id.bar_2).performClick();
        main.findViewById(R.id.layout_search).performClick();
        Intent search = next();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        Activity activity = App.open(search);
        assertNotNull(server.await("info/findHotTags.action", 5000));
        Screens.idle(500);
        assertTrue(Screens.text().contains("智慧医院"));

        activity.findViewById(R.id.iv_search).performClick();
        // An empty keyword toasts and starts nothing.
        assertEquals("请输入将要搜索的关键字", ShadowToast.getTextOfLatestToast());
        assertNull(next());

        ((EditText) activity.findViewById(R.id.et_search)).setText(" 手术室 ");
        // " 手术室 " with spaces on both sides becomes keyword=手术室 in the URL, so the text is
        // trimmed.
        activity.findViewById(R.id.iv_search).performClick();
        Intent results = next();
        assertEquals(H5Activity.class.getName(), results.getComponent().getClassName());
        assertEquals("http://news.example/search?keyword=手术室", results.getStringExtra("h5_url"));

        Screens.tap("智慧医院");
        assertEquals("http://news.example/search?keyword=智慧医院", next().getStringExtra("h5_url"));

        // The search screen is reopened, and the earlier 手术室 search can be tapped there to open
        // the same URL.
        App.open(search);
        Screens.tap("手术室");
        assertEquals("http://news.example/search?keyword=手术室", next().getStringExtra("h5_url"));
    }
}
