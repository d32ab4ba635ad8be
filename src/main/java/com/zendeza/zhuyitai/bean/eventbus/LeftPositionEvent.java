/*
 * Wraps one int position, stored by the constructor without any range check.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class LeftPositionEvent {
    public int position;

    public LeftPositionEvent(int position) {
        this.position = position;
    }
}
