/*
 * Holds a two-part result: a head with an int code, a success flag and a message, and a body that
 * pairs one DesignerUnitBean with a list of DesignerBean entries. All fields are public and have
 * no initializers, so an unset reference reads null and code reads 0.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class DesignToolDesigner {

    public BodyBean body;
    public HeadBean head;

    public static class BodyBean {
        public DesignerUnitBean designerUnit;
        public List<DesignerBean> designer;

        public static class DesignerUnitBean {
            public String adu_id;
            public String unit;
            public String related_unit;
            public String image;
        }

        public static class DesignerBean {
            public String add_id;
            public String image;
            public String designer_name;
            public String user_id;
        }
    }

    public static class HeadBean {
        public int code;
        public boolean success;
        public String msg;
    }
}
