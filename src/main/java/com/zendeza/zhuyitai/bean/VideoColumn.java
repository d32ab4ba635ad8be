/*
 * Carries one column page: a banner picture link, the column's name and introduction, a share
 * block of link, icon, title and description, and a list of child columns given only as id and
 * name pairs.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class VideoColumn {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyBean {
        public String bannerUrl;
        public ColumnInfoBean columnInfo;
        public ShareInfoBean shareInfo;
        public List<ChildColumnsBean> childColumns;

        public static class ColumnInfoBean {
            public String columnName;
            public String introduce;
        }

        public static class ShareInfoBean {
            public String linkUrl;
            public String iconUrl;
            public String title;
            public String description;
        }

        public static class ChildColumnsBean {
            public String columnId;
            public String columnName;
        }
    }
}
