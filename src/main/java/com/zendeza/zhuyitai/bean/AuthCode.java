/*
 * Holds an image URL and its image id in the body, under the msg, code and success head.
 */
package com.zendeza.zhuyitai.bean;

/*图形验证码获取*/
public class AuthCode {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyBean {

        public String imgUrl;
        public String imageCapchaeId;
    }
}
