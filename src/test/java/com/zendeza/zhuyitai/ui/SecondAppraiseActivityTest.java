/*
 * Opens the construction home screen and checks both award pictures: one toasts that results are
 * coming, and the other starts SecondAppraiseActivity. It then checks that each grid item either
 * opens its h5_url or toasts the same notice. The h1600dp qualifier gives a tall screen, so both
 * grid items are laid out and have view holders to click.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An award opens its results; an award or result without a link says the results are coming. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class SecondAppraiseActivityTest {
    @Test
    public void awardResultsOpenOrAreAnnounced() throws Exception {
        Data.server();
        Activity home = App.open(ConstructActivity.class.getName());
        // sdv2 must only toast the coming-soon notice, while sdv1 starts the award screen.
        Screens.find(R.id.sdv2).performClick();
        assertEquals("评选结果敬请期待", ShadowToast.getTextOfLatestToast());
        Screens.find(R.id.sdv1).performClick();
        Intent award = shadowOf(home).getNextStartedActivity();
        assertEquals(SecondAppraiseActivity.class.getName(), award.getComponent().getClassName());

        Activity results = App.open(award);
        assertTrue(Screens.text().contains("年度医院建设奖"));
        RecyclerView grid = results.findViewById(R.id.recycler_view);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("http://127.0.0.1/award/1", shadowOf(results).getNextStartedActivity().getStringExtra("h5_url"));
        // The reset means the next assertion can only pass on a toast raised by the second item,
        // not on the one left over from sdv2.
        ShadowToast.reset();
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("评选结果敬请期待", ShadowToast.getTextOfLatestToast());
    }
}
