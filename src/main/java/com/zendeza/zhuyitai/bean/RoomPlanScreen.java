/*
 * Holds the room-plan filter result. The body gives a records count, a remmondUrl and remmondImg
 * pair, and rows of dictionary entries. Each row can nest more rows through children, so the
 * entries form a tree.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class RoomPlanScreen {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {

        public boolean success;
        public int code;
        public String msg;
    }

    public static class BodyBean {

        public int records;
        public String remmondUrl;
        public String remmondImg;
        public List<RowsBean> rows;

        public static class RowsBean {
            public long createDate;
            public String dictCode;
            public String dictName;
            public String dictValue;
            public String enableStatus;
            public String orderNum;
            public String parentId;
            public String dictId;
            public String createUser;
            /**
             * modifyDate and modifyUser are typed Object, so any value placed in them must be cast
             * before use.
             */
            public Object modifyDate;
            public Object modifyUser;
            public String dictTypeCode;
            /**
             * The list has the same RowsBean type as its parent, so the tree can be any depth.
             * Code that walks it must stop when children is null or empty.
             */
            public List<RowsBean> children;
        }
    }
}
