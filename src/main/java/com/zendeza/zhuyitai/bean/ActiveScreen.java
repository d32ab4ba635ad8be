/*
 * Holds the filter choices for actives (categories, enroll statuses, months, cities and tags),
 * wrapped in the usual head-and-body pair. The two-argument constructors let entries be built in
 * code as well as filled field by field.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class ActiveScreen {

    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public boolean success;
        public int code;
        public String msg;
    }

    public static class BodyEntity {

        public List<CategorysEntity> categorys;

        public List<EnrollStatusEntity> enroll_status;
        /**
         * Months are plain strings, with no wrapper class.
         */
        public List<String> monthList;

        public List<HoldCityListBean> holdCityList;

        public List<TagListBean> tagList;

        public static class EnrollStatusEntity {
            public String status_id;
            public String status_name;
        }

        public static class CategorysEntity {
            public String category_id;
            public String category_name;

            public CategorysEntity() {
            }

            /**
             * Takes the name first and the id second, the reverse of TagListBean's constructor, so
             * argument order matters when building entries.
             */
            public CategorysEntity(String category_name, String category_id) {
                this.category_name = category_name;
                this.category_id = category_id;
            }
        }
        public static class HoldCityListBean{

            public String hold_city;
            public String name;

            public HoldCityListBean() {
            }

            /**
             * Takes hold_city first and name second.
             */
            public HoldCityListBean(String hold_city, String name) {
                this.hold_city = hold_city;
                this.name = name;
            }
        }
        public static class TagListBean{

            /**
             * Of all the tag fields, only tagId and tagName are set by the short constructor
             * below; the rest keep their defaults of 0 or null.
             */
            public long createDate;
            public String createUser;
            public int enableStatus;
            public String groupId;
            public String modifyDate;
            public String modifyUser;
            public int tagGroupId;
            public String tagId;
            public String tagIndex;
            public String tagName;
            public int tagType;
            public int tagUseFlag;

            public TagListBean() {
            }

            /**
             * Takes the id first and the name second, the opposite order from CategorysEntity.
             */
            public TagListBean(String tagId, String tagName) {
                this.tagId = tagId;
                this.tagName = tagName;
            }
        }
    }
}
