/*
 * Holds a parsed response for a single item. head reports success, message and code. body holds
 * the item's texts, links, cover and status flags as strings, and its comment flag and like and
 * comment counts as ints. Nothing here checks or converts values.
 */
package com.zendeza.zhuyitai.bean;

public class InfoLink {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyEntity {
        public String info_id;
        public String info_title;
        public String info_abstract;
        public String info_url;
        public String share_link;
        public String cover_pic;
        public String collect_id;
        public String classify_name;
        public String type_id;
        public String is_delete;
        public String is_putaway;
        public String reportCommentUrl;
        public int comment_num;
        public int is_comment;
        public int user_like_num;
        public int expert_like_num;
    }
}
