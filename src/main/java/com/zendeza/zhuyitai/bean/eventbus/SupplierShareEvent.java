/*
 * Bundles share url, picture, title and text strings; the constructor stores each as given, with
 * no validation or defaults.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class SupplierShareEvent {
    public String shareUrl;
    public String sharePic;
    public String shareTitle;
    public String shareText;

    public SupplierShareEvent(String shareUrl, String sharePic, String shareTitle, String shareText) {
        this.shareUrl = shareUrl;
        this.sharePic = sharePic;
        this.shareTitle = shareTitle;
        this.shareText = shareText;
    }
}
