/*
 * Pairs an int position with an InfoScreen.BodyEntity; the constructor keeps the given reference
 * itself, not a copy.
 */
package com.zendeza.zhuyitai.bean.eventbus;

import com.zendeza.zhuyitai.bean.InfoScreen;

public class InfoScreenEvent {
    public int position;
    public InfoScreen.BodyEntity infoScreen;

    public InfoScreenEvent(int position, InfoScreen.BodyEntity infoScreen) {
        this.position = position;
        this.infoScreen = infoScreen;
    }
}
