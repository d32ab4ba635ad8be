/*
 * Holds one expert application record: audit_status, applicant and application ids, location, work
 * details, expertise, profile, phone and card fields, all as strings.
 */
package com.zendeza.zhuyitai.bean;

public class BecomeProfessor {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyEntity {

        /**
         * Stored as a raw string; no allowed values are defined in this class.
         */
        public String audit_status;
        public String user_id;
        public String expert_apply_id;
        public String country;
        public String province;
        public String city;
        public String work_unit;
        public String post;
        public String entry_year;
        public String prof_expertise;
        public String expert_name;
        public String profile_info;
        public String phone;
        public String card_id;
        public String card_path;
    }
}
