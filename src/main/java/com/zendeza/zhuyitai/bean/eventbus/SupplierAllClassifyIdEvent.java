/*
 * Carries first, second and third classify id strings plus an int position, all stored by the
 * constructor in parameter order without checks.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class SupplierAllClassifyIdEvent {
    public String firstId;
    public String secondId;
    public String thirdId;
    public int position;

    public SupplierAllClassifyIdEvent(String firstId, String secondId, String thirdId, int position) {
        this.firstId = firstId;
        this.secondId = secondId;
        this.thirdId = thirdId;
        this.position = position;
    }
}
