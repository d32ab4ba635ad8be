/*
 * Holds one page of bank card rows, each with bank, address, holder, expert_id and card number
 * strings.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class BindBankCard {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyEntity {

        /**
         * Page size as reported; rows is not checked against it.
         */
        public int page_size;
        public List<RowsEntity> rows;

        public static class RowsEntity {

            public String card_bank;
            public String card_address;
            public String card_holder;
            public String expert_id;
            public String card_no;
        }
    }
}
