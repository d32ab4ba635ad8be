/*
 * Paged phone-consultation list response with a status head; its rows reuse PhoneDetail's
 * Parcelable body, next to paging counters and a list-banner string.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class PhoneList {

    public HeadEntity head;
    public BodyEntity body;
    public static class HeadEntity{
        public String msg;
        public boolean success;
        public int code;
    }
    public static class BodyEntity {
        public int pageNum;
        public int total;
        public int records;
        public List<PhoneDetail.BodyEntity> rows;
        public String pc_list_banner;
    }
}
