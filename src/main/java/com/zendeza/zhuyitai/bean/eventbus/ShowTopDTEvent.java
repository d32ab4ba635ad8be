/*
 * Holds a show flag and a position; the constructor takes position first, then isShow.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class ShowTopDTEvent {
    public boolean isShow;
    public int position;

    public ShowTopDTEvent(int position, boolean isShow) {
        this.isShow = isShow;
        this.position = position;
    }
}
