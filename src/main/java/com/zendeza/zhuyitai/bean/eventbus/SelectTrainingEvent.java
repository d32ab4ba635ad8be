/*
 * Carries selectPosition, whichTicket and positionInTicket, taken by the constructor in that
 * order; its shape matches SelectInspectEvent field for field.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class SelectTrainingEvent {

    public int selectPosition;
    public int whichTicket;
    public int positionInTicket;

    public SelectTrainingEvent(int selectPosition, int whichTicket, int positionInTicket) {
        this.selectPosition = selectPosition;
        this.whichTicket = whichTicket;
        this.positionInTicket = positionInTicket;
    }
}
