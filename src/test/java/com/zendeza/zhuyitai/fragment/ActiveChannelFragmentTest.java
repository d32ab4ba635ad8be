/*
 * Launches the app as a user would, switches to the activities tab and waits for
 * active/config/index.action. It checks the channel's titles in the visible text. It then taps the
 * first section's "more" link, expecting ActiveListActivity, and scrolls the channel list to reach
 * content further down.
 */
package com.zendeza.zhuyitai.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.ui.ActiveListActivity;
import com.zendeza.zhuyitai.view.NoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The activities tab shows the channel's hot activities, news and columns; "more" opens the list. */
@RunWith(RobolectricTestRunner.class)
public class ActiveChannelFragmentTest {
    @Test
    public void activitiesTabShowsTheChannel() throws Exception {
        StandInServer server = App.server();
        Activity main = App.launch();
        // bar_3 selects page index 2 of the main pager.
        main.findViewById(R.id.bar_3).performClick();
        assertNotNull(server.await("active/config/index.action", 5000));
        Screens.idle(1500);
        assertEquals(2, ((NoScrollViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem());
        String text = Screens.text();
        assertTrue(text.contains("智慧医院建设研讨会"));
        assertTrue(text.contains("医院后勤管理新趋势"));

        RecyclerView channel = main.findViewById(R.id.recycler_view_active);
        // Position 0 is the first channel section. The click only records an ActiveListActivity
        // start on the activity's shadow, so the list stays on screen.
        channel.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.text_more).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActiveListActivity.class.getName(), next.getComponent().getClassName());
        // Scrolling to row 1 and idling lets it be laid out, so its title joins the visible text.
        channel.scrollToPosition(1);
        Screens.idle(300);
        assertTrue(Screens.text().contains("洁净手术部建设培训班"));
    }
}
