/*
 * Wraps one visibility flag, set by the constructor and publicly mutable afterwards.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class MeFragmentIsVisible {
    public boolean isVisible;

    public MeFragmentIsVisible(boolean isVisible) {
        this.isVisible = isVisible;
    }
}
