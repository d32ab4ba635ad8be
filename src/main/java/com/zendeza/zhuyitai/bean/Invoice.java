/*
 * Holds a parsed invoice options response. body holds two strings and two lists of id and name
 * pairs, one for invoice types and one for invoice contents. head gives the success flag, message
 * and code, and nothing here adds logic.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class Invoice {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyBean {
        public String no_paper_invoice;
        public String invoiceNoticeContent;
        public List<InvoiceTypesBean> invoice_types;
        public List<InvoiceContentsBean> invoice_contents;

        public static class InvoiceTypesBean {
            public String invoice_type_id;
            public String invoice_type_name;
        }

        public static class InvoiceContentsBean {
            public String content_id;
            public String content_name;
        }
    }
}
