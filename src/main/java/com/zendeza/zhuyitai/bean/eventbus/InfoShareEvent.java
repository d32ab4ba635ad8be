/*
 * Carries a position, an endParam string and a name, all copied in by the constructor without
 * checks.
 */
package com.zendeza.zhuyitai.bean.eventbus;

public class InfoShareEvent {
    public int position;
    public String endParam;
    public String name;

    public InfoShareEvent(int position, String endParam, String name) {
        this.position = position;
        this.endParam = endParam;
        this.name = name;
    }
}
