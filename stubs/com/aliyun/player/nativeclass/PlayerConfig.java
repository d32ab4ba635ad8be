package com.aliyun.player.nativeclass;

/** Stand-in for the Aliyun player's network and buffer settings. */
public class PlayerConfig {
    public int mNetworkTimeout;
    public int mNetworkRetryCount;
    public int mMaxDelayTime;
    public int mMaxBufferDuration;
    public int mHighBufferDuration;
    public int mStartBufferDuration;
}
