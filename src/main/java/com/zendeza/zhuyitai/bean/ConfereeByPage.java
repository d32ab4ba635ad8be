/*
 * Models one page of a paged conferee listing: a status head, plus a body with the paging counters
 * and the rows of that page. Only plain fields are used, with no parceling or sorting.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class ConfereeByPage {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        /**
         * code : 0
         * success : true
         * msg : SUCCESS
         */

        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyBean {
        /**
         * total : 1
         * pageNum : 1
         * records : 0
         */

        public int total;
        public int pageNum;
        public int records;
        public List<RowsBean> rows;

        public static class RowsBean {

            public String id;
            public String userName;
            public String telephone;
            public String dept;
            public String email;
            public String createUser;
            /**
             * Creation time is kept as a raw long, not as a formatted string.
             */
            public long createDate;
        }
    }
}
