/*
 * Holds a head (code, success flag, message) and a body with two lists, designer and company, plus
 * an int page_size. Because CompanyEntity extends DesignerEntity, entries from both lists can be
 * handled as DesignerEntity, and a company entry is told apart by its type or by isCompany after a
 * cast.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class DesignToolLeft {


    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyEntity {
        public List<DesignerEntity> designer;
        public List<CompanyEntity> company;
        public int page_size;

        public static class DesignerEntity {

            public String image;
            public String url;
            public String name;
        }
        /**
         * image, url and name are DesignerEntity's own fields. isCompany is true on every instance.
         */
        public static class CompanyEntity extends DesignerEntity {
            public boolean isCompany = true;

        }
    }
}
