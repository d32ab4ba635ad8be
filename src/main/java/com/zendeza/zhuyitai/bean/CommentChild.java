/*
 * Holds one page of replies under a comment: total, page count and page number. Each reply has its
 * author, content, city, date string and the parent comment's creator.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

//评论列表子回复列表
public class CommentChild {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyBean {

        public int total;
        public int pages;
        public int pageNum;
        public List<ListBean> list;

        /**
         * Same shape as CommentList's ChildrenBean but a different class; converting between them
         * means copying fields.
         */
        public static class ListBean {

            public CreateUserBean createUser;
            public String commentId;
            public String commentContent;
            public String fromCity;
            public ParentCreatorBean parentCreator;
            public String createDateStr;

            public static class CreateUserBean {

                public int isNewsColumnist;
                public String imgUrl;
                public String userId;
                public String nickName;
            }

            /**
             * Same four fields as CreateUserBean but a separate type, so the two are not
             * interchangeable in code.
             */
            public static class ParentCreatorBean {

                public int isNewsColumnist;
                public String imgUrl;
                public String userId;
                public String nickName;
            }
        }
    }
}
