/*
 * Holds one page of collected items. Each has a picture, ids, a name, an int code, a tag name
 * string and a separate list of tags with name and id.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class CollectServiceList {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {

        public String msg;
        public int code;
        public boolean success;

    }

    public static class BodyEntity {

        public int page_size;
        public int collect_Type;
        public List<CollectListEntity> collect_list;

        public static class CollectListEntity {

            public String wisdom_pic;
            public String collect_id;
            public String wisdom_id;
            public String wisdom_name;
            public int wisdom_code;
            /**
             * A single string kept beside the tags list; this class does not derive one from the
             * other.
             */
            public String wisdom_tag_name;
            public List<TagsEntity> tags;

            public static class TagsEntity {

                public String tag_name;
                public String tag_id;
            }
        }
    }
}
