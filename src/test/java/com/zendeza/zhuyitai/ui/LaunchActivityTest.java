package com.zendeza.zhuyitai.ui;

import android.app.Activity;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.fragment.HomeNewFragment;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.view.NoScrollViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J01: start, accept the agreement, and land on the main screen's first tab. */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {
    @Test
    public void agreementLeadsToTheHomeTab() throws Exception {
        App.server();
        Activity activity = App.launch();
        assertTrue(activity instanceof MainActivity);
        assertFalse(PrefsUtils.getFirstBoolean(activity, "is_agree_user_protocol", true));
        NoScrollViewPager pager = activity.findViewById(R.id.main_view_pager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(((MainActivity) activity).getSupportFragmentManager().getFragments().get(0) instanceof HomeNewFragment);
    }
}
