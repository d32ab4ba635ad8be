/*
 * Event object carrying one success flag, set at construction.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class PhoneCallEvent {
    public boolean success;

    public PhoneCallEvent(boolean success) {
        this.success = success;
    }
}
