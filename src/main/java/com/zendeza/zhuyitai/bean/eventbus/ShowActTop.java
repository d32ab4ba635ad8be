/*
 * Pairs a show flag with a boxed Integer position, which unlike an int may be null.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class ShowActTop {
    public boolean isShow;
    public Integer position;

    public ShowActTop(boolean isShow, Integer position) {
        this.isShow = isShow;
        this.position = position;
    }
}
