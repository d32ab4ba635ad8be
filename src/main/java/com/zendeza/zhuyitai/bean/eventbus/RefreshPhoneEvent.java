/*
 * Has no fields or methods; instances are told apart only by their type.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class RefreshPhoneEvent {
}
