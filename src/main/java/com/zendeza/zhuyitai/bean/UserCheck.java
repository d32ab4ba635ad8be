/*
 * Carries one user's profile under a head named HeadEntity rather than HeadBean; every body field,
 * counts such as publish_nums and flags such as is_expert included, is a string, so numbers must
 * be parsed and flags compared as text.
 */
package com.zendeza.zhuyitai.bean;

public class UserCheck {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyEntity {
        public String user_id;
        public String nick_name;
        public String user_pic;
        public String authen_name;
        public String concernState;
        public String is_expert;
        public String expert_name;
        public String custom_service;
        public String phone_call;
        public String wisdom_service;
        public String sketch;
        public String word_suggest;
        public String publish_nums;
        public String share_path;
    }
}
