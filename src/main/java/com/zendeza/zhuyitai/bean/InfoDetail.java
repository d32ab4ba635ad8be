/*
 * Holds one detail record: a head with a code, a success flag and a message, and a body of flat
 * fields plus image fields typed with InfoImageNews's Img1x1Entity and Img4x3Entity, a tags list
 * and a comments list. Each CommentsEntity can hold childNode comments of its own type, so
 * comments form a tree of any depth. Only two fields have initializers, page_size and hasLine; all
 * others start at their Java defaults.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class InfoDetail {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyEntity {
        public String info_id;
        public String info_title;
        public String info_abstract;
        public long publish_time;
        public String news_type;
        public String news_desc;
        public String news_icon;
        public String type_id;
        public String is_putaway;
        public String is_delete;
        public int browse_num;
        public String is_expert;
        public String label_id;

        public String nick_name;
        public String authen_name;
        /**
         * Starts at 15 on each new instance instead of 0; a value assigned later replaces it.
         */
        public int page_size = 15;

        public String user_pic;
        public String create_user_id;
        public String label_name;
        public String phone_call;
        public String is_column_top;
        public String is_all_top;
        public String label_value;

        /**
         * info_content and info_url are declared as Object, so their values may be of any type and
         * need a check or cast before use.
         */
        public Object info_content;
        public String info_list_file;

        public String desc_flag;
        public int expert_like_num;
        public int user_like_num;
        public Object info_url;
        public int comment_num;
        public int is_comment;
        public String remark;
        public String share_link;

        public String classify_id_l1;
        public String classify_id_l1_name;
        public String classify_id_l1_value;

        public String classify_id_l2;
        public String classify_id_l2_name;
        public String classify_id_l2_value;

        public String classify_id_l3;
        public String classify_id_l3_name;
        public String classify_id_l3_value;

        public String classify_id;
        public String classify_name;
        public String classify_value;


        public String collect_id;

        public String concernState;

        public InfoImageNews.BodyEntity.Img1x1Entity img1x1;
        public List<InfoImageNews.BodyEntity.Img4x3Entity> img4x3;

        public List<InfoTag.TagsEntity> tags;

        public List<CommentsEntity> comments;

        public String news_icon_url;
        public String reportCommentUrl;
        public String images_width_height;
        public String images_big;
        public String images_small;
        public String info_file;

        public static class CommentsEntity {

            public String infoId;
            public String phoneCall;
            public String user_pic;
            public String nickName;
            public String isExpert;
            public String commentContent;
            public int auditStatus;
            public int grade;
            public String isInviteExpert;
            /**
             * childNode is a list of the same type, so walking the whole tree needs recursion or a
             * stack; it is null when never assigned.
             */
            public List<CommentsEntity> childNode;
            public long createDate;
            public String authen_name;
            public String createUser;
            public String commentId;
            public String pId;

            /**
             * Each comment gets its own four-slot boolean array, with all slots false at creation;
             * valid indexes run from 0 to 3, and any other index throws
             * ArrayIndexOutOfBoundsException.
             */
            public boolean[] hasLine = new boolean[4];
        }

    }

}
