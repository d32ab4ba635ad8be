/*
 * Declares no state at all, so only its type carries meaning.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class UserIdentityEvent {
}
