/*
 * Has no fields or methods, so its class alone is the whole message.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class LoginEvent {
}
