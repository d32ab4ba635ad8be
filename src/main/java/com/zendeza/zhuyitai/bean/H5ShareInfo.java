/*
 * Holds three share strings, shareDepict, shareLink and shareTitle, each of which is null until
 * set.
 */
package com.zendeza.zhuyitai.bean;

public class H5ShareInfo {

    public String shareDepict;
    public String shareLink;
    public String shareTitle;
}
