/*
 * Carries a list of related columns under the common head; each gives an id, a name, a slogan line
 * and a picture link, all as strings.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class VideoOtherColumns {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyBean {
        public List<RelatedColumnsBean> relatedColumns;

        public static class RelatedColumnsBean {
            public String columnId;
            public String columnName;
            public String slogan;
            public String imgUrl;
        }
    }
}
