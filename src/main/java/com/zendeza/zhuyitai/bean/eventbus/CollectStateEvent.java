/*
 * Wraps a collect state kept as a free-form string and never validated.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class CollectStateEvent {
    public String collectState;

    public CollectStateEvent(String collectState) {
        this.collectState = collectState;
    }
}
