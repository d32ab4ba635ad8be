package com.aliyun.player;

import android.view.Surface;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

/** Stand-in for the Aliyun player (a native engine not present here): preparing a source answers an error through the error listener; nothing plays. */
public class AliPlayer {
    private PlayerConfig config = new PlayerConfig();
    private IPlayer.OnErrorListener errorListener;

    public PlayerConfig getConfig() {
        return config;
    }

    public void setConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setCacheConfig(CacheConfig config) {
    }

    public void setDataSource(UrlSource source) {
    }

    public void setDataSource(VidAuth source) {
    }

    public void setSurface(Surface surface) {
    }

    public void setScaleMode(IPlayer.ScaleMode mode) {
    }

    public void setOption(int key, int value) {
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
    }

    public void setOnVideoSizeChangedListener(IPlayer.OnVideoSizeChangedListener listener) {
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
    }

    public void setOnRenderingStartListener(IPlayer.OnRenderingStartListener listener) {
    }

    public void setOnLoadingStatusListener(IPlayer.OnLoadingStatusListener listener) {
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener listener) {
    }

    /**
     * The error arrives synchronously inside prepare(), before it returns, and no prepared
     * callback ever follows. The real player prepares the source asynchronously and reports
     * through its listeners later.
     */
    public void prepare() {
        if (errorListener != null) errorListener.onError(new ErrorInfo(ErrorCode.ERROR_UNKNOWN));
    }

    public void start() {
    }

    public void pause() {
    }

    public void seekTo(long position) {
    }

    public void setSpeed(float speed) {
    }

    public void setVolume(float volume) {
    }

    public void redraw() {
    }

    public long getDuration() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public int getVideoRotation() {
        return 0;
    }

    public void release() {
    }
}
