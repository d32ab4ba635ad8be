package com.aliyun.player.bean;

/** Stand-in for the Aliyun player's info codes. */
public enum InfoCode {
    AutoPlayStart(0), BufferedPosition(1), CurrentPosition(2);

    private final int value;

    InfoCode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
