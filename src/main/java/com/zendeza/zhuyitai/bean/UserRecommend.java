/*
 * Carries a list of recommended users under a HeadEntity head; each entry has an id, names, two
 * picture fields, expert and vip flags as strings, a sketch, a suggestion and a concernState
 * string.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class UserRecommend {

    public HeadEntity head;
    public List<BodyEntity> body;

    public static class HeadEntity {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyEntity {
        public String user_id;
        public String nick_name;
        public String user_pic;
        public String user_head_pic;
        public String authen_name;
        public String is_expert;
        public String is_vip;
        public String expert_sketch;
        public String word_suggest;
        public String concernState;
    }
}
