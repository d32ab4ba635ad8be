/*
 * Holds a head with a code, a success flag and a message, and a body with a nextImgId string and a
 * recommendImg list of RecommendImgEntity entries, each made of strings plus an int img_num.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class InfoImageRecommend {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public boolean success;
        public String msg;
    }

    public static class BodyEntity {
        public String nextImgId;

        public List<RecommendImgEntity> recommendImg;

        public static class RecommendImgEntity {
            public String info_id;
            public String classify_value;
            public String info_title;
            public int img_num;
            public String file_path;
            public String classify_name;
        }
    }
}
