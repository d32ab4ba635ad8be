/*
 * Holds a parsed response listing invoice titles, each a name and code pair, under
 * body.invoice_titles beside the usual head.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class InvoiceHistory {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyEntity {
        public List<InvoiceTitleEntity> invoice_titles;

        public static class InvoiceTitleEntity {
            public String invoice_name;
            public String invoice_code;
        }
    }
}
