/*
 * Holds only an extra block of id and type strings, with no head or body.
 */
package com.zendeza.zhuyitai.bean;

public class UMPush {

    public ExtraBean extra;

    public static class ExtraBean {
        public String info_id;
        public String type_id;
        public String service_id;
        public String page_id;
        public String news_type;
    }
}
