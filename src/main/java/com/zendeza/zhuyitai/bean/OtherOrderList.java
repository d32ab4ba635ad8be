/*
 * Holds a paged set of order summaries: the head carries code, message and success flag, and the
 * body carries a page size beside the list.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class OtherOrderList {
    public BodyEntity body;
    public HeadEntity head;

    public static class BodyEntity {
        /**
         * This arrives beside the list rather than being computed from it, so nothing here makes
         * it equal to order_list's length.
         */
        public int page_size;
        public List<OrderListEntity> order_list;

        public static class OrderListEntity {
            public String order_id;
            public String order_no;
            public String order_status_name;
            public String order_type;
            public String order_type_name;
            public String product_name;
            public String product_no;
            public String service_expert_name;
        }
    }

    public static class HeadEntity {
        public int code;
        public String msg;
        public boolean success;
    }
}
