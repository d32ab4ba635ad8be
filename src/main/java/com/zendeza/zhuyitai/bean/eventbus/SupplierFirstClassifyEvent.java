/*
 * Pairs an int position with a classify id string, both stored as given.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class SupplierFirstClassifyEvent {
    public int position;
    public String classifyId;

    public SupplierFirstClassifyEvent(int position, String classifyId) {
        this.position = position;
        this.classifyId = classifyId;
    }
}
