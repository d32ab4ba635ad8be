/*
 * Opens a photo set, checks its two requests and its rendered title and caption, then follows the
 * next-set link. It ends by feeding the activity a denied storage permission result to check the
 * message shown when a photo can't be saved.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;
import android.content.Intent;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.Data;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.Screens;
import com.zendeza.zhuyitai.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A photo set shows its photos and captions, recommends the next set, and needs storage to save. */
@RunWith(RobolectricTestRunner.class)
public class InfoImagesActivityTest {
    @Test
    public void photoSetLeadsToTheNextSet() throws Exception {
        StandInServer server = Data.server();
        Activity activity = App.open(InfoImagesActivity.class.getName(), "infoId=1004");
        assertEquals("1004", server.await("info/img/findImgDetail.action", 5000).fields.get("infoId"));
        // The recommendation request sends the set's id under the name id, not infoId.
        assertEquals("1004", server.await("info/img/findEndViewRecommendImg.action", 5000).fields.get("id"));
        Screens.idle(500);
        String text = Screens.text();
        assertTrue(text.contains("图集：某三甲医院新院区落成"));
        assertTrue(text.contains("门诊楼主入口"));

        // The next-set link starts this same activity again, with the recommended set's id 1005 as
        // its infoId extra.
        activity.findViewById(R.id.text_next).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InfoImagesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1005", next.getStringExtra("infoId"));

        // Calling the result callback directly with PackageManager.PERMISSION_DENIED (-1) reaches
        // the denial toast without any system permission dialog.
        activity.onRequestPermissionsResult(203, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{-1});
        assertEquals("抱歉，您未授予应用读取存储空间的权限，无法保存照片", ShadowToast.getTextOfLatestToast());
    }
}
