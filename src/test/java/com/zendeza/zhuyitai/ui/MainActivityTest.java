/*
 * Drives MainActivity under Robolectric to check its bottom bar and its tab routing. The first
 * test clicks each of the five bars and checks both the ViewPager page and which bar label is
 * selected. The second test reaches MainActivity twice: once through ActivityRouter and once
 * through the back button of MemberBookSuccessActivity. Each time next() takes the started Intent
 * and App.open runs it, and the test then checks the page it lands on.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.common.ActivityRouter;
import com.zendeza.zhuyitai.fragment.MeFragment;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bottom bars switch the main tabs, and other screens send the user back to a tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void barsSwitchTheTabs() throws Exception {
        App.server();
        MainActivity main = (MainActivity) App.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ViewPager pager = main.findViewById(R.id.main_view_pager);
        int[] bars = {R.id.bar_1, R.id.bar_2, R.id.bar_3, R.id.bar_4, R.id.bar_5};
        int[] texts = {R.id.text_bar_1, R.id.text_bar_2, R.id.text_bar_3, R.id.text_bar_4, R.id.text_bar_5};
        // Walks from the last bar down to the first; (i + 1) % bars.length picks the bar after i
        // and wraps, so for i = 4 it checks that bar 0 is not selected while bar 4 is.
        for (int i = bars.length - 1; i >= 0; i--) {
            main.findViewById(bars[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(main.findViewById(texts[i]).isSelected());
            assertTrue(!main.findViewById(texts[(i + 1) % bars.length]).isSelected());
        }
    }

    @Test
    public void otherScreensSendTheUserBackToATab() throws Exception {
        StandInServer server = App.server();
        // An id and token are saved before MainActivity opens, and the test relies on them for the
        // user-info request awaited below.
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "t0ken");
        MainActivity main = (MainActivity) App.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // With empty extras, router code 2002000 is expected to start MainActivity on page 1, as
        // the next lines assert; the call only records an Intent, which next() then takes.
        ActivityRouter.openPageWithTabs(main, 2002000, "", "", "", "", "");
        MainActivity info = (MainActivity) App.open(next());
        assertEquals(1, ((ViewPager) info.findViewById(R.id.main_view_pager)).getCurrentItem());

        Screens.click(App.open(MemberBookSuccessActivity.class.getName()).findViewById(R.id.text_back));
        MainActivity me = (MainActivity) App.open(next());
        assertEquals(4, ((ViewPager) me.findViewById(R.id.main_view_pager)).getCurrentItem());
        // Waits up to 5000 ms for the Me tab's user-info request, then idles so the reply is drawn
        // before the name is read.
        server.await("user/getUserInfo.action", 5000);
        Screens.idle(1000);
        String name = null;
        // The Me tab is found by type, not by position; if no MeFragment exists, name stays null
        // and the assertion fails.
        for (Fragment fragment : me.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MeFragment) name = ((TextView) fragment.getView().findViewById(R.id.text_name)).getText().toString();
        }
        assertEquals("建筑小王", name);
    }

    /**
     * Takes the next Intent the application started and fails unless it targets MainActivity; a
     * null Intent throws at getComponent, since nothing checks it first.
     */
    private static Intent next() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
