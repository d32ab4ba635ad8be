/*
 * Holds a head with a code, a success flag and a message, and a body listing IndustryTypeEntity
 * items, each pairing an industry_code with an industry_name.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class GetIndustry {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyEntity {
        public List<IndustryTypeEntity> industry_type;

        public static class IndustryTypeEntity {
            public String industry_code;

            public String industry_name;
        }
    }
}
