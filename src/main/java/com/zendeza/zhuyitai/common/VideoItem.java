package com.zendeza.zhuyitai.common;

import cn.jzvd.JZDataSource;

/**
 * A video played by id and play auth: title holds the video id and url the play auth.
 */
public class VideoItem extends JZDataSource {
    public String url;
    public boolean autoPlay;

    public VideoItem(String title, String url, boolean autoPlay) {
        super(url, title);
        this.url = url;
        this.autoPlay = autoPlay;
    }
}
