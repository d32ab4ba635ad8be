/*
 * Declares no state at all; only the type of an instance matters.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class NoPhotoEvent {
}
