/*
 * Holds one expert's phone consultation terms under the usual head: a price, a price type, a scope
 * and expert fields.
 */
package com.zendeza.zhuyitai.bean;

public class ProfessorPhoneInfo {
    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyEntity {
        public double consult_price;
        /**
         * This is an int here, while ProServerEntity holds consult_price_type as a string.
         */
        public int consult_price_type;
        public String consult_scope;
        public String expert_id;
        public String expert_name;
        public String file_path;
        public String post;
    }
}
