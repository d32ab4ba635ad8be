package com.zendeza.zhuyitai.common;

/**
 * LoginCheckCallback under the name that some screens use.
 */
public class ResultCallback extends LoginCheckCallback {
}
