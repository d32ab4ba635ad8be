/*
 * Holds one order's details under a head with a numeric code, a message and a success flag, plus a
 * body that wraps a single order record. Every field is public and is read or set directly, with
 * no accessors or checks.
 */
package com.zendeza.zhuyitai.bean;

public class OrderDetail {
    public BodyEntity body;
    public HeadEntity head;

    public static class BodyEntity {
        public OrderEntity order;

        public static class OrderEntity {
            public String order_id;
            public String order_no;
            public String order_status_name;
            public String demand;
            public String product_no;
            public String product_name;
            public String service_addr_name;
            public String linker_id;
            public String linker_name;
            public String linker_phone;
            public String wisdom_price_type;
            public String wisdom_price;
            public String order_type_name;
            public String service_expert_name;
            /**
             * This is a long, unlike the string fields above, so a large numeric timestamp keeps
             * its full range. This class does not fix its unit.
             */
            public long order_create_date;
        }
    }

    public static class HeadEntity {
        public int code;
        public String msg;
        public boolean success;
    }
}
