/*
 * Opens VideoActivity with a video_url and an empty video_pic and checks the JzvdStd player. The
 * player's data source must hold that URL, it must play through AliyunVideoPlayer, it must be the
 * static current Jzvd and it must already be preparing. Pressing back must then finish the
 * activity.
 */
package com.zendeza.zhuyitai.ui;

import android.app.Activity;

import com.zendeza.zhuyitai.App;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.common.AliyunVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The supplier video is handed to the player through the Aliyun media interface, and back leaves. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    @Test
    public void theVideoIsSetUpAndBackCloses() throws Exception {
        App.server();
        Activity activity = App.open(VideoActivity.class.getName(), "video_url=/media/intro.mp4", "video_pic=");
        JzvdStd player = activity.findViewById(R.id.jz_video);
        assertEquals("/media/intro.mp4", player.jzDataSource.getCurrentUrl().toString());
        assertSame(AliyunVideoPlayer.class, player.mediaInterfaceClass);
        assertSame(player, Jzvd.CURRENT_JZVD);
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
