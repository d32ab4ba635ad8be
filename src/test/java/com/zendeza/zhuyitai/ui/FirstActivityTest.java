/*
 * Checks the first-run cover. With the is_first_start_2 flag set true, back does not close
 * FirstActivity, while a tap on the cover image closes it and turns the flag off.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;

import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The first-run cover stays until it is tapped, and is then not shown again. */
@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    @Test
    public void tappingTheCoverEndsTheFirstRun() throws Exception {
        App.server();
        PrefsUtils.putFirstBoolean(RuntimeEnvironment.getApplication(), "is_first_start_2", true);
        Activity first = App.open(FirstActivity.class.getName());
        // Back is ignored on the cover, so the screen keeps running.
        first.onBackPressed();
        assertFalse(first.isFinishing());
        Screens.click(first.findViewById(R.id.image_cover));
        assertTrue(first.isFinishing());
        // Reading with default true and getting false shows the flag was written as false, not
        // removed.
        assertFalse(PrefsUtils.getFirstBoolean(first, "is_first_start_2", true));
    }
}
