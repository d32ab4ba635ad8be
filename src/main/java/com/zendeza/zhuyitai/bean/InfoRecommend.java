/*
 * Holds a parsed response with two recommended lists, info_up and info_down. Both use InfoEntity,
 * which holds an id, title, type and image path plus three int counts, alongside the usual head.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class InfoRecommend {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyEntity {
        public List<InfoEntity> info_up;
        public List<InfoEntity> info_down;

        public static class InfoEntity {
            public String info_id;
            public String info_title;
            public String news_type;
            public String img_path;
            public int total_browse_num;
            public int like_num;
            public int comment_num;
        }
    }
}
