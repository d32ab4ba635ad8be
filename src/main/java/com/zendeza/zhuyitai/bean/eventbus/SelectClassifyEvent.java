/*
 * Pairs groupId with secondId; both strings are stored exactly as passed.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class SelectClassifyEvent {

    public String groupId;
    public String secondId;

    public SelectClassifyEvent(String groupId, String secondId) {
        this.groupId = groupId;
        this.secondId = secondId;
    }
}
