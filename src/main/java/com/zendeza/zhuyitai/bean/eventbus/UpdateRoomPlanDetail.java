/*
 * Wraps a room plan id string, the same shape as CloseRoomPlanDetail.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class UpdateRoomPlanDetail {
    public String mRoomPlanId;

    public UpdateRoomPlanDetail(String roomPlanId) {
        this.mRoomPlanId = roomPlanId;
    }
}
