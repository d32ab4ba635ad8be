/*
 * Models a response whose body carries a single contacts_id string, alongside the usual head of
 * success flag, code and message.
 */
package com.zendeza.zhuyitai.bean;

public class ContactNew {

    /**
     * head : {"success":true,"code":0,"msg":"SUCCESS"}
     * body : {"contacts_id":"6b701ab466d14fbea7305b41a1ad6dd0"}
     */

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        /**
         * success : true
         * code : 0
         * msg : SUCCESS
         */

        public boolean success;
        public int code;
        public String msg;
    }

    public static class BodyEntity {
        /**
         * contacts_id : 6b701ab466d14fbea7305b41a1ad6dd0
         */

        public String contacts_id;
    }

}
