/*
 * Holds a skin result. The body has an is_chang string and a content block. That block carries
 * five tabbar strings, selected and unselected column colors, a tab-bar selected color, top and
 * bottom backgrounds, and two image entries.
 */
package com.zendeza.zhuyitai.bean;

public class Skin {

    public HeadBean head;
    public BodyBean body;


    public static class HeadBean {

        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyBean {

        public ContentBean content;
        /**
         * is_chang is a String, so any check on it compares text rather than a boolean.
         */
        public String is_chang;

        public static class ContentBean {

            /**
             * Every entry is a String, colors and images alike, so any parsing into a color or
             * loading of an image happens where these values are used.
             */
            public String column_no_checked_color;
            public String tabbar_2;
            public String bottom_background;
            public String tabbar_3;
            public String zhuyitai_img;
            public String column_checked_color;
            public String tabbar_1;
            public String top_background;
            public String tabbar_5;
            public String tabbar_selected_color;
            public String msg_img;
            public String tabbar_4;
        }
    }
}
