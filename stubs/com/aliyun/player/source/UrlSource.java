package com.aliyun.player.source;

/** Stand-in for the Aliyun player's URL source. */
public class UrlSource {
    public void setUri(String uri) {
    }
}
