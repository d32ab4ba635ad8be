/*
 * Bundles a row position with the chosen group and tag strings; the constructor copies all three
 * as given.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class DesignToolTagEvent {
    public int which;//row position
    public String selectGroup;//选择的哪一列
    public String selectTag;

    public DesignToolTagEvent(int which, String selectGroup, String selectTag) {
        this.which = which;
        this.selectGroup = selectGroup;
        this.selectTag = selectTag;
    }
}
