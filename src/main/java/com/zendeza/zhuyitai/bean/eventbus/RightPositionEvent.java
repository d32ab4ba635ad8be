/*
 * Pairs two ints, which and position, which the constructor takes in that order.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class RightPositionEvent {

    public int which;
    public int position;

    public RightPositionEvent(int which, int position) {
        this.which = which;
        this.position = position;
    }
}
