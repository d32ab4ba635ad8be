/*
 * Static string constants holding app IDs, keys and a secret for several third-party services,
 * read directly through the class by other code.
 */
package com.zendeza.zhuyitai.common;

/**
 * 三方服务的配置信息
 * <p>
 * WARN: <p>注意管理Key的安全</p>
 */

public class AppKeys {
    /**
     * Umeng账号信息
     */

    public final static String umengAppKey = "YOUR_UMENG_APP_KEY";

    /**
     * 小米推送账号信息
     */
    public final static String miPushAppId = "YOUR_MIPUSH_APP_ID";
    public final static String miPushAppKey = "YOUR_MIPUSH_APP_KEY";

    /**
     * 第三方账号信息
     */
    public final static String thirdPartyAppId = "YOUR_THIRD_PARTY_APP_ID";
    public final static String thirdPartyAppKey =  "YOUR_THIRD_PARTY_APP_KEY";
    public final static String appSecretKey = "YOUR_APP_SECRET";
}
