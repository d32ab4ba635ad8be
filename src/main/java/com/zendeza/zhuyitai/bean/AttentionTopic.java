/*
 * Holds one page of tags, each with an id, a name and a concernState string.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class AttentionTopic {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyBean {

        /**
         * Kept as reported; nothing here ties it to the length of userLableList.
         */
        public int pageSize;
        public List<UserLableListBean> userLableList;

        public static class UserLableListBean {

            public String concernState;
            public String tag_id;
            public String tag_name;
        }
    }
}
