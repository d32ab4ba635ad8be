/*
 * Holds one consultation record in detail: a msg/code/success head and a body whose fields largely
 * match SupplierDemand.ListBean. It adds contactUsCode and h5Url and lacks the name fields such as
 * companyName and auditStateName. Times are longs, auditState and demandStatus are ints, and
 * enableStatus is a String.
 */
package com.zendeza.zhuyitai.bean;

public class SupplierDemandDetail {
    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyBean {
        public String createUser;
        public long createDate;
        public String modifyUser;
        public long modifyDate;
        public String consultId;
        public String supplierId;
        public String consultContentEdit;
        public int type;
        public int auditState;
        public String consultName;
        public String consultEmail;
        public String consultPhone;
        public String consultContent;
        public String auditAdmin;
        public long auditTime;
        public String contactUsCode;
        public int demandStatus;
        public String enableStatus;
        public int isShowWebStatus;
        public String h5Url;
    }
}
