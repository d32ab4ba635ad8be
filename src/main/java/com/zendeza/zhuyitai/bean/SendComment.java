/*
 * Holds the reply to posting a comment. The body echoes the stored comment: its ids, author
 * details, content, grade, audit status and createDate as a long. An int flag sits beside the head
 * and body.
 */
package com.zendeza.zhuyitai.bean;

public class SendComment {

    public HeadEntity head;
    public BodyEntity body;
    public int flag;

    public static class HeadEntity {

        public boolean success;
        public int code;
        public String msg;
    }

    public static class BodyEntity {

        public String isExpert;
        public long createDate;
        public int auditStatus;
        public int grade;
        public String createUser;
        public String nickName;
        /**
         * pId and commentId are separate fields, so a reply can carry both its own id and a parent
         * id.
         */
        public String pId;
        public String commentContent;
        public String infoId;
        public String isInviteExpert;
        public String commentId;
        public String user_pic;
        public String phoneCall;
        public String authen_name;
    }
}
