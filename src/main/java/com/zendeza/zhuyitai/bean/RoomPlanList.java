/*
 * Holds one page of a room-plan list. The head holds the success, code and msg status. The body
 * holds the paging counts records, total and pageNum, plus endDate, memberStatus and rows of
 * houses. A top-level int resParam sits beside the head and body.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class RoomPlanList {
    public HeadBean head;
    public BodyBean body;
    public int resParam;

    public static class HeadBean {
        public boolean success;
        public int code;
        public String msg;
    }

    public static class BodyBean {
        public String endDate;
        public int records;
        public int total;
        public int pageNum;
        public String memberStatus;
        public List<RowsBean> rows;

        /**
         * A list row keeps only houseId, name, the sale flag, smallImg and source. These are a
         * subset of the fields in RoomPlanDetail's HouseBasicBean and RecommendListBean.
         */
        public static class RowsBean {
            public String houseId;
            public String name;
            public boolean ifSale;
            public String smallImg;
            public String source;
        }
    }
}
