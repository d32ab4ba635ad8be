/*
 * Three no-argument hooks, onStart2, onStop2 and onDestroy2, for implementers to receive.
 */
package com.zendeza.zhuyitai.callback;

public interface LifecycleCallback {
    void onStart2();

    void onStop2();

    void onDestroy2();
}
