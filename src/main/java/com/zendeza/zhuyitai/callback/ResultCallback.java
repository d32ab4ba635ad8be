/*
 * Single-method callback through which an implementer receives one String.
 */
package com.zendeza.zhuyitai.callback;

/**
 * 返回结果
 */
public interface ResultCallback {
    void onResult(String result);
}
