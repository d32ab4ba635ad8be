/*
 * Wraps one boolean success flag, set once by the constructor.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class WxPayEvent {
    public boolean isSuccess;
    public WxPayEvent(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
