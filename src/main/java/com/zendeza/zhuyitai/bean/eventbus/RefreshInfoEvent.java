/*
 * Declares no fields or methods, so its type alone is the message.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class RefreshInfoEvent {
}
