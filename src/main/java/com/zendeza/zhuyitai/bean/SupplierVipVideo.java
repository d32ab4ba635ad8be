/*
 * Carries one page of supplier entries: the body's hasNextPage flag tells whether more pages
 * follow, and each entry has an id, a company name, a background picture and an isVr marker held
 * as text.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class SupplierVipVideo {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyBean {
        public boolean hasNextPage;
        public List<ListBean> list;

        public static class ListBean {
            public String supplierId;
            public String companyName;
            public String backgroundImgUrl;
            public String isVr;
        }
    }
}
