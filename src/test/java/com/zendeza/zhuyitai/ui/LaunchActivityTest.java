/*
 * Checks the two ways into the main screen. A plain first launch goes through the user agreement
 * to MainActivity's first tab and then starts the first-run cover. A web link with product extras
 * passes those extras to MainActivity, which opens the matching detail screen. The flags in
 * first-run preferences decide both paths.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.fragment.HomeNewFragment;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.view.NoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, accept the agreement, land on the main screen's first tab, under the first-run cover; open from a web link. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    @Test
    public void agreementLeadsToTheHomeTab() throws Exception {
        App.server();
        // Setting is_first_start_2 to true is what makes the first-run cover start after the main
        // screen.
        PrefsUtils.putFirstBoolean(RuntimeEnvironment.getApplication(), "is_first_start_2", true);
        Activity activity = App.launch();
        assertTrue(activity instanceof MainActivity);
        // The default true is passed so that a missing key would fail; after agreeing, the stored
        // value is false.
        assertFalse(PrefsUtils.getFirstBoolean(activity, "is_agree_user_protocol", true));
        NoScrollViewPager pager = activity.findViewById(R.id.main_view_pager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((MainActivity) activity).getSupportFragmentManager().getFragments().get(0) instanceof HomeNewFragment);
        Intent cover = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), cover.getComponent().getClassName());
    }

    @Test
    public void webLinkOpensItsProductOverTheMainScreen() throws Exception {
        App.server();
        // Storing the agreement flag as false, the state the first test reaches after agreeing,
        // lets the link launch skip the agreement.
        PrefsUtils.putFirstBoolean(RuntimeEnvironment.getApplication(), "is_agree_user_protocol", false);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("zhuyitai://open?product_type=3&product_id=3001"));
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, link).setup().get();
        // The 1600 ms idle covers the delay before LaunchActivity starts MainActivity.
        Screens.idle(1600);
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("3", main.getStringExtra("product_type"));
        assertEquals("3001", main.getStringExtra("product_id"));
        // The link is consumed: the launch intent's data is reset to Uri.EMPTY and the launcher
        // finishes.
        assertEquals(Uri.EMPTY, launch.getIntent().getData());
        assertTrue(launch.isFinishing());
        // Opening MainActivity with product_type 3 forwards product_id 3001 to
        // ActiveDetailActivity as activeId.
        App.open(main);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ActiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3001", detail.getStringExtra("activeId"));
    }
}
