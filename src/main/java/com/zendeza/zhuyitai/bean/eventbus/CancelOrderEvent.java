/*
 * Wraps one int position, stored unchanged by the constructor in a public field.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class CancelOrderEvent {

    public int position;

    public CancelOrderEvent(int position) {
        this.position = position;
    }
}
