package com.aliyun.player.nativeclass;

/** Stand-in for the Aliyun player's disk cache settings. */
public class CacheConfig {
    public boolean mEnable;
    public String mDir;
    public int mMaxSizeMB;
    public long mMaxDurationS;
}
