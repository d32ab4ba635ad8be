package com.umeng.socialize.bean;

/** Stand-in for Umeng share's platform list. */
public enum SHARE_MEDIA {
    /**
     * Umeng's own enum lists many more platforms.
     */
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE
}
