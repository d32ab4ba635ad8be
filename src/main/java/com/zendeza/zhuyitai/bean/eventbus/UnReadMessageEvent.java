/*
 * Holds the unread count as a string rather than as a number.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class UnReadMessageEvent {

    public String unReadNum;

    public UnReadMessageEvent(String unReadNum) {
        this.unReadNum = unReadNum;
    }
}
