/*
 * Holds screening options under the usual head: a list of cities and a list of service types, each
 * entry pairing an id with a display name.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class ProScreen {
    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyEntity {
        /**
         * Cities and services are separate lists, and nothing here links a city to a service.
         */
        public List<CitysEntity> citys;
        public List<ServicesEntity> services;

        public static class ServicesEntity {
            public String service_type_name;
            public String service_type_id;
        }

        public static class CitysEntity {
            public String name;
            public String city_id;
        }
    }
}
