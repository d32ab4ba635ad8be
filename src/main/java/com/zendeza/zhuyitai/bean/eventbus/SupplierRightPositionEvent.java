/*
 * Holds two int positions, secondPosition and thirdPosition, set in that order with no range
 * checks.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class SupplierRightPositionEvent {
    public int secondPosition;
    public int thirdPosition;

    public SupplierRightPositionEvent(int secondPosition, int thirdPosition) {
        this.secondPosition = secondPosition;
        this.thirdPosition = thirdPosition;
    }
}
