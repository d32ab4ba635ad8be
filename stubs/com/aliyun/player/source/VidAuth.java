package com.aliyun.player.source;

/** Stand-in for the Aliyun player's VOD source (video id and play auth). */
public class VidAuth {
    public void setVid(String vid) {
    }

    public void setPlayAuth(String playAuth) {
    }
}
