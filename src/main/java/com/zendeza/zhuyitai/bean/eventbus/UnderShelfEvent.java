/*
 * Declares no fields or methods, so only its type carries any meaning.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class UnderShelfEvent {
}
