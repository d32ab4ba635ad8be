/*
 * Models a response whose body holds a single int count, under the usual head of success flag,
 * code and message. Only plain fields are used, with no parceling.
 */
package com.zendeza.zhuyitai.bean;

public class CourseWare {

    /**
     * head : {"success":true,"code":0,"msg":"SUCCESS"}
     * body : {"count":0}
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
         * count : 0
         */

        public int count;
    }
}
