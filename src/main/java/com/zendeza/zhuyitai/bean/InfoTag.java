/*
 * Holds a parsed tag response. TagsEntity is nested directly in InfoTag rather than under
 * BodyEntity, and InfoList entries reuse it for their tagList.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class InfoTag {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public boolean success;
        public String msg;
        public int code;
    }

    public static class BodyEntity {
        public List<TagsEntity> tags;
    }

    public static class TagsEntity {
        public String tag_name;
        public String tag_id;

        /**
         * This is the only constructor, so a TagsEntity is always built with both values given.
         */
        public TagsEntity(String tag_name, String tag_id) {
            this.tag_name = tag_name;
            this.tag_id = tag_id;
        }
    }
}
