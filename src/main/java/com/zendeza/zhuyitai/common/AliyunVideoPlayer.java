/*
 * Adapts the Aliyun AliPlayer to Jzvd's JZMediaInterface so a Jzvd view can play video through it.
 * prepare() releases any earlier player, then, in a task posted to mMediaHandler, builds a new
 * AliPlayer with network, buffer and optional disk-cache settings, registers this object for its
 * events, picks a URL or VidAuth source and binds it to the static SAVED_SURFACE. Player events
 * update the local playing and position fields and are forwarded to jzvd through handler.post. The
 * first available texture triggers prepare, and release forgets the shared surface and frees the
 * player later on mMediaHandler. When cacheDir is set, the rotation seen for each URL is stored in
 * SharedPreferences and reapplied on later plays.
 */
package com.zendeza.zhuyitai.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import cn.jzvd.JZMediaInterface;
import cn.jzvd.Jzvd;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.zendeza.zhuyitai.util.LogUtils;

/**
 * 基于阿里云播放器的 Jzvd 媒体实现
 */
public class AliyunVideoPlayer extends JZMediaInterface implements IPlayer.OnPreparedListener,
        IPlayer.OnVideoSizeChangedListener,
        IPlayer.OnCompletionListener,
        IPlayer.OnErrorListener,
        IPlayer.OnInfoListener,
        IPlayer.OnSeekCompleteListener,
        IPlayer.OnRenderingStartListener,
        IPlayer.OnLoadingStatusListener {
    private final static String TAG = AliyunVideoPlayer.class.getSimpleName();
    /**
     * Passed to jzvd.onError when prepare's task throws, and used as the "what" of jzvd.onInfo for
     * info codes this class does not handle itself.
     */
    private final static int ERROR_WHAT = 5768;
    /**
     * Null until prepare's posted task creates it and again after release; pause, seekTo,
     * setSpeed, setSurface and start check it before acting.
     */
    AliPlayer player;
    /**
     * Local flag reported by isPlaying: set by start and by the AutoPlayStart info code, cleared
     * by pause, completion, error and release.
     */
    private boolean playing;
    /**
     * Last value from the CurrentPosition info code; getCurrentPosition returns this instead of
     * querying the player, and completion, error and release reset it to 0.
     */
    private long position;
    // 保存视频旋转角度
    private int videoRotation = -1;
    /**
     * Static, so shared by every instance; when empty, prepare configures no disk cache and
     * onVideoSizeChanged skips rotation handling.
     */
    public static String cacheDir = "";
    boolean ready = true;

    public AliyunVideoPlayer(Jzvd jzvd) {
        super(jzvd);
    }

    /**
     * 获取保存的视频旋转角度
     *
     * @param key 视频地址
     * @return 旋转角度
     */
    public int getSavedRotation(Object key) {
        // Without a jzvd there is no Context to read preferences from, so the "nothing saved"
        // value -1 is returned.
        if (jzvd == null) {
            return -1;
        }
        Context context = jzvd.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("ALIYUN_ROTATION", Context.MODE_PRIVATE);
        // The key is "rotate:" followed by key.toString(), for example the video URL; -1 comes
        // back when nothing is stored, the same value videoRotation uses for "unknown".
        return sharedPreferences.getInt("rotate:" + key.toString(), -1);
    }

    /**
     * 获取当前位置
     *
     * @return 当前位置
     */
    @Override
    public long getCurrentPosition() {
        // Returns the cached position rather than a live query, and 0 once the player is gone.
        return player != null ? position : 0;
    }

    /**
     * 获取时长
     *
     * @return 时长
     */
    @Override
    public long getDuration() {
        // Unlike the position, the duration is read live from the player.
        return player != null ? player.getDuration() : 0;
    }

    /**
     * 判断是否在播放中
     *
     * @return true为正在播放，false为停止播放
     */
    @Override
    public boolean isPlaying() {
        return playing;
    }

    /**
     * 保存视频旋转角度
     *
     * @param key   视频地址
     * @param value 旋转角度
     */
    public void saveRotation(Object key, int value) {
        if (jzvd == null) {
            return;
        }
        Context context = jzvd.getContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("ALIYUN_ROTATION", Context.MODE_PRIVATE);
        // Uses the same "rotate:" key scheme as getSavedRotation, so the two must change together;
        // apply() writes in the background.
        sharedPreferences.edit().putInt("rotate:" + key.toString(), value).apply();
    }

    /**
     * 播放完成的回调。
     */
    @Override
    public void onCompletion() {
        playing = false;
        position = 0;
        // jzvd is notified through handler, created in prepare, so its updates run on that
        // handler's thread rather than inside the player callback.
        handler.post(() -> jzvd.onCompletion());
    }

    /**
     * 播放出错的回调。
     *
     * @param errorInfo 具体出错的信息码，参见ErrorInfo定义。
     */
    @Override
    public void onError(ErrorInfo errorInfo) {
        playing = false;
        position = 0;
        handler.post(() -> jzvd.onError(errorInfo.getCode().getValue(), errorInfo.getCode().getValue()));
    }

    /**
     * 播放器信息回调，包括当前播放位置、缓存位置等信息。
     *
     * @param infoBean 相关信息，参见InfoBean定义。
     */
    @Override
    public void onInfo(InfoBean infoBean) {
        // Three codes only change state or progress here; every other code goes to jzvd.onInfo
        // with ERROR_WHAT as what and the code value as extra.
        if (infoBean.getCode() == InfoCode.AutoPlayStart) {
            playing = true;
        } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
            long value = infoBean.getExtraValue();
            // The long extra value is cast to int for jzvd.setBufferProgress, the same method
            // onLoadingProgress feeds with its percent.
            handler.post(() -> jzvd.setBufferProgress((int) value));
        } else if (infoBean.getCode() ==  InfoCode.CurrentPosition) {
            // Stored only; getCurrentPosition reads it on demand.
            position = infoBean.getExtraValue();
        } else {
            handler.post(() -> jzvd.onInfo(ERROR_WHAT, infoBean.getCode().getValue()));
        }
    }

    /**
     * 当前缓冲进度百分比
     *
     * @param percent  缓冲百分比
     * @param netSpeed 网速
     */
    @Override
    public void onLoadingProgress(int percent, float netSpeed) {
        handler.post(() -> jzvd.setBufferProgress(percent));
    }

    /**
     * 视频数据准备完成
     */
    @Override
    public void onPrepared() {
        handler.post(() -> jzvd.onPrepared());
        LogUtils.logLong("准备---------------------------------");
    }

    /**
     * 首帧显示事件回调
     */
    @Override
    public void onRenderingStart() {
        LogUtils.logLong("首帧渲染回调---------------------------------");
    }

    @Override
    public void onSeekComplete() {
        handler.post(() -> jzvd.onSeekComplete());
    }

    /**
     * 视频纹理数据创建完成
     *
     * @param surface textureView纹理
     * @param width   纹理宽度
     * @param height  纹理高度
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // 创建surface对象
        if (JZMediaInterface.SAVED_SURFACE == null) {
            // First texture: it becomes the shared SAVED_SURFACE and prepare() creates a player
            // that renders into it.
            JZMediaInterface.SAVED_SURFACE = surface;
            prepare();
        } else {
            // A surface is already saved, so it is put back on jzvd's texture view instead of
            // preparing again, and the existing player keeps drawing into it.
            jzvd.textureView.setSurfaceTexture(JZMediaInterface.SAVED_SURFACE);
        }
    }

    /**
     * 视频纹理数据销毁
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells TextureView not to release the SurfaceTexture, which SAVED_SURFACE
        // keeps for reuse.
        return false;
    }

    /**
     * 视频纹理数据更新事件
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    /**
     * 视频纹理尺寸变更事件
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (player != null) {
            player.redraw();
        }
    }

    /**
     * 视频宽高变更事件
     *
     * @param width  视频宽度
     * @param height 视频高度
     */
    @Override
    public void onVideoSizeChanged(int width, int height) {
        // Rotation is handled only with a live player and a non-empty cacheDir; the new size is
        // forwarded to jzvd in every case.
        if (player != null && !TextUtils.isEmpty(cacheDir)) {
            // 首次播放时记录或读取保存的旋转角度
            if (videoRotation == -1) {
                // A saved value of -1 means this URL has none stored, so the player's reported
                // rotation is stored and kept; otherwise the saved value wins. Example: the first
                // play reports 90 and saves it, and a later instance reads 90 back even if the
                // player then reports 0.
                if (getSavedRotation(jzvd.jzDataSource.getCurrentUrl()) == -1) {
                    Log.d(TAG, "第一次播放, 记录角度:" + player.getVideoRotation());
                    videoRotation = player.getVideoRotation();
                    saveRotation(jzvd.jzDataSource.getCurrentUrl(), player.getVideoRotation());
                } else {
                    Log.d(TAG, "第一次播放, 获取角度:" + getSavedRotation(jzvd.jzDataSource.getCurrentUrl()));
                    videoRotation = getSavedRotation(jzvd.jzDataSource.getCurrentUrl());
                }
            }
            // The texture view is rotated only when the remembered angle differs from the one the
            // player reports now; in the example above, saved 90 against reported 0 sets the
            // texture rotation to 90.
            if (videoRotation != player.getVideoRotation()) {
                Log.d(TAG, "角度应旋转:" + videoRotation);
                Jzvd.setTextureViewRotation(videoRotation);
            }
        }
        handler.post(() -> jzvd.onVideoSizeChanged(width, height));
    }

    @Override
    public void onLoadingBegin() {
    }

    @Override
    public void onLoadingEnd() {
    }


    /**
     * 暂停
     */
    @Override
    public void pause() {
        if (player == null) {
            return;
        }
        playing = false;
        player.pause();
    }

    /**
     * 准备
     */
    @Override
    public void prepare() {
        // Any earlier player is released before both handlers are replaced; the rest runs as a
        // task posted to mMediaHandler, so player stays null until that task runs.
        release();
        // Both handlers take the calling thread's Looper, so player creation and the jzvd
        // notifications run on the thread that called prepare.
        mMediaHandler = new Handler();
        handler = new Handler();
        mMediaHandler.post(() -> {
            player = AliPlayerFactory.createAliPlayer(jzvd.getContext());
            // 设置配置
            PlayerConfig cfg = player.getConfig();
            cfg.mNetworkTimeout = 5000;
            cfg.mNetworkRetryCount = 2;
            cfg.mMaxDelayTime = 5000;
            cfg.mMaxBufferDuration = 50000;
            cfg.mHighBufferDuration = 3000;
            cfg.mStartBufferDuration = 500;
            // The adjusted config is written back with setConfig so the values above take effect.
            player.setConfig(cfg);
            // 设置视频缓存
            if (!TextUtils.isEmpty(cacheDir)) {
                // Disk caching is set up only when cacheDir is non-empty; otherwise no CacheConfig
                // is set.
                CacheConfig cc = new CacheConfig();
                cc.mEnable = true;
                // 设置缓存目录
                cc.mDir = cacheDir;
                // 设置缓存大小，单位为MB
                cc.mMaxSizeMB = 200;
                cc.mMaxDurationS = 500;
                player.setCacheConfig(cc);
            }

            // 设置事件监听
            player.setOnPreparedListener(this);
            player.setOnVideoSizeChangedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
            player.setOnInfoListener(this);
            player.setOnSeekCompleteListener(this);
            player.setOnRenderingStartListener(this);
            player.setOnLoadingStatusListener(this);

            // 设置缩放
            if (jzvd.jzDataSource.objects != null) {
                // The first element of jzvd.jzDataSource.objects must be an Integer, since it is cast directly.
                Jzvd.setVideoImageDisplayType((Integer) jzvd.jzDataSource.objects[0]);
            } else {
                // Without extra objects the display type falls back to 0.
                Jzvd.setVideoImageDisplayType(0);
            }
            // 设置缩放模式
            player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            try {
                // VideoItem plays through VidAuth, with title as the vid and url as the play auth;
                // anything else sets jzDataSource.getCurrentUrl() as a URL string.
                if (!(jzvd.jzDataSource instanceof VideoItem)) {
                    UrlSource urlSource = new UrlSource();
                    urlSource.setUri(jzvd.jzDataSource.getCurrentUrl().toString());
                    player.setDataSource(urlSource);
                } else {
                    VideoItem test = (VideoItem) jzvd.jzDataSource;
                    VidAuth vidAuth = new VidAuth();
                    vidAuth.setVid(test.title);
                    vidAuth.setPlayAuth(test.url);
                    player.setDataSource(vidAuth);
                    // For autoPlay items a PlayerStateListener holding this adapter is attached to
                    // follow state changes; no start() call is made here.
                    if (test.autoPlay) {
                        player.setOnStateChangedListener(new PlayerStateListener(this));
                    }
                }
                // The surface wraps the static SAVED_SURFACE; any exception from here back to the
                // data source is logged and reported to jzvd as an error.
                player.setSurface(new Surface(JZMediaInterface.SAVED_SURFACE));
                // Readiness arrives later through onPrepared, which forwards it to jzvd.
                player.prepare();
                player.setOption(2, 1);
            } catch (Exception e) {
                // String.valueOf keeps a null exception message from reaching Log.e as null.
                Log.e(TAG, String.valueOf(e.getMessage()), e);
                handler.post(() -> jzvd.onError(ERROR_WHAT, ERROR_WHAT));
            }
        });
    }

    /**
     * 释放
     */
    @Override
    public void release() {
        // No-op until prepare's task has created a player.
        if (mMediaHandler == null || player == null) {
            return;
        }
        // The player is held in a local because the field is cleared at once while the actual
        // release runs later on mMediaHandler.
        AliPlayer iPlayer = player;
        // Clearing the shared surface means the next onSurfaceTextureAvailable takes the prepare
        // path again.
        JZMediaInterface.SAVED_SURFACE = null;
        playing = false;
        position = 0;
        mMediaHandler.post(() -> {
            // The surface is detached before the player is released.
            iPlayer.setSurface(null);
            iPlayer.release();
        });
        player = null;
    }

    /**
     * 实现Seek功能
     *
     * @param time seek的位置
     */
    @Override
    public void seekTo(long time) {
        if (player == null) {
            return;
        }
        player.seekTo(time);
    }

    /**
     * 设置倍速
     *
     * @param speed 倍速
     */
    @Override
    public void setSpeed(float speed) {
        if (player == null) {
            return;
        }
        player.setSpeed(speed);
    }

    /**
     * 实现绑定Surface功能
     *
     * @param surface 渲染用的Surface
     */
    @Override
    public void setSurface(Surface surface) {
        if (player == null) {
            return;
        }
        player.setSurface(surface);
    }

    /**
     * 设置音量
     *
     * @param leftVolume  左声道音量
     * @param rightVolume 右声道音量
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        // AliPlayer takes a single volume, so the louder channel is used; for example 0.3 and 0.8
        // give 0.8.
        player.setVolume(Math.max(leftVolume, rightVolume));
    }

    /**
     * 播放器开始播放
     */
    @Override
    public void start() {
        if (player == null) {
            return;
        }
        // playing is set and jzvd is moved to the playing state right away, without waiting for a
        // player callback.
        playing = true;
        player.start();
        handler.post(() -> {
            jzvd.onStatePlaying();
        });
    }
}
