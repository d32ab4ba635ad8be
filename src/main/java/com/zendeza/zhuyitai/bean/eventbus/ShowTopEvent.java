/*
 * Same shape as ShowTopDTEvent, with the constructor taking position before isShow.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class ShowTopEvent {
    public boolean isShow;
    public int position;

    public ShowTopEvent(int position, boolean isShow) {
        this.isShow = isShow;
        this.position = position;
    }
}
