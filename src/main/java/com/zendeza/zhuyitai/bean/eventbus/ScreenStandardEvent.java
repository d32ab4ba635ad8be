/*
 * Bundles an int selector with five filter strings: classifyId, orderBy, startTime, endTime and
 * carryOutStatus.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class ScreenStandardEvent {

    public int which;
    public String classifyId;
    public String orderBy;
    public String startTime;
    public String endTime;
    public String carryOutStatus;

    /**
     * Every string, the start and end times included, is stored as given with no parsing or format
     * check.
     */
    public ScreenStandardEvent(int which, String classifyId, String orderBy, String startTime,
                               String endTime, String carryOutStatus) {
        this.which = which;
        this.classifyId = classifyId;
        this.orderBy = orderBy;
        this.startTime = startTime;
        this.endTime = endTime;
        this.carryOutStatus = carryOutStatus;
    }
}
