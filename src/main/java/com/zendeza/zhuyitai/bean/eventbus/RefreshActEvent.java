/*
 * Declares no fields or methods; an instance differs from others only by type.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class RefreshActEvent {
}
