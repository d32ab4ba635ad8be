/*
 * Holds a tree of nodes under the usual head. Each node lists its children in childNode, so the
 * structure can nest to any depth.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class ReportDetail {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyBean {
        public List<NodesBean> nodes;

        public static class NodesBean {
            /**
             * This is a boolean state held on each node, beside its data fields.
             */
            public boolean isOpen;
            public int orderNum;
            public int enableStatus;
            public String createUser;
            public String modifyDate;
            public String modifyUser;
            public String createDate;
            public String parentNodeId;
            public int parentNodeNum;
            public String nodeId;
            public String nodeName;
            public int nodeNum;
            public String numName;
            /**
             * This has the node's own type, so each child can hold children of its own; a walk
             * down the tree ends where this list is null or empty.
             */
            public List<NodesBean> childNode;
            public String processId;
        }
    }
}
