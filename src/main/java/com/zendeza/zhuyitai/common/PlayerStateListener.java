/*
 * Watches the Aliyun player's state so that the first switch to playing after preparation is
 * paused at once and jzvd is told it is paused. The ready flag on AliyunVideoPlayer is shared with
 * this listener.
 */
package com.zendeza.zhuyitai.common;

import com.aliyun.player.IPlayer;

/**
 * 播放状态监听
 */
class PlayerStateListener implements IPlayer.OnStateChangedListener {

    final AliyunVideoPlayer videoPlayer;

    PlayerStateListener(AliyunVideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    @Override
    public void onStateChanged(int newState) {
        if (newState == 2) {
            // 准备完成
            videoPlayer.ready = true;
        } else if (newState == 3) {
            // 播放中
            if (videoPlayer.ready) {
                // 准备完成后首次开始播放时先暂停，再通知播放器界面
                videoPlayer.ready = false;
                // Clearing ready first means later playing states pass through untouched until the
                // next preparation.
                videoPlayer.player.pause();

                // Posted to videoPlayer.handler instead of running inside this callback.
                videoPlayer.handler.post(() -> videoPlayer.jzvd.onStatePause());
            }
        }
    }
}
