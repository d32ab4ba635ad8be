/*
 * Single no-argument callback, onRefresh2, through which implementers receive refresh requests.
 */
package com.zendeza.zhuyitai.callback;

public interface RefreshCallback {
    void onRefresh2();
}
