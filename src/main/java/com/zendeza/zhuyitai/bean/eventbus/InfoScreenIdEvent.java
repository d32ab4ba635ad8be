/*
 * Pairs a tab position with a screen id string, both stored as given.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class InfoScreenIdEvent {

    public int tabPosition;
    public String screenId;

    public InfoScreenIdEvent(int tabPosition, String screenId) {
        this.tabPosition = tabPosition;
        this.screenId = screenId;
    }
}
