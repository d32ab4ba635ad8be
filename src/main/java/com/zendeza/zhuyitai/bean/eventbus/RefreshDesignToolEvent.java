/*
 * Has no state of its own, so only its class carries meaning.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class RefreshDesignToolEvent {
}
