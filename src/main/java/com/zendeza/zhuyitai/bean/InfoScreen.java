/*
 * Holds only nested types and no fields of its own: a nav entry of id, name and param, and a share
 * entry of url, titel and description.
 */
package com.zendeza.zhuyitai.bean;

public class InfoScreen {

    public static class BodyEntity {

        public static class NavEntity {
            public String nav_id;
            public String nav_name;
            public String nav_param;
        }

        public static class ShareEntity {
            public String url;
            public String titel;
            public String description;
        }
    }
}
