/*
 * Wraps one show flag set by the constructor and holds no other state.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class ShowBottomBarEvent {
    public boolean isShow;

    public ShowBottomBarEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
