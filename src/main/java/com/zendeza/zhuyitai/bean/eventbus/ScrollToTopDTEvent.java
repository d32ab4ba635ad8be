/*
 * Wraps one int position stored as given; same shape as ScrollToTopEvent.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class ScrollToTopDTEvent {
    public int position;

    public ScrollToTopDTEvent(int position) {
        this.position = position;
    }
}
