/*
 * Wraps one collect id string, stored exactly as given, null included.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class CollectEvent {

    public String collectId;
    public CollectEvent(String collectId) {
        this.collectId = collectId;
    }
}
