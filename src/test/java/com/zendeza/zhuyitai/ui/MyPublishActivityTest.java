/*
 * Opens MyPublishActivity after a login through prefs. It checks that the screen loads the user's
 * articles by userId and their demands by token, shows both, and offers a share item in its
 * toolbar menu. The menu is reached through the ActionMenuView in the layout, not through the
 * activity's options menu.
 */
package com.zendeza.zhuyitai.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.ActionMenuView;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My published articles and demands, with a menu item to share my page. */
@RunWith(RobolectricTestRunner.class)
public class MyPublishActivityTest {
    @Test
    public void articlesAndDemandsAreListedAndThePageCanBeShared() throws Exception {
        StandInServer server = App.server();
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_id", "42");
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "user_token", "t0ken");
        MyPublishActivity publish = (MyPublishActivity) App.open(MyPublishActivity.class.getName());
        assertEquals("42", server.await("info/getInfosByUserId.action", 5000).fields.get("userId"));
        assertEquals("t0ken", server.await("supplier/xq/getMyXq.action", 5000).fields.get("token"));
        Screens.idle(1000);
        String text = Screens.text();
        assertTrue(text, text.contains("新建综合医院的洁净手术部设计要点") && text.contains("求购手术室净化空调机组两台"));
        // The share item must exist with the title 分享. performIdentifierAction on the next lines
        // must then return true, meaning the item was found and its action performed.
        MenuItem share = ((ActionMenuView) publish.findViewById(R.id.action_menu_view)).getMenu().findItem(R.id.action_share);
        assertEquals("分享", share.getTitle().toString());
        assertTrue(((ActionMenuView) publish.findViewById(R.id.action_menu_view)).getMenu().performIdentifierAction(R.id.action_share, 0));
    }
}
