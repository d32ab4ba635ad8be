/*
 * Holds one expert's profile under the usual head: an expert record, text sections, and three
 * lists of ProServerEntity subclasses. Each subclass sets type in its constructor: 2 for phone
 * consultations, 4 for services and 6 for activities. So items from the three lists can sit in one
 * collection and still be told apart by that field.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class ProfessorDetail {
    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyEntity {
        public String collectId;
        public String expert_others_information;//其他信息
        public String expert_profile;//专家简介
        public String expert_project;//可提供服务
        public ExpertEntity expert;
        /**
         * The element type is left open, so any code that reads an element must cast it.
         */
        public List<?> originals;
        public List<PhoneConsultsEntity> phone_consults;
        public List<WisdomsEntity> wisdoms;
        public List<ActiveEntity> activeList;

        public static class ExpertEntity {
            /**
             * This is an array, unlike the List collections used elsewhere in the body.
             */
            public String[] tag_group_names;
            public String entry_year;//入行年份
            public String expert_id;//专家id
            public String expert_info_share_url;//分享地址
            public String expert_name;//专家名字
            public String expert_pic;//专家头像
            public String expert_profile_info;//专家简介
            public String exper_other_info;//其他信息
            public String province;//地区
            public String work_unit;//公司
            public String post;//职位
            public String industry;//从事行业
            public String sketch;//专家简述
            public String custom_service;//私人定制
            public String phone_call;//电话
            public String wisdom_service;
        }

        /**
         * This has the same body as the phone consultation class in ProMorePhone, but it is a
         * separate type, so the two cannot stand in for each other.
         */
        public static class PhoneConsultsEntity extends ProServerEntity{
            public PhoneConsultsEntity() {
                this.type = 2;
            }
        }

        public static class WisdomsEntity extends ProServerEntity{
              public WisdomsEntity() {
                  this.type = 4;
              }
        }

        /**
         * The value 6 matches the activity kind noted on ProServerEntity.type.
         */
        public static class ActiveEntity extends ProServerEntity{
            public ActiveEntity() {
                this.type = 6;
            }
        }
    }
}
