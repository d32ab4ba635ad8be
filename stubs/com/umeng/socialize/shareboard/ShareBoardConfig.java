package com.umeng.socialize.shareboard;

/** Stand-in for Umeng share's board look; the stand-in board is never drawn, so the settings are taken and not used. */
public class ShareBoardConfig {
    public static final int BG_SHAPE_CIRCULAR = 1;
    public static final int SHAREBOARD_POSITION_BOTTOM = 3;

    public ShareBoardConfig setTitleVisibility(boolean visible) {
        return this;
    }

    public ShareBoardConfig setMenuItemTextColor(int color) {
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundColor(int normal, int pressed) {
        return this;
    }

    public ShareBoardConfig setCancelButtonBackground(int normal, int pressed) {
        return this;
    }

    public ShareBoardConfig setCancelButtonText(String text) {
        return this;
    }

    public ShareBoardConfig setCancelButtonTextColor(int color) {
        return this;
    }

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        return this;
    }

    public ShareBoardConfig setShareboardPostion(int position) {
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        return this;
    }

    public ShareBoardConfig setCancelButtonVisibility(boolean visible) {
        return this;
    }
}
