/*
 * Wraps one int position stored as given; same shape as ScrollToTopDTEvent.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class ScrollToTopEvent {
    public int position;

    public ScrollToTopEvent(int position) {
        this.position = position;
    }
}
