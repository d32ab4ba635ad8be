/*
 * Carries a supplier's certificate pictures as two body lists, quaImg and awardImg, which share
 * one image type holding a small and a big picture plus a file name.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class SupplierLicense {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyBean {
        public List<LicenseImgBean> quaImg;
        public List<LicenseImgBean> awardImg;

        public static class LicenseImgBean {
            public String small;
            public String big;
            public String fileName;
        }
    }
}
