/*
 * Holds one page of top-level comments with page count and number. Each comment has an author,
 * content, city, date string, a list of child replies and a separate childrenNum int.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class CommentList {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {

        public String msg;
        public int code;
        public boolean success;
    }

    public static class BodyBean {

        public int pages;
        public int pageNum;
        public List<ListBean> list;

        public static class ListBean {

            public String commentId;
            public String commentContent;
            public String fromCity;
            public String createDateStr;
            public CreateUserBean createUser;
            public List<ChildrenBean> children;
            /**
             * Read as its own number; nothing in this class ties it to the size of children.
             */
            public int childrenNum;

            public static class CreateUserBean {

                public int isNewsColumnist;
                public String imgUrl;
                public String userId;
                public String nickName;
            }

            public static class ChildrenBean {

                /**
                 * Child replies reuse the enclosing ListBean's CreateUserBean for their author, so
                 * a change to that class affects both levels.
                 */
                public CreateUserBean createUser;
                public String commentId;
                public String commentContent;
                public String fromCity;
                public String createDateStr;
                public ParentCreatorBean parentCreator;

                /**
                 * Duplicates CreateUserBean's four fields as its own type, and CommentChild has
                 * another copy.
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
}
