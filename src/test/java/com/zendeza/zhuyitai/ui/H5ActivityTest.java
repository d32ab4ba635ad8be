/*
 * Checks that the login cookie saved in preferences reaches the WebView cookie store for only some
 * pages. Two pages open in turn, and afterwards the first address holds no cookie while the second
 * carries exactly the saved value.
 */
package com.zendeza.zhuyitai.ui;

import android.webkit.CookieManager;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A web page shown in the app. */
@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {
    @Test
    public void theLoginCookieGoesToTheAppsOwnPagesOnly() throws Exception {
        App.server();
        // The cookie is stored before either page opens, so both screens read the same saved
        // login.
        PrefsUtils.putConfigString(RuntimeEnvironment.getApplication(), "cookie", "JSESSIONID=s1");
        App.open(H5Activity.class.getName(), "h5_url=https://expo.ipalmap.com/Expo/index.html");
        App.open(H5Activity.class.getName(), "h5_url=https://m.example/operation/ad.html");
        assertNull(CookieManager.getInstance().getCookie("https://expo.ipalmap.com/Expo/index.html"));
        assertEquals("JSESSIONID=s1", CookieManager.getInstance().getCookie("https://m.example/operation/ad.html"));
    }
}
