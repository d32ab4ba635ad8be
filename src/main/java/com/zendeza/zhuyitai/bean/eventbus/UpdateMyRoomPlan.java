/*
 * Has no fields or methods; an instance is distinguished only by its type.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class UpdateMyRoomPlan {
}
