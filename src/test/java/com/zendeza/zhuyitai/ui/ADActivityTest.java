/*
 * Exercises ADActivity three ways: a cold start that fetches an advert and a second start that
 * shows it, a countdown that closes the screen or is skipped, and a tap that records the visit and
 * opens the cached target. The visit request and the next started intent are read only after the
 * click, and each closed screen is checked through isFinishing.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.cache.CacheManager;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash advert counts down and closes, is skipped, or is tapped to open its target. */
@RunWith(RobolectricTestRunner.class)
public class ADActivityTest {
    @Test
    public void startStoresTheAdvertAndTheNextStartShowsIt() throws Exception {
        StandInServer server = App.server();
        // The first launch stores the advert the server returns; only the second launch starts
        // ADActivity, which is why the started intent is read after both.
        App.launch();
        App.launch();
        Intent advert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ADActivity.class.getName(), advert.getComponent().getClassName());
        Activity ad = Robolectric.buildActivity(ADActivity.class, advert).setup().get();
        Screens.click(ad.findViewById(R.id.image_foreground));
        assertEquals("oa1", server.await("adver/saveAdVisitInfo.action", 5000).fields.get("ad_id"));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.example/operation/ad.html", page.getStringExtra("h5_url"));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void advertCountsDownAndCanBeSkipped() throws Exception {
        App.server();
        Activity ad = Robolectric.buildActivity(ADActivity.class).setup().get();
        TextView jump = ad.findViewById(R.id.text_jump);
        assertEquals("3s 关闭", jump.getText().toString());
        // Back is ignored while the advert shows, so only the skip label ends it.
        ad.onBackPressed();
        assertFalse(ad.isFinishing());
        jump.performClick();
        assertTrue(ad.isFinishing());

        // Left alone, it counts 3s, 2s, 1s (ticks at 1.3 s, 2.3 s, 3.3 s) and closes by itself, not
        // before 3.3 s by the looper's clock. Each frame moves that clock on, so one idle can end
        // late: the steps are short and the clock is read, not assumed.
        long start = SystemClock.uptimeMillis();
        Activity unattended = Robolectric.buildActivity(ADActivity.class).setup().get();
        TextView left = unattended.findViewById(R.id.text_jump);
        List<String> shown = new ArrayList<>();
        // The ten-second cap stops the loop if the screen never closes, and the assertion after it
        // then fails.
        while (!unattended.isFinishing() && SystemClock.uptimeMillis() - start < 10000) {
            String text = left.getText().toString();
            // Only changes are recorded: with 100 ms steps each label stays up for about ten
            // frames, yet it lands once in the list.
            if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(text)) shown.add(text);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(unattended.isFinishing());
        assertEquals(Arrays.asList("3s 关闭", "2s 关闭", "1s 关闭"), shown);
        assertTrue(SystemClock.uptimeMillis() - start >= 3300);
    }

    @Test
    public void tappingTheAdvertRecordsItAndOpensItsTarget() throws Exception {
        StandInServer server = App.server();
        CacheManager cache = CacheManager.get(RuntimeEnvironment.getApplication());
        // These cached fields choose the target: with link location 2 and product type 3 the tap
        // opens ActiveDetailActivity, and the product id 3001 becomes its activeId.
        cache.put("ad_id", "ad9");
        cache.put("ad_link_location", "2");
        cache.put("ad_product_type", "3");
        cache.put("ad_product_id", "3001");
        Activity ad = App.open(ADActivity.class.getName());
        Screens.click(ad.findViewById(R.id.image_foreground));
        // The visit request carries the cached ad_id ad9, not the oa1 that the server's advert
        // brings in the first test.
        assertEquals("ad9", server.await("adver/saveAdVisitInfo.action", 5000).fields.get("ad_id"));
        Intent target = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActiveDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("3001", target.getStringExtra("activeId"));
        assertTrue(ad.isFinishing());
    }
}
