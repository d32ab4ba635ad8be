/*
 * Wraps a position that is kept as a string rather than an int.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class InfoDetailImageEvent {
    public String position;

    public InfoDetailImageEvent(String position) {
        this.position = position;
    }
}
