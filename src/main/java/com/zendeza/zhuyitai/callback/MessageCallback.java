/*
 * Callback pair for showing a text message and later dismissing it.
 */
package com.zendeza.zhuyitai.callback;

/**
 * 展示消息
 */
public interface MessageCallback {
    void showMessage(String message);

    void dismiss();
}
