/*
 * Pairs a group position with a process id, both set once by the constructor.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class ExpandEvent {
    public int groupPosition;
    public String processId;

    public ExpandEvent(int groupPosition, String processId) {
        this.groupPosition = groupPosition;
        this.processId = processId;
    }
}
