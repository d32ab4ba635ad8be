/*
 * Holds one image-news record: a head with a code, a success flag and a message, and a body with
 * flat fields, a single Img1x1Entity and a list of Img4x3Entity. InfoDetail uses both nested image
 * types, so changing their fields also changes InfoDetail's shape.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class InfoImageNews {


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
        /**
         * publish_time is a String here, not the long used in InfoDetail.BodyEntity.
         */
        public String publish_time;
        public String news_desc;
        public String is_putaway;
        public String is_delete;

        public String desc_flag;
        public int is_comment;
        public String collect_id;
        public String create_user;
        public String share_link;

        public String reportCommentUrl;
        public int comment_num;
        public String create_user_name;

        public Img1x1Entity img1x1;

        public List<Img4x3Entity> img4x3;

        public static class Img1x1Entity {

            public int bizType;
            public long createDate;
            public String createUser;
            public String enableStatus;
            public String fileId;
            public int fileIndex;
            public String fileName;
            public String filePath;
            public int fileSize;
            public String fileType;
            /**
             * modifyDate and modifyUser are typed as Object, unlike createDate (a long) and
             * createUser (a String), so they need a check before use.
             */
            public Object modifyDate;
            public Object modifyUser;
            public String tabId;
            public String tabName;
        }

        public static class Img4x3Entity {

            public String img_desc;
            public String file_id;
            public String file_path;
            public int img_width;
            public String alt_text;
            public int img_height;
            public String images_small;
            public String img_id;
            /**
             * is_cover is a String here, while img_width and img_height are ints that read 0 when
             * never set.
             */
            public String is_cover;
        }
    }
}
