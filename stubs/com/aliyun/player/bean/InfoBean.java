package com.aliyun.player.bean;

/** Stand-in for the Aliyun player's info report. */
public class InfoBean {
    private InfoCode code;
    private long extraValue;

    public InfoCode getCode() {
        return code;
    }

    public long getExtraValue() {
        return extraValue;
    }
}
