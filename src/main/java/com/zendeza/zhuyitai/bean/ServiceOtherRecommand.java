/*
 * Holds a list of other recommended services. Each item has a sketch, id, picture, name, an int
 * expert count, and the expert and tag beans reused from ServiceDetail.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class ServiceOtherRecommand {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {

        public boolean success;
        public int code;
        public String msg;
    }

    public static class BodyBean {

        public List<WisdomsBean> wisdoms;

        public static class WisdomsBean {

            public String wisdom_sketch;
            public String wisdom_id;
            public String wisdom_pic;
            public String wisdom_name;
            /**
             * Unlike ServiceList.WisdomsEntity, which stores expert_num as a String, this bean
             * holds it as an int.
             */
            public int expert_num;
            /**
             * The lists reuse ServiceDetail's expert and tag beans, but this item itself is not
             * Parcelable.
             */
            public List<ServiceDetail.BodyEntity.ExpertsEntity> experts;
            public List<ServiceDetail.BodyEntity.TagsEntity> tags;
        }
    }
}
