/*
 * Holds a page of procedure records under the usual head. Each record has its own id, process and
 * node ids, neighbouring procedures, departments, requirements and audit details, all stored as
 * strings.
 */
package com.zendeza.zhuyitai.bean;

import java.util.List;

public class ReportSearchResult {

    public HeadBean head;
    public BodyBean body;

    public static class HeadBean {
        public int code;
        public String msg;
        public boolean success;
    }

    public static class BodyBean {
        public int page_size;
        public List<ProceduresBean> procedures;

        public static class ProceduresBean {
            /**
             * preProcedure and nextProcedure are plain strings, so nothing here checks any order
             * between procedures.
             */
            public String preProcedure;
            public String acceptDept;
            public String processId;
            public String nextProcedure;
            public String handleDept;
            public String modifyUser;
            public String procedureId;
            public String modifyDate;
            public String remarks;
            /**
             * This is a string here, while enableStatus is an int in ReportProcess1 and
             * ReportProcess2.
             */
            public String enableStatus;
            public String createUser;
            public String workFlow;
            public String auditTime;
            public String handleRequire;
            public String numName;
            public String workResult;
            public String nodeId;
            public String procedureName;
            public String createDate;
            public String applyMaterial;
            public String chargeStandard;
            public String procedureNum;
        }
    }
}
