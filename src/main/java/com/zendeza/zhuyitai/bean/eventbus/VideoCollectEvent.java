/*
 * Has no fields, unlike CancelVideoCollectEvent, which carries an article id.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class VideoCollectEvent {
}
