/*
 * Holds a supplier's products: a msg/code/success head and a body that is a list of products. Each
 * product has ids, an image, a title, an introduction, an int orderNum, long timestamps and an int
 * enableStatus. There are no methods and it is not Parcelable.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class SupplierDetailProductList {

    public HeadBean head;
    public List<BodyBean> body;

    public static class HeadBean {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyBean {

        public String supplierId;
        public String productId;
        public String productImg;
        public String productIntroduction;
        public String productTitle;
        public int orderNum;
        public String createUser;
        public long createDate;
        public String modifyUser;
        public long modifyDate;
        /**
         * An int here, while the other shown holders keep enableStatus or enable_status as a
         * String or Object.
         */
        public int enableStatus;
    }
}
