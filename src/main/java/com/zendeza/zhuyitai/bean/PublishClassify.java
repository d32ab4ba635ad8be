/*
 * Holds one parent dictionary entry and its child entries under the usual head; both levels carry
 * an id, a name and a code.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class PublishClassify {
    public HeadEntity head;
    public BodyEntity body;

    public static class HeadEntity {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyEntity {
        /**
         * This is one parent object, not a list, and it is paired with the childrenDict list
         * below.
         */
        public PDictEntity pDict;
        public List<ChildrenDictEntity> childrenDict;

        public static class PDictEntity {
            public String pDictId;
            public String pDictName;
            public String pDictCode;
        }

        public static class ChildrenDictEntity {
            public String childrenDictId;
            public String childrenDictName;
            public String childrenDictCode;
        }
    }
}
