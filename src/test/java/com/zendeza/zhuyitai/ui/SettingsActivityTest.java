/*
 * Walks the settings screen through clearing the image cache, turning push off, and opening the
 * privacy page and the dialer. The update check first asks whether to continue off WiFi and
 * explains the storage permission. Only with a WiFi network and the write permission granted does
 * it reach the download request, whose failure shows a retry toast. confirm checks each
 * MaterialDialog's text and presses its positive button, so every dialog is answered in the order
 * it appears, and the last asserts pin AppUpdater.isNewerVersion on a few version pairs.
 */
package com.zendeza.zhuyitai.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.common.AppUpdater;
import com.zendeza.zhuyitai.standin.StandInServer;
import com.zendeza.zhuyitai.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app settings; checking for an update from them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void clearCacheTurnPushOffAndOpenPrivacyAndPhone() throws Exception {
        App.server();
        Context app = RuntimeEnvironment.getApplication();
        File cached = new File(app.getCacheDir(), "image.cache");
        // A 4096-byte file in the cache dir gives the size label something other than 0.0KB when
        // the screen opens.
        Files.write(cached.toPath(), new byte[4096]);
        Activity settings = App.open(SettingsActivity.class.getName());
        TextView cacheSize = settings.findViewById(R.id.text_cache);
        assertFalse("0.0KB".equals(cacheSize.getText().toString()));
        // Clearing deletes the file and resets the label. Clearing again with nothing left gives
        // the nothing-cached toast instead.
        Screens.click(settings.findViewById(R.id.layout_delete_cache));
        assertEquals("清除缓存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("0.0KB", cacheSize.getText().toString());
        assertFalse(cached.exists());
        Screens.click(settings.findViewById(R.id.layout_delete_cache));
        assertEquals("没有任何缓存了", ShadowToast.getTextOfLatestToast());

        // Push starts on, and the switch turns off only after the confirm dialog's positive
        // button.
        assertTrue(((CompoundButton) settings.findViewById(R.id.switch_push)).isChecked());
        Screens.click(settings.findViewById(R.id.layout_interrupt));
        confirm("关闭后，将无法收到消息推送");
        assertFalse(((CompoundButton) settings.findViewById(R.id.switch_push)).isChecked());
        // The off state is saved under is_open_push. It is read here with true as the default, so
        // a missing key would fail the test.
        assertFalse(PrefsUtils.getFirstBoolean(app, "is_open_push", true));
        // With push off, the layout_interrupt row is hidden.
        assertEquals(View.GONE, settings.findViewById(R.id.layout_interrupt).getVisibility());

        Screens.click(settings.findViewById(R.id.layout_see_privacy));
        Intent privacy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), privacy.getComponent().getClassName());
        // The privacy page opens in H5Activity with an h5_url ending in the privacy page path and
        // with its toolbar title.
        assertTrue(privacy.getStringExtra("h5_url").endsWith("/static/argument/yinsi/index_app.html"));
        assertEquals("隐私协议", privacy.getStringExtra("toolbar_title"));
        Screens.click(settings.findViewById(R.id.layout_customer_service));
        // The customer service row asks before dialing. After confirming, an ACTION_DIAL intent
        // with a tel: address is started.
        confirm("是否跳转到拨号界面？");
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01000000000", dial.getDataString());
    }

    @Test
    public void checkUpdateOffersTheNewerVersionAndStartsItsDownload() throws Exception {
        StandInServer server = App.server();
        Activity settings = App.open(SettingsActivity.class.getName());
        // The version label shows the app's own version, 4.3.1, which is older than the version
        // the reply offers below.
        assertEquals("当前版本：4.3.1", ((TextView) settings.findViewById(R.id.text_version)).getText().toString());
        Screens.click(settings.findViewById(R.id.layout_check_update));
        // Off WiFi the check first asks whether to continue; confirming sends getVersion with
        // appType android.
        confirm("当前不是WiFi环境，是否继续？");
        assertEquals("android", server.await("user/getVersion.action", 5000).fields.get("appType"));
        Screens.idle(500);
        assertTrue(Screens.text().contains("存储权限使用说明"));
        // Without the storage permission the explanation is shown, and no download request arrives
        // within 300 ms.
        assertNull(server.await("user/download.action", 300));

        ConnectivityManager connectivity = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected WiFi network and the granted permission let the check reach the download
        // with no dialog answered. Clearing the server's log makes the download await see only
        // this attempt.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server.clear();
        Screens.click(settings.findViewById(R.id.layout_check_update));
        assertTrue(server.await("user/download.action", 5000) != null);
        Screens.idle(500);
        String text = Screens.text();
        assertTrue(text, text.contains("V4.4.0") && text.contains("新增会议日程提醒，修复已知问题"));
        // The download itself fails here, so the retry toast follows the offered version and its
        // notes.
        assertEquals("下载失败，请重试", ShadowToast.getTextOfLatestToast());

        // Parts compare as numbers, so 4.3.10 is newer than 4.3.1 and 4.9.9 is not newer than
        // 4.10.0. A longer version with a trailing zero counts as newer, while an equal or shorter
        // one does not.
        assertTrue(AppUpdater.isNewerVersion("4.3.1", "4.3.10"));
        assertTrue(AppUpdater.isNewerVersion("4.3", "4.3.0"));
        assertFalse(AppUpdater.isNewerVersion("4.3.1", "4.3.1"));
        assertFalse(AppUpdater.isNewerVersion("4.10.0", "4.9.9"));
        assertFalse(AppUpdater.isNewerVersion("4.3.1", "4.3"));
    }

    /**
     * Reads the latest dialog, which must be a MaterialDialog with the given content. It presses
     * the positive button and lets the screen settle for 300 ms.
     */
    private static void confirm(String content) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(content, dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Screens.idle(300);
    }
}
