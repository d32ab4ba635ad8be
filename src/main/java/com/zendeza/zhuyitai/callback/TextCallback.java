/*
 * Single-method callback that is given the new text after a change.
 */
package com.zendeza.zhuyitai.callback;

public interface TextCallback {
    void onTextChange(String newText);
}
