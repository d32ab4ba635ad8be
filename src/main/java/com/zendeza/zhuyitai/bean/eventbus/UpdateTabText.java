/*
 * Holds a tab position and a count; the constructor takes tabPosition first, then count.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class UpdateTabText {
    public int count;
    public int tabPosition;

    public UpdateTabText(int tabPosition, int count) {
        this.count = count;
        this.tabPosition = tabPosition;
    }
}
