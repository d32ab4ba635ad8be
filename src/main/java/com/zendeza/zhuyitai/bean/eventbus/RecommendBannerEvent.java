/*
 * Pairs a url string with an info id; neither value is checked or parsed.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class RecommendBannerEvent {
    public String url;
    public String infoId;

    public RecommendBannerEvent(String url, String infoId) {
        this.url = url;
        this.infoId = infoId;
    }
}
