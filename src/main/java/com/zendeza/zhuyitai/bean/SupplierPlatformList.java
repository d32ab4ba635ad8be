/*
 * Carries one page of a supplier list: a head, then a body with the total, records and pageNum
 * counters and that page's rows.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class SupplierPlatformList {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyEntity {
        public int total;
        public int records;
        public int pageNum;
        public List<RowsEntity> rows;

        public static class RowsEntity {
            public String supplier_id;
            public String company_name;
            public String logo_file_path;
            public String industry_names;
            public String product_category;
            public String is_vip;
            /**
             * The is_ flags are strings, not booleans, so a test must compare their text, and an
             * unset flag stays null.
             */
            public String is_zytlx;
            public String is_chcc_exhibitor;
            public String is_top10;
            public String is_have_vr;
            public String is_have_video;
        }
    }
}
