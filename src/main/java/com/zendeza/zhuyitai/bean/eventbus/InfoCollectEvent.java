/*
 * Pairs an info id with a collect id; both strings are stored without checks.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class InfoCollectEvent {

    public String infoId;
    public String collectId;

    public InfoCollectEvent(String infoId, String collectId) {
        this.infoId = infoId;
        this.collectId = collectId;
    }
}
