/*
 * Holds a paged list of standard items. The body has records, total and pageNum counts and rows of
 * standards, each with version, content, itemId, name and source strings.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class RoomPlanStandard {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public boolean success;
        public int code;
        public String msg;
    }

    public static class BodyBean {
        public int records;
        public int total;
        public int pageNum;
        public List<RowsBean> rows;

        public static class RowsBean {
            public String version;
            public String content;
            public String itemId;
            public String name;
            public String source;
        }
    }
}
