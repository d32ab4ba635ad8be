/*
 * Callback taking an int status, a reset request, and key/value updates.
 */
package com.zendeza.zhuyitai.callback;

/**
 * 状态改变
 */
public interface StatusCallback {
    void setStatus(int gravity);

    /**
     * 重置
     */
    void reset();

    void update(String key, String value);
}
