/*
 * Carries a list of news items under the common head; each item has id, title, link, type, company
 * name and a picture field, with publishTime held as a long number.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class SupplierNewsList {

    public HeadBean head;
    public List<BodyBean> body;

    public static class HeadBean {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyBean {
        public String infoId;
        public String infoTitle;
        public String infoUrl;
        public String newsType;
        public String companyName;
        public String imgWh4x3;
        public long publishTime;
    }
}
