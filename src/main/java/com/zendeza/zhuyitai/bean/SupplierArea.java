/*
 * Holds city data: a body with the full city list and a separate hotCity list, both made of
 * ListEntity items with city_id and name, plus a code/msg/success head.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class SupplierArea {

    public BodyEntity body;
    public HeadEntity head;

    public static class BodyEntity{
        public List<ListEntity> list;
        public List<ListEntity> hotCity;

        public static class ListEntity{
            public String city_id;
            public String name;

        }
    }

    public static class HeadEntity{
        public int code;
        public String msg;
        public boolean success;
    }
}
