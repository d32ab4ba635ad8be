/*
 * Wraps one int position, stored unchanged in a public, mutable field.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class GoTop {
    public int position;

    public GoTop(int position) {
        this.position = position;
    }
}
