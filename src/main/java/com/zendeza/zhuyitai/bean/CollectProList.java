/*
 * Holds one page of collected entries, reusing ServiceDetail's ExpertsEntity for each item, plus
 * page_size and collect_Type ints.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class CollectProList {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyEntity {

        public int page_size;
        public int collect_Type;
        public List<ServiceDetail.BodyEntity.ExpertsEntity> collect_list;

    }
}
