/*
 * Wraps one room plan id string; the constructor stores it without any check.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class CloseRoomPlanDetail {
    public String mRoomPlanId;

    public CloseRoomPlanDetail(String roomPlanId) {
        this.mRoomPlanId = roomPlanId;
    }
}
