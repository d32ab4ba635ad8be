/*
 * Paired no-argument callbacks signalling that something was shown or hidden.
 */
package com.zendeza.zhuyitai.callback;

/**
 * 可见性
 */
public interface VisibilityCallback {
    void onShow();

    void onHide();
}
