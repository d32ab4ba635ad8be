/*
 * Holds a supplier's project cases: a code/msg/success head and a body that is a list of cases,
 * each with its details and a list of image paths. Every case field is a String, including bedNum,
 * landArea and orderNum, so sorting or arithmetic on them needs an explicit conversion.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class SupplierCase {

    public HeadBean head;
    public List<BodyBean> body;

    public static class HeadBean {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyBean {
        public String bedNum;
        public String projectName;
        public String caseId;
        public String introduction;
        public String completeTime;
        public String landArea;
        public String buildingArea;
        public String orderNum;
        public String enableStatus;
        public String supplierId;
        public List<CaseImgListBean> caseImgList;

        public static class CaseImgListBean {
            public String filePath;
        }
    }
}
