/*
 * Plays one video from two intent extras, "video_pic" for the poster image and "video_url" for the
 * stream. onCreate turns the status bar black, swaps in a white back arrow, loads the poster at
 * screen width and starts playback at once through the AliyunVideoPlayer media interface. Back
 * presses go to the player first. Every video is released when the activity pauses, and playback
 * does not resume on return because startVideo runs only in onCreate.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.common.AliyunVideoPlayer;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.StatusBarUtils;

public class VideoActivity extends BaseActivity {
    /********************xml元素********************/
    @BindView(R.id.jz_video)
    JzvdStd jzVideo;

    /********************全局变量********************/
    private String videoPic;
    private String videoUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true the player has taken the press, so the activity stays
        // open.
        if (Jzvd.backPress()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /********************初始化状态栏********************/
        StatusBarUtils.setStatusBarColor2(this, Color.BLACK);

        /********************返回键********************/
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.arrow_left_white);
        }

        /********************获取传递的数据********************/
        Intent intent = getIntent();
        videoPic = intent.getStringExtra("video_pic");
        videoUrl = intent.getStringExtra("video_url");

        /********************显示视频********************/
        int width = DisplayUtils.getScreenWidth(activity);
        jzVideo.posterImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The poster is requested at screen width and width / 1.778 high, truncated to int; a 1080
        // px wide screen gives 1080 / 1.778 = 607.4, so 607 px.
        BGAImage.displayImage(activity, jzVideo.posterImageView, videoPic, 0, 0, width, (int) (width / 1.778), null);
        jzVideo.setUp(videoUrl, "");
        // The media interface is set before startVideo, the last call, so playback runs through
        // AliyunVideoPlayer.
        jzVideo.setMediaInterface(AliyunVideoPlayer.class);
        jzVideo.startVideo();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops all Jzvd players whenever the activity leaves the foreground; nothing in this
        // class starts them again.
        Jzvd.releaseAllVideos();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown.
        return false;
    }
}
