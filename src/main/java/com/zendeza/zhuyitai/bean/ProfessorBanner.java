/*
 * Holds banners and tags under the usual head. Each banner has a picture path plus link fields,
 * and each tag has a name, a picture and an id.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class ProfessorBanner {
    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyEntity {

        public List<BannersEntity> banners;
        public List<TagsEntity> tags;

        public static class TagsEntity {
            public String tag_name;
            public String pic_path;
            public String tag_id;


            /**
             * Unlike the string tag_id above, the group id and the tag type are ints, so they hold
             * only whole numbers.
             */
            public int tag_group_id;
            public int tag_type;
        }

        public static class BannersEntity {

            public String news_type;
            public String pic_path;
            /**
             * link_type is an int, while the link id and URL beside it are strings.
             */
            public int link_type;
            public String link_id;
            public String link_url;
            public String info_type;

        }
    }
}
