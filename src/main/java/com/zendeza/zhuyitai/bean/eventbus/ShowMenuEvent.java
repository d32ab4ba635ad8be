/*
 * Wraps one boolean show flag, public and mutable after construction.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class ShowMenuEvent {
    public boolean isShow;

    public ShowMenuEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
