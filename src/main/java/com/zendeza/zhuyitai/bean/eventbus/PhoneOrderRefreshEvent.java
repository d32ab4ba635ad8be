/*
 * Event type with no fields; posting it is the whole signal.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class PhoneOrderRefreshEvent {
}
