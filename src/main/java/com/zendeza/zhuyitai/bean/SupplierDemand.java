/*
 * Holds one page of consultation records: a msg/code/success head and a body with the list of
 * ListBean entries, alongside paging counters such as total, pageNum, pages and hasNextPage. All
 * types are plain public-field holders without methods.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class SupplierDemand {

    public BodyBean body;
    public HeadBean head;

    public static class BodyBean {

        public int total;
        public int pageNum;
        public int pageSize;
        public int size;
        public int startRow;
        public int endRow;
        public int pages;
        public int prePage;
        public int nextPage;
        /**
         * These boolean flags sit beside the int counters, and nothing here derives one set from
         * the other, so the two can disagree.
         */
        public boolean isFirstPage;
        public boolean isLastPage;
        public boolean hasPreviousPage;
        public boolean hasNextPage;
        public int navigatePages;
        public int navigateFirstPage;
        public int navigateLastPage;
        /**
         * Holds boxed Integers, so an element can be null, and unboxing a null element throws.
         */
        public List<Integer> navigatepageNums;

        public List<ListBean> list;

        public static class ListBean {

            public String createUser;
            /**
             * createDate, modifyDate and auditTime are longs, while createDay is a String and
             * createDayMin/createDayMax are Object.
             */
            public long createDate;
            public String modifyUser;
            public long modifyDate;
            public String consultId;
            public String supplierId;
            public String consultContentEdit;
            public int auditState;
            public String consultName;
            public String consultEmail;
            public String consultPhone;
            public String consultContent;
            public String auditAdmin;
            public long auditTime;
            public String createDay;
            public Object createDayMin;
            public Object createDayMax;
            public int demandStatus;
            public int type;
            public String enableStatus;
            public int isShowWebStatus;
            public String auditStateName;
            public String companyName;
            public Object auditAdminName;
            public String demandStatusName;
        }
    }

    public static class HeadBean {

        public String msg;
        public int code;
        public boolean success;
    }
}
