/*
 * Single-method callback delivering a chosen id together with its string value.
 */
package com.zendeza.zhuyitai.callback;

public interface PairCallback {
    void onPairChosen(String id, String value);
}
