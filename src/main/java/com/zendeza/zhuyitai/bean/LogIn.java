/*
 * Holds a parsed login response. head reports the outcome, and body holds the user's ids, names,
 * token and expert_id, all as strings.
 */
package com.zendeza.zhuyitai.bean;

public class LogIn {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyEntity {
        public String user_id;
        public String user_name;
        public String nick_name;
        public String token;
        public String expert_id;
    }
}
