/*
 * Carries three ints, selectPosition, whichTicket and positionInTicket, which the constructor
 * takes in that order; it has the same shape as SelectTrainingEvent.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class SelectInspectEvent {
    public int selectPosition;
    public int whichTicket;
    public int positionInTicket;

    public SelectInspectEvent(int selectPosition, int whichTicket, int positionInTicket) {
        this.selectPosition = selectPosition;
        this.whichTicket = whichTicket;
        this.positionInTicket = positionInTicket;
    }
}
